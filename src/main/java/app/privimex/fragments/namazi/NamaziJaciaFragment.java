/*
 * Shows the shared fragment_namazi_4_rekate_farz layout titled "Jacia", with an ad and six sound
 * buttons whose taps turn into playAudio calls. onCreateView puts the buttons into the inherited
 * imageViews array, sets this fragment as the listener of each one, and preloads the inherited mp
 * player with fatiha. onClick looks up the raw sound for the tapped view id and hands both to
 * playAudio. Four buttons use fatiha, so only the id passed along distinguishes them.
 */
package app.privimex.fragments.namazi;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.fragments.parents.NNamaziFragment;

import com.google.android.gms.ads.AdView;

public class NamaziJaciaFragment extends NNamaziFragment implements View.OnClickListener
{
    private ImageView soundOnFatiha;
    private ImageView soundOnFatiha1;
    private ImageView soundOnFatiha2;
    private ImageView soundOnFatiha3;
    private ImageView soundOnIhlas;
    private ImageView soundOnKeuwther;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_namazi_4_rekate_farz, container, false);
        ((TextView) view.findViewById(R.id.namazi_4_rekate_farz_tittle)).setText("Jacia");
        initAds((AdView) view.findViewById(R.id.namazi_4_rekate_adview));

        soundOnFatiha = (ImageView) view.findViewById(R.id.FatihaSoundOnOne);
        soundOnFatiha1 = (ImageView) view.findViewById(R.id.FatihaSoundOnTwo);
        soundOnFatiha2 = (ImageView) view.findViewById(R.id.FatihaSoundOnThree);
        soundOnFatiha3 = (ImageView) view.findViewById(R.id.FatihaSoundOnFour);
        soundOnIhlas = (ImageView) view.findViewById(R.id.IhlasSoundOnn);
        soundOnKeuwther = (ImageView) view.findViewById(R.id.KewtherSoundOnn);

        // Every button is placed in the inherited array, so the loop gives each one this fragment
        // as its click listener.
        imageViews = new ImageView[]{
                soundOnFatiha, soundOnFatiha1, soundOnFatiha2, soundOnFatiha3, soundOnIhlas, soundOnKeuwther
        };
        for (int i = 0; i < imageViews.length; i++)
        {
            imageViews[i].setOnClickListener(this);
        }
        // fatiha is loaded into mp up front, before any tap reaches onClick.
        mp = MediaPlayer.create(getContext(), R.raw.fatiha);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        // Taps on ids outside these cases do nothing, and the order of the cases is irrelevant.
        switch (v.getId())
        {
            case R.id.FatihaSoundOnOne:
                playAudio(R.id.FatihaSoundOnOne, R.raw.fatiha);
                break;
            case R.id.KewtherSoundOnn:
                playAudio(R.id.KewtherSoundOnn, R.raw.keuwther);
                break;
            case R.id.FatihaSoundOnTwo:
                playAudio(R.id.FatihaSoundOnTwo, R.raw.fatiha);
                break;
            case R.id.IhlasSoundOnn:
                playAudio(R.id.IhlasSoundOnn, R.raw.ihlas);
                break;
            case R.id.FatihaSoundOnThree:
                playAudio(R.id.FatihaSoundOnThree, R.raw.fatiha);
                break;
            case R.id.FatihaSoundOnFour:
                playAudio(R.id.FatihaSoundOnFour, R.raw.fatiha);
                break;
        }
    }
}
