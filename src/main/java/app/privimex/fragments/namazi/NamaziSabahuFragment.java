/*
 * Builds a prayer page with four speaker icons, each of which plays its own recited clip through
 * the inherited playAudio. That method toggles or swaps the one shared MediaPlayer. The two Fatiha
 * icons play the same clip but have separate ids, so each toggles on its own.
 */
package app.privimex.fragments.namazi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.privimex.R;
import app.privimex.fragments.parents.NNamaziFragment;

import com.google.android.gms.ads.AdView;

public class NamaziSabahuFragment extends NNamaziFragment implements View.OnClickListener {

    private ImageView soundOnFatiha, soundOnFatiha1, soundOnIhlas, soundOnKeuwther;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_namazi_sabahut, container, false);
        initAds((AdView) view.findViewById(R.id.namazi_sabahu_adview));
        soundOnFatiha = (ImageView) view.findViewById(R.id.FatihaSoundOn);
        soundOnFatiha1 = (ImageView) view.findViewById(R.id.FatihaSoundOn2);
        soundOnIhlas = (ImageView) view.findViewById(R.id.IhlasSoundOn);
        soundOnKeuwther = (ImageView) view.findViewById(R.id.KewtherSoundOn);
        // resetAllSoundIcons walks this array to turn every icon off before each tap, so any new
        // icon must be added here as well as in onClick.
        imageViews = new ImageView[]{soundOnFatiha, soundOnFatiha1, soundOnIhlas, soundOnKeuwther
        };
        for (int i = 0 ; i< imageViews.length; i++) {
            imageViews[i].setOnClickListener(this);
        }
        // playAudio calls isPlaying and release on mp without a null check, so a player must exist
        // before the first tap. It is not started here. playingId is still 0, so the first tap
        // releases this player and creates one for the tapped clip.
        mp = MediaPlayer.create(getContext(), R.raw.fatiha);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is also passed as the playing id. For example, after tapping
        // FatihaSoundOn, a tap on FatihaSoundOn2 does not match, so the same file restarts from
        // the start in a new player.
        switch (v.getId()) {
            case R.id.FatihaSoundOn:
                playAudio(R.id.FatihaSoundOn, R.raw.fatiha);
                break;
            case R.id.KewtherSoundOn:
                playAudio(R.id.KewtherSoundOn, R.raw.keuwther);
                break;
            case R.id.FatihaSoundOn2:
                playAudio(R.id.FatihaSoundOn2, R.raw.fatiha);
                break;
            case R.id.IhlasSoundOn:
                playAudio(R.id.IhlasSoundOn, R.raw.ihlas);
                break;
        }
    }

}
