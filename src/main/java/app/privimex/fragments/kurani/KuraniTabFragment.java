/*
 * Hosts the Kurani screen: a tab strip over a pager of three pages, the surah list, a reader of
 * bookmarked ayat and the stats page, each built with this fragment as its bookmark and tab-menu
 * listener. When a page reports a bookmark or reader-settings change, the adapter is told its data
 * changed, and getItemPosition makes every page held by the child manager be rebuilt, so the
 * bookmark reader reloads from the database. The options menu opens settings, search or a reader
 * for the stored surah on top of main_container. Pages hide or show its items through
 * onMenuItemChangeVisibility.
 */
package app.privimex.fragments.kurani;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.privimex.R;
import app.privimex.data.AyatData;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.fragments.parents.NBookReaderFragment;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;
import app.privimex.utils.kurani.KuraniAlarmReceiver;
import app.privimex.utils.listeners.OnDialogClickListener;
import app.privimex.utils.listeners.OnKuraniTabMenuListener;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

public class KuraniTabFragment extends NFragment implements OnBookmarkUpdate, OnKuraniTabMenuListener{

    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter pageAdapter;
    private DbHelper dbHelper;
    /**
     * Layer set as the action bar background by the last changeColor call; null until the first
     * call, which therefore makes no transition.
     */
    private Drawable oldBackground = null;
    private int currentColor;
    /**
     * Set by onCreateOptionsMenu and stays null until the options menu has been built.
     */
    private Menu menu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_layout, container, false);
        // The question is asked while this flag is false. Both answers store true, so it keeps
        // appearing until the user picks one of them.
        if (!Util.getPreferences(getContext(), "kuran-first-time-notification", false)) {
            Util.showDialog(getContext(), "Namazi", "A dëshironi të aktivizoni njoftimet për rikujtimin e leximit të Kuranit?"
                    , android.R.drawable.ic_dialog_info, "Po", "Jo", new OnDialogClickListener() {
                        @Override
                        public void onPositiveOptionSelect() {
                            Util.savePreferences(getContext(), "kuran-first-time-notification", true);
                            // Only the positive answer starts the reading reminder.
                            new KuraniAlarmReceiver().startKuranNotification(getContext());
                        }

                        @Override
                        public void onNegativeOptionSelect() {
                            Util.savePreferences(getContext(), "kuran-first-time-notification", true);

                        }
                    });
        }
        dbHelper = new DbHelper(getContext());
        mActionBar.onHideShadowActionBar(true);
        mActionBar.onTitleChange("Kurani");
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // Pages are held by this fragment's child fragment manager, and getItemPosition checks that
        // same manager.
        pageAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pageAdapter);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(pager);

        tabs.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
        tabs.setIndicatorColor(getActivity().getResources().getColor(R.color.light_blue));

        // The listener only logs pager events; page changes trigger no other work here.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("Cycle", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("Cycle", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("Cycle", "onPageScrollStateChanged");
            }
        });
        // Horizontal tab padding is a twelfth of the display width, e.g. a 720 px wide display
        // gives 60 px on each side of every tab title.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int width = display.getWidth();
        tabs.setTabPaddingLeftRight(width / 12);
        tabs.setAllCaps(false);
        tabs.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL), Typeface.NORMAL);
        // On this first call oldBackground is null, so only the white layer and the color are
        // stored and the action bar background is left as it is.
        changeColor(Color.WHITE);
        return view;
    }

    /**
     * Colors the tab strip and, from the second call on, cross-fades the action bar from the
     * previous background layer to the new one over 200 ms. The new color is stacked under a
     * transparent layer in a LayerDrawable, which becomes the start of the next transition.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void changeColor(int newColor) {
        tabs.setBackgroundColor(newColor);

        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        if (oldBackground != null) {

            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});

            // The action bar may be absent; the transition is still started and the new layer
            // still stored.
            if (getActivity().getActionBar() != null)
                getActivity().getActionBar().setBackgroundDrawable(td);

            td.startTransition(200);


        }

        oldBackground = ld;

        currentColor = newColor;
    }


    /**
     * Titles and the page array share one order, so position 1 is titled TE PREFERUARIT and gets
     * the bookmark reader.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] TITLES = {"SURET", "TE PREFERUARIT", "STATISTIKAT"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        /**
         * Every page held by the child manager answers POSITION_NONE, so notifyDataSetChanged
         * drops it and asks getItem again; this is how bookmark and settings changes reach the
         * pages. Objects not in that manager keep their place.
         */
        @Override
        public int getItemPosition(Object object) {
            if (getChildFragmentManager().getFragments().contains(object))
                return POSITION_NONE;
            else
                return POSITION_UNCHANGED;

        }

        /**
         * Builds all three pages on every call and returns the one at position, e.g. position 0
         * gives the list page and 2 the stats page. Bookmarks are read from the database on each
         * call, so a rebuilt reader shows the current set.
         */
        @Override
        public Fragment getItem(int position) {
            ArrayList<BookData> bookList = new ArrayList<>();
            ArrayList<AyatData> bookMarkData = dbHelper.getBookmarkAjetet();
            for (AyatData ayatData : bookMarkData) {
                bookList.add(new BookData(ayatData.getId(), ayatData.getAyatNr(), ayatData.getAyatShqip(), ayatData.getAyatArabisht(), ayatData.getAyatTran(), ayatData.getSurahId()));
            }
            BookInfo bookInfo = new BookInfo(bookList, "");
            NBookReaderFragment bookReader = new NBookReaderFragment(bookInfo);
            bookReader.setListener(KuraniTabFragment.this);
            bookReader.setMenuListener(KuraniTabFragment.this);
            // Puts the reader in bookmark mode, so it shows the bookmarked ayat collected above.
            bookReader.setFromBookmark(true);

            KuraniListFragment kuraniList = new KuraniListFragment();
            kuraniList.setListener(KuraniTabFragment.this);
            kuraniList.setMenuListener(KuraniTabFragment.this);

            KuraniStatsFragment kuraniStats = new KuraniStatsFragment();
            kuraniStats.setListener(KuraniTabFragment.this);
            kuraniStats.setMenuListener(KuraniTabFragment.this);

            // Array order must match TITLES.
            FRAGMENTS = new NFragment[]{kuraniList, bookReader, kuraniStats};
            return FRAGMENTS[position];
        }

        private NFragment[] FRAGMENTS;
    }

    /**
     * Called by pages after a bookmark is saved or removed; rebuilds the pages and hides the
     * action bar shadow again.
     */
    @Override
    public void onBookMarkChanged() {
        pageAdapter.notifyDataSetChanged();
        mActionBar.onHideShadowActionBar(true);
    }

    @Override
    public void onBookReaderSettingsChanged() {
        // Reader settings changes rebuild the pages the same way, without touching the shadow.
        pageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.kurani_tab_menu, menu);
        // Kept so onMenuItemChangeVisibility can find items later.
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action adds its screen over main_container on the back stack, so back returns to
        // the tabs. The result is always that of super.
        switch (item.getItemId()) {
            case R.id.kurani_tab_menu_stick:
                onStickButtonSelected();
                break;
            case R.id.kurani_tab_menu_settings:
                // This fragment is passed in and also set as font listener, so settings changes
                // come back through onBookReaderSettingsChanged. As the target it is found again
                // when the settings screen is recreated.
                KuraniPreferenceFragment kuraniPreferenceFragment = new KuraniPreferenceFragment(this);
                kuraniPreferenceFragment.setFontChangeListener(this);
                kuraniPreferenceFragment.setTargetFragment(this, 0);
                getFragmentManager().beginTransaction().add(R.id.main_container, kuraniPreferenceFragment).addToBackStack(null).commit();
                break;
            case R.id.kurani_tab_menu_search:
                // The search screen gets this fragment both as constructor argument and as its
                // menu listener.
                KuraniSearchFragment kuraniSearchFragment = new KuraniSearchFragment(this);
                kuraniSearchFragment.setMenuListener(this);
                getFragmentManager().beginTransaction().add(R.id.main_container, kuraniSearchFragment).addToBackStack(null).commit();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing unless the i_s_f_t preference is true. Otherwise it stores from_stick as true,
     * loads every ayah of the surah id saved under stick_surah_id (0 when none was saved) and
     * opens them in a reader over main_container. Unlike the tab's reader, this one is not in
     * bookmark mode and is given the surah id.
     */
    private void onStickButtonSelected() {
        boolean isSaveStickUsed = Util.getPreferences(getContext(), "i_s_f_t", false);
        if (isSaveStickUsed) {
            Util.savePreferences(getContext(), "from_stick", true);
            int surahId = Util.getPreferences(getContext(), "stick_surah_id", 0);
            ArrayList<AyatData> ayatData = dbHelper.getAjetet(surahId);
            ArrayList<BookData> bookList = new ArrayList<>();
            for (AyatData data : ayatData)
                bookList.add(new BookData(data.getId(), data.getAyatNr(), data.getAyatShqip(), data.getAyatArabisht(), data.getAyatTran(), data.getSurahId()));

            BookInfo bookInfo = new BookInfo(bookList, "");
            NBookReaderFragment bookReader = new NBookReaderFragment(bookInfo);
            bookReader.setListener(KuraniTabFragment.this);
            bookReader.setMenuListener(KuraniTabFragment.this);
            bookReader.setSurahId(surahId);
            getFragmentManager().beginTransaction().add(R.id.main_container, bookReader).addToBackStack(null).commit();
        }
    }

    /**
     * Visibility is changed only on Honeycomb and later, and only once the menu exists: a screen
     * recreated over this tab asks before onCreateOptionsMenu has run.
     */
    @Override
    public void onMenuItemChangeVisibility(int id, boolean visibility) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && menu != null)
            menu.findItem(id).setVisible(visibility);
    }

    @Override
    public void onDestroy() {
        // Records that the Kurani screen was closed each time this fragment is destroyed.
        Util.savePreferences(getContext(), "quran_closed", true);
        super.onDestroy();

    }
}
