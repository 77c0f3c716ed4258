/*
 * Lists verses from a BookInfo, either one surah or the saved bookmarks. A tap on a row opens a
 * bottom menu to share, save, mark the reading position or delete a bookmark. The setters must run
 * before onCreateView, because surahId, the bookmark mode and the Friday flag decide the title,
 * which menu opens and whether the bookmark listener is called. The row index tapped last is kept
 * in itemSelect and read by onClick. While reading is flagged, each resume-to-pause span is stored
 * with surahId through DbHelper. onDestroy either finishes the activity or restores the action bar
 * and tab menu.
 */
package app.privimex.fragments.parents;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.privimex.R;
import app.privimex.adapters.BookAdapter;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.fragments.kurani.OnBookmarkUpdate;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnKuraniTabMenuListener;
import app.privimex.views.NTextView;

import com.devspark.appmsg.AppMsg;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NBookReaderFragment extends NFragment implements View.OnClickListener {

    /**
     * Used for the action bar title and for the reading-time rows; it stays 0 unless setSurahId is
     * called.
     */
    private int surahId;
    private ListView surjaListView;
    private LinearLayout menuBottomLayout, menuBottomLayoutBookmark;
    private OnBookmarkUpdate listener;
    private ShareDialog shareDialog;
    private DbHelper dbHelper;
    private CallbackManager callbackManager;
    private NTextView mbyllTv, ruajTv, shareTv, mbeturTv;
    private LoginManager manager;
    private BookInfo bookInfo;
    private boolean isFromBookmark = false;
    /**
     * Set only by a row tap. That same tap is what shows the bottom menu whose buttons read it.
     */
    private int itemSelect;
    private ArrayList<BookData> list;
    private OnKuraniTabMenuListener menuListener;
    /**
     * When true, the bookmark listener is skipped and onDestroy finishes the hosting activity.
     */
    private boolean fromFriday = false;
    /**
     * Set by setHasStartReading and never cleared here.
     */
    private boolean hasStartedReading = false;

    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" strings. The start is set in onResume and read in onPause.
     */
    private String startReadingTime, endReadingTime;

    @SuppressLint("ValidFragment")
    public NBookReaderFragment(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_book_reader, container, false);
        Log.d("Cycle", "onCreateView");

        dbHelper = new DbHelper(getContext());

        // InitViews
        surjaListView = (ListView) view.findViewById(R.id.fragment_book_listview);
        menuBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_menu_layout);
        menuBottomLayoutBookmark = (LinearLayout) view.findViewById(R.id.bottom_menu_layout_bookmark);

        // In bookmark mode only the shadow is hidden. In surah mode the stick, settings and search
        // tab items are hidden and the title becomes the surah's name. onDestroy undoes each
        // branch.
        if (isFromBookmark)
            mActionBar.onHideShadowActionBar(true);
        else {
            if (menuListener != null) {
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, false);
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, false);
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_search, false);
            }
            mActionBar.onHideShadowActionBar(false);
            mActionBar.onTitleChange(dbHelper.getSurahName(surahId));
        }

        mbyllTv = (NTextView) view.findViewById(R.id.book_reader_close);
        ruajTv = (NTextView) view.findViewById(R.id.book_reader_ruaj);
        mbyllTv.setOnClickListener(this);
        ruajTv.setOnClickListener(this);
        view.findViewById(R.id.book_reader_share).setOnClickListener(this);
        view.findViewById(R.id.book_reader_stick).setOnClickListener(this);
        view.findViewById(R.id.book_reader_delete_b).setOnClickListener(this);
        view.findViewById(R.id.book_reader_close_b).setOnClickListener(this);


        // The list is kept as a field because onClick indexes it by itemSelect. An empty list
        // shows the no-data view, but an empty adapter is still set.
        list = bookInfo.getBookData();
        if (list.size() > 0) {
            surjaListView.setVisibility(View.VISIBLE);
        } else view.findViewById(R.id.fragment_book_no_data).setVisibility(View.VISIBLE);

        BookAdapter adapter = new BookAdapter(getContext(), list, isFromBookmark);
        surjaListView.setAdapter(adapter);

        // The Facebook SDK is initialised here so that share can build a ShareDialog later, on
        // HONEYCOMB and above only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            FacebookSdk.sdkInitialize(getContext());
        }

        surjaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFromBookmark)
                    menuBottomLayoutBookmark.setVisibility(View.VISIBLE);
                else
                    menuBottomLayout.setVisibility(View.VISIBLE);
                itemSelect = position;
            }
        });

        // When "from_stick" is set, the list scrolls to the stored zero-based row.
        if (Util.getPreferences(getContext(), "from_stick", false))
            surjaListView.setSelection(Util.getPreferences(getContext(), "stick_position", 0));

        onInterstitialAdsInit(getContext());
        onBannerAdsInit((AdView) view.findViewById(R.id.book_reader_adview), getContext());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both menus are hidden before the switch for every button. This is why the two close
        // buttons need no case of their own.
        menuBottomLayout.setVisibility(View.GONE);
        menuBottomLayoutBookmark.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.book_reader_share:
                // Builds the quoted verse, then its surah's name, then its verse number, so search
                // results from several surahs name their own.
                share("KURANI", "\"" + list.get(itemSelect).getShqip() + "\" - " + dbHelper.getSurahName(list.get(itemSelect).getSurahId()) + ": " + list.get(itemSelect).getNr());
                break;
            case R.id.book_reader_ruaj:
                // Copies the verse's surah id, number and three texts into the saved verses.
                // Unless fromFriday is set, listener must have been set through setListener.
                dbHelper.saveAyat(list.get(itemSelect).getSurahId(), list.get(itemSelect).getNr(), list.get(itemSelect).getShqip(), list.get(itemSelect).getArabisht(), list.get(itemSelect).getTransliterume());
                if (!fromFriday)
                    listener.onBookMarkChanged();
                Util.showToast(getActivity(), "Ajeti eshte rruajtur me sukses!", AppMsg.STYLE_INFO);
                break;
            case R.id.book_reader_stick:
                // The flag, the verse's surah id and its row in that surah (verse number less one)
                // are saved together. The "from_stick" path passes the row to setSelection.
                Util.savePreferences(getContext(), "i_s_f_t", true);
                Util.savePreferences(getContext(), "stick_surah_id", list.get(itemSelect).getSurahId());
                // For example, verse 7 is stored as row 6, which matches the list row when the
                // list holds a whole surah starting at verse 1.
                Util.savePreferences(getContext(), "stick_position", list.get(itemSelect).getNr() - 1);
                Util.showToast(getActivity(), "Ajeti ku keni mbetur eshte ruajtur me sukses!", AppMsg.STYLE_INFO);
                break;
            case R.id.book_reader_delete_b:
                // Deletes by the bookmark row's own id, not by surah and verse number.
                dbHelper.removeBookmark(list.get(itemSelect).getId());
                if (!fromFriday)
                    listener.onBookMarkChanged();
                break;
        }
    }

    /**
     * Each call creates a new CallbackManager and ShareDialog, replacing the ones before. If the
     * dialog cannot show link content, nothing is shown. The callbacks only log.
     */
    public void share(String nameApp, String message) {
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(getActivity());
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d("Facebook", "succ");
            }

            @Override
            public void onCancel() {
                Log.d("Facebook", "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("Facebook", "onError");
            }
        });

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setQuote(message)
                    .setContentTitle("Namazi")
                    .setContentDescription("E kush është në rrugë më të mirë se ai që thërret në rrugën e All-llahut, që bën vepra të mira dhe që thotë: “Unë jam prej muslimanëve?”")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=privimex.app"))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is only created in share, so this forwarding expects a share to have run
        // first.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }

    public OnBookmarkUpdate getListener() {
        return listener;
    }

    public void setListener(OnBookmarkUpdate listener) {
        this.listener = listener;
    }

    public void setFromBookmark(boolean fromBookmark) {
        isFromBookmark = fromBookmark;
    }

    @Override
    public void onResume() {
        // Every resume opens a new span. The matching onPause closes it and writes one row, so a
        // screen resumed three times gives three rows.
        if (hasStartedReading) {
            Log.d("CycleReading", "onResume");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startReadingTime = dateFormat.format(new Date());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (hasStartedReading) {
            Log.d("CycleReading", "onPause");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            endReadingTime = dateFormat.format(new Date());
            dbHelper.insertReadingKuran(surahId, startReadingTime, endReadingTime);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d("Cycle", "onDestroy");
        // Opened from the Friday flow, closing the reader also closes its activity.
        if (fromFriday) {
            getActivity().finish();
            super.onDestroy();
        } else {
            // Hides the action bar shadow again, undoing onCreateView's surah-mode step.
            mActionBar.onHideShadowActionBar(true);
            if (!isFromBookmark && menuListener != null) {
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, true);
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, true);
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_search, true);
            }
            super.onDestroy();
            // NFragment.onDestroy sets the title to "Namazi". Setting "Kurani" after
            // super.onDestroy is what makes this title win.
            mActionBar.onTitleChange("Kurani");
        }
    }

    public void setMenuListener(OnKuraniTabMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setFromFriday(boolean fromFriday) {
        this.fromFriday = fromFriday;
    }

    public void setHasStartReading(){
        hasStartedReading = true;
    }
}
