/*
 * Shows the surah list from DbHelper.getSuret in a ListView through KuraniAdapter and opens a
 * reader for the tapped row. A tap shows an interstitial, resets the "from_stick" preference and
 * loads that surah's ayat from the database. It copies each one into a BookData and adds an
 * NBookReaderFragment over main_container on the back stack, then logs a Firebase VIEW_ITEM event.
 * The two listeners from setListener and setMenuListener are handed to each new reader as they
 * stand at tap time.
 */
package app.privimex.fragments.kurani;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.privimex.R;
import app.privimex.adapters.KuraniAdapter;
import app.privimex.data.AyatData;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.data.SuretData;
import app.privimex.fragments.parents.NBookReaderFragment;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnKuraniTabMenuListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class KuraniListFragment extends NFragment {
    /**
     * Passed unchanged to every reader opened from this list, so bookmark changes made there reach
     * whoever set it.
     */
    private OnBookmarkUpdate listener;
    private OnKuraniTabMenuListener menuListener;
    private DbHelper dbHelper;
    private ListView kuraniListview;
    private FirebaseAnalytics mAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kurani_list,container,false);
        kuraniListview = (ListView) view.findViewById(R.id.quran_list_listview);

        dbHelper = new DbHelper(getContext());

        // The adapter is built from this same list, so a click position indexes the same SuretData
        // row that was drawn there.
        final ArrayList<SuretData> list = dbHelper.getSuret();
        // Runs once per view creation, before any tap can reach showInterstitial in the click
        // handler.
        onInterstitialAdsInit(getContext());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(cal.getTimeInMillis()));

        Log.d("ReadingLog", "Average: " +dbHelper.getAverageReadingTime());

       KuraniAdapter adapter = new KuraniAdapter(getContext(), list);
        kuraniListview.setAdapter(adapter);
        mAnalytics = FirebaseAnalytics.getInstance(getContext());

        kuraniListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showInterstitial();
                // Written as false before each reader opens from this list.
                Util.savePreferences(getContext(), "from_stick", false);
                ArrayList<AyatData> ayatData = dbHelper.getAjetet(list.get(position).getId());

                ArrayList<BookData> bookList = new ArrayList<>();
                // Copies each ayah field by field (id, number, shqip, arabisht and transliteration
                // text, surah id) into the BookData form that BookInfo and NBookReaderFragment
                // take.
                for (AyatData data : ayatData)
                {
                    bookList.add(new BookData(data.getId(),data.getAyatNr(),data.getAyatShqip(),data.getAyatArabisht(),data.getAyatTran(),data.getSurahId()));
                }

                BookInfo bookInfo = new BookInfo( bookList, "Surja Test");
                NBookReaderFragment readerFragment = new NBookReaderFragment(bookInfo);
                readerFragment.setListener(listener);
                readerFragment.setMenuListener(menuListener);
                // Same surah id that was used to query the ayat, so the reader's surah matches the
                // text it shows.
                readerFragment.setSurahId(list.get(position).getId());
                readerFragment.setHasStartReading();

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "QURAN");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, list.get(position).getName());
                bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, list.get(position).getId());
                // The event records the row's name and id under the "QURAN" category, one event
                // per tap.
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

                // add keeps this list under the reader, and addToBackStack(null) makes Back pop
                // only the reader and return here.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, readerFragment).addToBackStack(null).commit();
            }
        });


        return view;
    }

    public void setListener(OnBookmarkUpdate listener) {
        this.listener = listener;
    }

    public void setMenuListener(OnKuraniTabMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
