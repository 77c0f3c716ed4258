/*
 * Shows Mburoja entries from the mburoja database in one of two modes. In chapter mode it lists
 * every entry of the chapter id given in the arguments; in bookmark mode it lists only entries
 * marked favorite and hides the spinner view. Tapping a row remembers its position and shows the
 * bottom menu of the current mode. Each menu button hides both menus and then acts on that row:
 * share it, mark it favorite or clear the mark, calling the bookmark listener after each mark so
 * its host can reload. Arguments and mode must be set before the view is created.
 */
package app.privimex.fragments.mburoja.muslimanit;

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
import app.privimex.adapters.MburojaBookAdapter;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.data.MburojaData;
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

public class MburojaBookReaderFragment extends NFragment implements View.OnClickListener{

    private ListView mburojaListView;
    private NTextView mbyllTv;
    private NTextView ruajTv;
    private LinearLayout menuBottomLayout;
    private LinearLayout menuBottomLayoutBookmark;
    /**
     * Chapter to list, taken from chapter_id; 0 when no argument is given.
     */
    private int id;
    private DbHelper dbHelper;
    /**
     * Position of the last tapped row; onClick indexes list with it, starting at 0.
     */
    private int itemSelect;
    private ArrayList<BookData> list;
    private MburojaBookAdapter adapter;
    private OnBookmarkUpdate listener;
    /**
     * Chosen by setFromBookmark and mirrored in the arguments under is_from_bookmark.
     */
    private boolean isFromBookmark = false;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private LoginManager manager;
    private NTextView shareTv;
    private boolean fromFriday = false;

    public MburojaBookReaderFragment() {
        this.id = 0;
    }

