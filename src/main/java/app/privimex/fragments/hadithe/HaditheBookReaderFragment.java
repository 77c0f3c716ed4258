/*
 * Shows hadith texts as a list: either all entries of one collection chosen by the "collection_id"
 * argument or, in bookmark mode, only entries marked favourite. Tapping a row remembers its
 * position and opens a bottom menu, the bookmark menu or the normal one. The menu buttons then
 * share, save or unsave that row, and saves and unsaves are reported to an OnBookmarkUpdate
 * listener so the holding tabs can refresh. Sharing goes through the Facebook ShareDialog, and its
 * callback manager also gets the activity results. Closing the reader resets the action bar shadow
 * and title.
 */
package app.privimex.fragments.hadithe;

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
import app.privimex.adapters.HaditheBookAdapter;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.data.HaditheData;
import app.privimex.fragments.kurani.OnBookmarkUpdate;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.listeners.OnKuraniTabMenuListener;
import app.privimex.views.NTextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HaditheBookReaderFragment extends NFragment implements View.OnClickListener {

    private ArrayList<BookData> list;
    private HaditheBookAdapter adapter;
    private int surahId;
    private LinearLayout menuBottomLayout, menuBottomLayoutBookmark;
    /**
     * Position of the last tapped row, used as the index into list by every menu action. It is 0
     * until a row is tapped.
     */
    private int itemSelect;
    private OnBookmarkUpdate listener;
    private DbHelper dbHelper;
    private OnKuraniTabMenuListener menuListener;
    private LoginManager manager;
    private NTextView shareTv, mbyllTv, ruajTv, mbeturTv;
    private ListView hadithetListView;
    private int spinnerCounter;
    private boolean isFromBookmark = false;
    private boolean fromFriday = false;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private int id = 0;
    private BookInfo bookInfo;


    public HaditheBookReaderFragment() {

    }

    @SuppressLint("ValidFragment")
    public HaditheBookReaderFragment(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_buhariu_book_reader, container, false);
        dbHelper = new DbHelper(getContext(), "hadithe");
        hadithetListView = (ListView) view.findViewById(R.id.fragment_buhariu_book_listview);
        menuBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_menu_layout);
        menuBottomLayoutBookmark = (LinearLayout) view.findViewById(R.id.buhariu_bottom_menu_layout_bookmark);

        // The collection id comes from the "collection_id" argument. It stays 0 when no arguments
        // were set. The bookmark mode is kept there too, so a recreated page keeps it.
        if (getArguments() != null){
            id = getArguments().getInt("collection_id");
            isFromBookmark = getArguments().getBoolean("is_from_bookmark");
        }
        // A recreated page gets no listener through the setter; the tab holding it is the listener.
        if (listener == null)
            listener = (OnBookmarkUpdate) getParentFragment();
        list = new ArrayList<>();
        if (isFromBookmark) {
            // Bookmark mode hides the spinner view and the action bar shadow.
            mActionBar.onHideShadowActionBar(true);
            view.findViewById(R.id.buhariu_book_reader_spinner_view).setVisibility(View.GONE);

            // Entries come from getHadithet(-100), and only those with getFavorite() equal to 1
            // are kept. Each is copied into a BookData with its id, text and collection id.
            ArrayList<HaditheData> listHaditheData = dbHelper.getHadithet(-100);
            for (HaditheData hadithe:listHaditheData
                 ) {
                if (hadithe.getFavorite() == 1)
                    list.add(new BookData(hadithe.getId(), hadithe.getText(), hadithe.getCollectionId()));
            }
            adapter = new HaditheBookAdapter(getContext(), list, true);
            hadithetListView.setAdapter(adapter);

        } else {
            if (menuListener != null) {
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, false);
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, false);
            }
            // List mode shows the action bar shadow, and onDestroy hides it again.
            mActionBar.onHideShadowActionBar(false);

            ArrayList<HaditheData> listHaditheData = dbHelper.getHadithet(id);
            for (HaditheData hadithe:listHaditheData
                 ) {
                list.add(new BookData(hadithe.getId(), hadithe.getText(), hadithe.getCollectionId()));
            }


            adapter = new HaditheBookAdapter(getContext(), list, false);
            hadithetListView.setAdapter(adapter);

            // Interstitial ads are prepared only in list mode.
            onInterstitialAdsInit(getContext());
        }

        mActionBar.onTitleChange("Hadithe");

        mbyllTv = (NTextView) view.findViewById(R.id.buhariu_book_reader_close);
        ruajTv = (NTextView) view.findViewById(R.id.buhariu_book_reader_ruaj);
        mbyllTv.setOnClickListener(this);
        ruajTv.setOnClickListener(this);
        view.findViewById(R.id.buhariu_book_reader_share).setOnClickListener(this);
        view.findViewById(R.id.buhariu_book_reader_delete_b).setOnClickListener(this);
        view.findViewById(R.id.buhariu_book_reader_close_b).setOnClickListener(this);

        // The list view is made visible only when there is at least one row. With no rows the
        // no-data view is shown instead.
        if (list.size() > 0) {
            hadithetListView.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.buhariu_fragment_book_no_data).setVisibility(View.VISIBLE);
        }

        // The Facebook SDK is initialised only on API level HONEYCOMB and above, before any share
        // can run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            FacebookSdk.sdkInitialize(getContext());
        }

        // isFromBookmark is read at tap time, so the menu that opens matches the current mode.
        hadithetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFromBookmark)
                    menuBottomLayoutBookmark.setVisibility(View.VISIBLE);
                else
                    menuBottomLayout.setVisibility(View.VISIBLE);
                itemSelect = position;
            }
        });

        onBannerAdsInit((AdView) view.findViewById(R.id.buhariu_book_reader_adview), getContext());

        return view;
    }

    /**
     * Both menus are hidden first on every click, so the close buttons, which have no case below,
     * only dismiss the menu. The other cases act on the row at itemSelect.
     */
    @Override
    public void onClick(View v) {
        menuBottomLayout.setVisibility(View.GONE);
        menuBottomLayoutBookmark.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.buhariu_book_reader_share:
                // The shared quote is the row text in quotes followed by the name from
                // getHaditheName. For example, text Abc and name Xyz give "Abc" - ( Hadith nga Xyz
                // ).
                share("Hadithe","\"" + list.get(itemSelect).getShqip() + "\" - ( Hadith nga "+dbHelper.getHaditheName(list.get(itemSelect).getId())+" )" );
                break;

            case R.id.buhariu_book_reader_ruaj:
                dbHelper.setFavoriteHadithe(true, list.get(itemSelect).getId());
                // A reader recreated over the list has no listener; the save still holds.
                if (listener != null)
                    listener.onBookMarkChanged();
                break;

            case R.id.buhariu_book_reader_delete_b:
                // Unsaving writes to the database and notifies the listener, but the list held by
                // this reader is left unchanged.
                dbHelper.setFavoriteHadithe(false, list.get(itemSelect).getId());
                if (listener != null)
                    listener.onBookMarkChanged();
                break;
        }
    }

    /**
     * Creates a new callback manager and dialog on each call, and the callback only logs the
     * outcome. The dialog opens only when ShareDialog.canShow accepts link content; otherwise
     * nothing happens. The message becomes the quote, with a fixed title, description and content
     * URL.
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
                    .setContentDescription(
                            "E kush është në rrugë më të mirë se ai që thërret në rrugën e All-llahut, që bën vepra të mira dhe që thotë: “Unë jam prej muslimanëve?”")
                    .setContentUrl(
                            Uri.parse("https://play.google.com/store/apps/details?id=privimex.app"))
                    .build();

            shareDialog.show(linkContent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share dialog's callback run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void setSurahId(int id) {
        this.surahId = id;
    }

    public OnBookmarkUpdate getListener() {
        return listener;
    }

    public void setListener(OnBookmarkUpdate listener) {
        this.listener = listener;
    }

    /**
     * Writing the flag into the arguments keeps the mode for a recreated instance, and a missing
     * bundle is created first. Call it after any setArguments, because that call would replace the
     * bundle and drop the flag.
     */
    public void setFromBookmark(boolean isFromBookmark) {
        this.isFromBookmark = isFromBookmark;
        if (getArguments() == null)
            setArguments(new Bundle());
        getArguments().putBoolean("is_from_bookmark", isFromBookmark);
    }


    @Override
    public void onDestroy() {
        // When fromFriday is set, the host activity is finished as well.
        if (fromFriday) {
            getActivity().finish();
            super.onDestroy();
        } else {
            // Otherwise the action bar goes back to having no shadow and the title is reset.
            mActionBar.onHideShadowActionBar(true);
            if (!isFromBookmark) {
            }
            super.onDestroy();
            mActionBar.onTitleChange("Hadithe");
        }
    }
}
