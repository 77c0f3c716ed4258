// Stand-in for the YouTube player API's player interface: the members the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    void setPlayerStyle(PlayerStyle style);

    void loadVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void play();
}
