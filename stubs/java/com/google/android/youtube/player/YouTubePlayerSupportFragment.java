// Stand-in for the YouTube player API's support fragment: a plain player whose view (a TextView) shows the loaded video id.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener pending;
    private TextView screen;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pending = listener;
        if (screen != null)
            deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        // The player covers the screen below it and takes its touches.
        screen.setClickable(true);
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pending != null)
            deliver();
    }

    @Override
    public void onDestroyView() {
        screen = null;
        super.onDestroyView();
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener listener = pending;
        pending = null;
        listener.onInitializationSuccess(this, new Player(screen), false);
    }

    private static class Player implements YouTubePlayer {
        private final TextView screen;

        Player(TextView screen) {
            this.screen = screen;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void loadVideo(String videoId) {
            screen.setText(videoId);
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void play() {
            // Marks the player as playing.
            screen.setSelected(true);
        }
    }
}
