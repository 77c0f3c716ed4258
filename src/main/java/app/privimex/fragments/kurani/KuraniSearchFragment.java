/*
 * Search screen for ayat. Tapping the button passes the typed text to DbHelper.getSearchAjetet and
 * shows the results in an NBookReaderFragment inside this fragment's own container. Each search
 * replaces the previous results. While alive it hides the tab's stick, settings and search menu
 * items and the action bar shadow, then restores them in onDestroy. menuListener is set only
 * through setMenuListener, which onCreateView and onDestroy both rely on.
 */
package app.privimex.fragments.kurani;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.privimex.R;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.fragments.parents.NBookReaderFragment;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.listeners.OnKuraniTabMenuListener;

import java.util.ArrayList;

public class KuraniSearchFragment extends NFragment {
    private EditText searchEd;
    private OnKuraniTabMenuListener menuListener;
    private OnBookmarkUpdate listener;

    public KuraniSearchFragment() {
    }

    /**
     * Stores the bookmark listener handed to every results reader.
     */
    public KuraniSearchFragment(OnBookmarkUpdate listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kurani_search, container, false);
        mActionBar.onHideShadowActionBar(false);
        menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, false);
        menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, false);
        menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_search, false);
        searchEd = (EditText) view.findViewById(R.id.kurani_search_ed);
        view.findViewById(R.id.kurani_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh DbHelper is made for each search tap.
                DbHelper dbHelper = new DbHelper(getContext());
                ArrayList<BookData> bookList = dbHelper.getSearchAjetet(searchEd.getText().toString());
                BookInfo bookInfo = new BookInfo(bookList, "Surja Test");
                NBookReaderFragment readerFragment = new NBookReaderFragment(bookInfo);
                readerFragment.setListener(listener);
                readerFragment.setMenuListener(menuListener);
                // replace on the child manager with no back stack swaps out the earlier results,
                // so Back does not step through past searches.
                getChildFragmentManager().beginTransaction().replace(R.id.kurani_search_book_container, readerFragment).commit();
                // The keyboard is hidden after the results are committed; any exception here is
                // caught and dropped, so the results stay shown.
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception e){}
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Restores what onCreateView hid, using the same menuListener.
        mActionBar.onHideShadowActionBar(true);
        menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, true);
        menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, true);
        menuListener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_search, true);
        super.onDestroy();
    }

    public void setMenuListener(OnKuraniTabMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
