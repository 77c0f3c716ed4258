/*
 * Lists Mburoja chapters from the mburoja database. Tapping a chapter shows an interstitial and
 * opens a MburojaBookReaderFragment in chapter mode over main_container, on the back stack, with
 * the chapter id in its arguments and this fragment's bookmark listener. That listener comes from
 * setBookmarkListener or, when none was set, from the parent fragment.
 */
package app.privimex.fragments.mburoja.muslimanit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.privimex.R;
import app.privimex.adapters.MburojaAdapter;
import app.privimex.data.MburojaData;
import app.privimex.fragments.kurani.OnBookmarkUpdate;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;

import java.util.ArrayList;

public class MburojaListFragment extends NFragment {

    private DbHelper dbHelper;
    private ArrayList<MburojaData> list;
    private ListView listView;
    /**
     * Passed on to each reader so saves and removals reach the host.
     */
    private OnBookmarkUpdate bookMarkListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mburoja_list, container, false);
        // A recreated page gets no listener through the setter; the tab holding it is the listener.
        if (bookMarkListener == null)
            bookMarkListener = (OnBookmarkUpdate) getParentFragment();
        listView = (ListView) view.findViewById(R.id.mburoja_list_listview);
        // Interstitial set up when the view is created; the tap handler shows it.
        onInterstitialAdsInit(getContext());
        dbHelper = new DbHelper(getContext(), "mburoja");
        list = dbHelper.getMburojaChapters();
        listView.setAdapter(new MburojaAdapter(getContext(), list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showInterstitial();
                Bundle bundle = new Bundle();
                // The chapter id comes from the tapped row, e.g. position 2 passes the chapter id
                // of the third chapter in list.
                bundle.putInt("chapter_id", list.get(position).getChapterId());
                MburojaBookReaderFragment bookReader = new MburojaBookReaderFragment();
                bookReader.setArguments(bundle);
                // The reader calls this listener on save and remove, so the tab's pages show the
                // change.
                bookReader.setListener(bookMarkListener);
                bookReader.setFromBookmark(false);
                // Added through the activity's fragment manager, so the reader covers the whole
                // main container and back returns here.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, bookReader).addToBackStack(null).commit();
            }
        });
        return view;
    }

    /**
     * Takes precedence over the parent fallback only when called before onCreateView.
     */
    public void setBookmarkListener(OnBookmarkUpdate listener)
    {
        bookMarkListener = listener;
    }
}
