package app.privimex.fragments.parents;

import android.media.MediaPlayer;
import android.widget.ImageView;

import app.privimex.R;

import com.google.android.gms.ads.AdView;

/**
 * Sound buttons share one MediaPlayer. playingId is the button whose clip the player currently
 * holds.
 */
public class NNamaziFragment extends NFragment {

    protected int playingId;
    protected ImageView[] imageViews;
    protected MediaPlayer mp;

    protected void initAds(AdView view){
        onInterstitialAdsInit(getContext());
        onBannerAdsInit(view, getContext());
    }

    /**
     * Pressing the same button again pauses or resumes the clip. Pressing another button releases
     * the player and creates a new one for the new clip. playingId starts at 0 and resource ids
     * are never 0, so the first press always creates a player. mp must already be set.
     */
    protected void playAudio(int pId, int soundId) {
        // All icons go to off first, and only the pressed button is set back to on while its clip
        // is playing.
        resetAllSoundIcons();
        if (playingId == pId) {
            if (mp.isPlaying()) {
                ((ImageView) view.findViewById(pId)).setImageResource(R.drawable.soundoff);
                mp.pause();
            } else {
                ((ImageView) view.findViewById(pId)).setImageResource(R.drawable.soundon);
                mp.start();
            }
        } else {
            playingId = pId;
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = MediaPlayer.create(getContext(), soundId);
            mp.start();
            ((ImageView) view.findViewById(pId)).setImageResource(R.drawable.soundon);
        }
    }

    protected void resetAllSoundIcons() {
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageResource(R.drawable.soundoff);
        }
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player and drops it so it does not keep playing after the screen
        // closes. The page may be opened again, so playingId goes back to 0 with it.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        playingId = 0;
        super.onDestroy();
    }
}