    private int surahId;
    private BookInfo bookInfo;
    private int spinnerCounter;
    /**
     * A recreated fragment comes back through the no-argument constructor, so bookInfo is set only
     * on the instance built here.
     */
    @SuppressLint("ValidFragment")
    public MburojaBookReaderFragment(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }
    private NTextView mbeturTv;
    private OnKuraniTabMenuListener menuListener;



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mburoja_book_reader, container, false);
        // Opens the helper on the mburoja database, as the list fragment does.
        dbHelper = new DbHelper(getContext(), "mburoja");
        mburojaListView = (ListView) view.findViewById(R.id.fragment_mburoja_book_listview);
        menuBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_menu_layout);
        menuBottomLayoutBookmark = (LinearLayout) view.findViewById(R.id.mburoja_bottom_menu_layout_bookmark);
        // The bookmark mode is kept in the arguments too, so a recreated page keeps it.
        if (getArguments() != null) {
            // Bundle getters return 0 and false for missing keys, so absent values fall back to
            // chapter 0 and chapter mode.
            id = getArguments().getInt("chapter_id");
            isFromBookmark = getArguments().getBoolean("is_from_bookmark");
        }
        // A recreated page gets no listener through the setter; the tab holding it is the listener.
        if (listener == null)
            listener = (OnBookmarkUpdate) getParentFragment();

        list = new ArrayList<>();
        if (isFromBookmark) {
            mActionBar.onHideShadowActionBar(true);
            view.findViewById(R.id.mburoja_book_reader_spinner_view).setVisibility(View.GONE);
            // The query is made with -101 and the loop keeps rows whose favorite is 1; e.g. three
            // rows with favorites 1, 0, 1 give a list of two.
            ArrayList<MburojaData> listMburojaData = dbHelper.getMburojaData(-101);
            for (MburojaData mburoja : listMburojaData) {
                if (mburoja.getFavorite() == 1)
                    list.add(new BookData(mburoja.getMburojaId(), mburoja.getShqip(), mburoja.getArab(), mburoja.getLatin(), mburoja.getFusnota()));
            }
            adapter = new MburojaBookAdapter(getContext(), list, true);
            mburojaListView.setAdapter(adapter);

        } else {
            // While a chapter is read, the stick and settings items of a tab menu are hidden when
            // a menu listener is present.
            if (menuListener != null) {
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, false);
                menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, false);
            }
            mActionBar.onHideShadowActionBar(false);
            ArrayList<MburojaData> listMburojaData = dbHelper.getMburojaData(id);
            for (MburojaData mburoja : listMburojaData) {
                list.add(new BookData(mburoja.getMburojaId(), mburoja.getShqip(), mburoja.getArab(), mburoja.getLatin(), mburoja.getFusnota()));
            }
            adapter = new MburojaBookAdapter(getContext(), list, true);
            mburojaListView.setAdapter(adapter);
            // The interstitial is set up only in chapter mode.
            onInterstitialAdsInit(getContext());
        }

        mActionBar.onTitleChange("Mburoja");
        mbyllTv = (NTextView) view.findViewById(R.id.mburoja_book_reader_close);
        ruajTv = (NTextView) view.findViewById(R.id.mburoja_book_reader_ruaj);
        mbyllTv.setOnClickListener(this);
        ruajTv.setOnClickListener(this);
        view.findViewById(R.id.mburoja_book_reader_share).setOnClickListener(this);
        view.findViewById(R.id.mburoja_book_reader_delete_b).setOnClickListener(this);
        view.findViewById(R.id.mburoja_book_reader_close_b).setOnClickListener(this);
        // An empty list shows the no-data view instead of the list.
        if (list.size() > 0)
            mburojaListView.setVisibility(View.VISIBLE);
        else view.findViewById(R.id.mburoja_fragment_book_no_data).setVisibility(View.VISIBLE);
        // The share SDK is initialized only on Honeycomb and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            FacebookSdk.sdkInitialize(getContext());

        mburojaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the menu of the current mode; the row's position is kept for the buttons.
                if (isFromBookmark)
                    menuBottomLayoutBookmark.setVisibility(View.VISIBLE);
                else
                    menuBottomLayout.setVisibility(View.VISIBLE);
                itemSelect = position;
            }
        });
        onBannerAdsInit((AdView) view.findViewById(R.id.mburoja_book_reader_adview), getContext());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both menus are hidden on any button, so the two close buttons, which have no case below,
        // only hide the menu.
        menuBottomLayout.setVisibility(View.GONE);
        menuBottomLayoutBookmark.setVisibility(View.GONE);
        switch (v.getId()) {

            case R.id.mburoja_book_reader_share:
                // Shares the tapped entry's text wrapped in double quotes.
                share("Mburoja", "\"" + list.get(itemSelect).getShqip() + "\"");
                break;

            case R.id.mburoja_book_reader_ruaj:
                // A reader recreated over the list has no listener; the save still holds.
                dbHelper.setFavoriteMburoja(true, list.get(itemSelect).getId());
                if (listener != null)
                    listener.onBookMarkChanged();
                Log.d("mburoja", "Mburoja Fav: " + list.get(itemSelect).getId());
                break;

            case R.id.mburoja_book_reader_delete_b:
                // Clears the favorite mark of the tapped entry; the listener is told in the same
                // way as on save.
                dbHelper.setFavoriteMburoja(false, list.get(itemSelect).getId());
                if (listener != null)
                    listener.onBookMarkChanged();
                break;


        }
    }

    /**
     * Creates a fresh callback manager on each call and keeps it for onActivityResult. The dialog
     * is shown only when it can show link content; otherwise nothing happens. The callbacks only
     * log the outcome.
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
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public OnBookmarkUpdate getListener() {
        return listener;
    }

    public void setListener(OnBookmarkUpdate listener) {
        this.listener = listener;
    }

    /**
     * Sets the mode both in the field and in the arguments, creating the bundle if there is none;
     * called after setArguments it adds to that bundle and keeps chapter_id.
     */
    public void setFromBookmark(boolean fromBookmark) {
        isFromBookmark = fromBookmark;
        if (getArguments() == null)
            setArguments(new Bundle());
        getArguments().putBoolean("is_from_bookmark", fromBookmark);
    }

    @Override
    public void onDestroy() {
        if (fromFriday) {
            getActivity().finish();
            super.onDestroy();
        } else {
            mActionBar.onHideShadowActionBar(true);
            if (!isFromBookmark) {
            }
            super.onDestroy();
            mActionBar.onTitleChange("Mburoja");
        }
    }
}
