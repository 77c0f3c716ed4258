/*
 * Shows one prayer page with five sound buttons and an ad, and turns a tap on any button into a
 * playAudio call. onCreateView fills the inherited imageViews array and mp player before
 * returning, and registers this fragment as the click listener of each button. onClick maps the
 * tapped view id to a raw sound and passes both on. Three buttons share the fatiha sound, so the
 * id is what tells them apart.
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

public class NamaziAkshamitFragment extends NNamaziFragment implements View.OnClickListener
{
    private ImageView soundOnFatiha;
    private ImageView soundOnFatiha1;
    private ImageView soundOnFatiha2;
    private ImageView soundOnIhlas;
    private ImageView soundOnKeuwther;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_namazi_akshami, container, false);
        initAds((AdView) view.findViewById(R.id.namazi_akshami_adview));

        soundOnFatiha = (ImageView) view.findViewById(R.id.FatihaSoundOnAkshamiOne);
        soundOnFatiha1 = (ImageView) view.findViewById(R.id.FatihaSoundOnAkshamiTwo);
        soundOnFatiha2 = (ImageView) view.findViewById(R.id.FatihaSoundOnAkshamiThree);
        soundOnIhlas = (ImageView) view.findViewById(R.id.IhlasSoundOnAkshami);
        soundOnKeuwther = (ImageView) view.findViewById(R.id.KewtherSoundOnAkshami);

        // All five buttons go into the inherited array first, so the loop below gives each one
        // this fragment as its listener.
        imageViews = new ImageView[]{
                soundOnFatiha, soundOnFatiha1, soundOnFatiha2, soundOnIhlas, soundOnKeuwther
        };
        for (int i = 0; i < imageViews.length; i++)
        {
            imageViews[i].setOnClickListener(this);
        }
        // The player is already loaded with the fatiha sound before any tap.
        mp = MediaPlayer.create(getContext(), R.raw.fatiha);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        // An id that is not listed falls through with no effect, and the order of the cases does
        // not matter.
        switch (v.getId())
        {
            case R.id.FatihaSoundOnAkshamiOne:
                playAudio(R.id.FatihaSoundOnAkshamiOne, R.raw.fatiha);
                break;
            case R.id.KewtherSoundOnAkshami:
                playAudio(R.id.KewtherSoundOnAkshami, R.raw.keuwther);
                break;
            case R.id.FatihaSoundOnAkshamiTwo:
                playAudio(R.id.FatihaSoundOnAkshamiTwo, R.raw.fatiha);
                break;
            case R.id.IhlasSoundOnAkshami:
                playAudio(R.id.IhlasSoundOnAkshami, R.raw.ihlas);
                break;
            case R.id.FatihaSoundOnAkshamiThree:
                playAudio(R.id.FatihaSoundOnAkshamiThree, R.raw.fatiha);
                break;
        }
    }

}
