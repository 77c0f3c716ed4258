/*
 * Shows the list of five prayers and opens either a prayer page or a video from it. The list data
 * and the fragments array are built in the same order, so a tapped row's position picks the page
 * at that index. A row tap shows an interstitial and then adds the page over main_container. The
 * adapter calls back onYoutubeSelect with a string, which adds a player fragment and loads that
 * string as a video once the player initializes. Both paths use the activity's back stack, so Back
 * returns to the list.
 */
package app.privimex.fragments.namazi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.privimex.R;
import app.privimex.adapters.FarzetAdapter;
import app.privimex.data.FarzetData;
import app.privimex.fragments.parents.NFragment;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;

public class NamaziListFragment extends NFragment implements FarzetAdapter.OnYoutubeSelectedListener
{
    private ListView farzetListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_namazi_list, container, false);
        farzetListView = (ListView) view.findViewById(R.id.namazi_list_listview);
        ArrayList<FarzetData> list = new ArrayList<>();
        // The row order here must match the fragments array below, index for index.
        list.add(new FarzetData("Sabahu", "2", "HTFQ27sC2Sc"));
        list.add(new FarzetData("Dreka", "4", "ey-CS8A_WT0"));
        list.add(new FarzetData("Ikindia", "4", "Evl1mguOFAM"));
        list.add(new FarzetData("Akshami", "3", "fr_4fHG_Ams"));
        list.add(new FarzetData("Jacia", "4", "FEdJh8sdfwQ"));
        // The array is created once per onCreateView, so repeated taps on a row reuse the same
        // instance, and the isAdded check below relies on that.
        final NFragment[] fragments = {
                new NamaziSabahuFragment(), new NamaziDrekaFragment(), new NamaziIkindiaFragment(), new NamaziAkshamitFragment(), new NamaziJaciaFragment()
        };
        // This fragment is passed as the OnYoutubeSelectedListener, so the adapter's video
        // selection comes back to onYoutubeSelect.
        FarzetAdapter adapter = new FarzetAdapter(getContext(), list, this);
        farzetListView.setAdapter(adapter);
        farzetListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                showInterstitial();
                // The page is added over the list rather than replacing it, and it goes on the
                // back stack so Back returns to the list. A page already shown is not added again.
                if (!fragments[position].isAdded())
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragments[position]).addToBackStack(null).commit();
            }
        });
        onInterstitialAdsInit(getContext());
        return view;
    }

    @Override
    public void onYoutubeSelect(final String url)
    {
        // The player fragment is committed first and initialized afterwards; the result arrives
        // later through the listener.
        YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, youTubePlayerFragment).addToBackStack(null).commit();
        youTubePlayerFragment.
                initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener()
                {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored)
                    {
                        // A restored player keeps its own state, so the video is loaded and
                        // started only on a fresh start.
                        if (!wasRestored)
                        {
                            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                            // The string from the adapter is passed straight to loadVideo, which
                            // takes a video id.
                            player.loadVideo(url);
                            player.setShowFullscreenButton(false);
                            player.play();
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error)
                    {
                        // On failure the error is shown as a long toast and logged, and the player
                        // fragment stays added on the back stack.
                        final String errorMessage = error.toString();
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        Log.d("errorMessage:", errorMessage);
                    }
                });
    }
}
