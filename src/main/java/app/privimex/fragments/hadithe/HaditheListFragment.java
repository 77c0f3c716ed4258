/*
 * Lists the hadith collections read from the "hadithe" database and opens a
 * HaditheBookReaderFragment for the tapped collection. Before opening the reader, it shows an
 * interstitial ad and passes the reader the collection id, its bookmark listener and list mode. It
 * also logs a Firebase view-item event with the collection's name and id.
 */
package app.privimex.fragments.hadithe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.privimex.R;
import app.privimex.adapters.HaditheAdapter;
import app.privimex.data.HaditheCollectionData;
import app.privimex.fragments.kurani.OnBookmarkUpdate;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class HaditheListFragment extends NFragment {

    private OnBookmarkUpdate bookMarkListener;
    private ArrayList<HaditheCollectionData> list;
    private DbHelper dbHelper;
    private ListView listView;
    private FirebaseAnalytics mAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hadithe_list, container, false);
        // A recreated page gets no listener through the setter; the tab holding it is the listener.
        if (bookMarkListener == null)
            bookMarkListener = (OnBookmarkUpdate) getParentFragment();

        listView = (ListView) view.findViewById(R.id.hadithe_list_listview);

        // Prepares the interstitial that each row tap shows, so it must run before any click is
        // handled.
        onInterstitialAdsInit(getContext());

        dbHelper = new DbHelper(getContext(), "hadithe");
        list = dbHelper.getHaditheCollection();

        mAnalytics = FirebaseAnalytics.getInstance(getContext());


        listView.setAdapter(new HaditheAdapter(getContext(), list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showInterstitial();

                Bundle bundle = new Bundle();
                // The reader reads this id in onCreateView. setFromBookmark below adds its flag to
                // the same bundle, so it must come after setArguments.
                bundle.putInt("collection_id", list.get(position).getId());
                HaditheBookReaderFragment hbdf = new HaditheBookReaderFragment();
                hbdf.setArguments(bundle);
                // The reader calls this listener on save and delete, so the tab's pages show the
                // change.
                hbdf.setListener(bookMarkListener);
                hbdf.setFromBookmark(false);

                /*BUNDLE to store information of HADITHE ITEM that was CLICKED*/
                Bundle params = new Bundle();
                // The event carries the category "HADITHE" and the tapped collection's name and
                // id.
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "HADITHE");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, list.get(position).getName());
                params.putInt(FirebaseAnalytics.Param.ITEM_ID, list.get(position).getId());
                Log.d("hadithe", "Name: " + list.get(position).getName()+ " Id: " + list.get(position).getId());
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                // add keeps this list under the reader, and addToBackStack lets Back remove the
                // reader and show the list again.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, hbdf).addToBackStack(null).commit();
            }
        });
        return view;
    }

    /**
     * Lets a holder set the listener before the view is created. Otherwise onCreateView takes the
     * parent fragment as the listener.
     */
    public void setBookmarkListener(OnBookmarkUpdate listener) {
        this.bookMarkListener = listener;
    }

}
