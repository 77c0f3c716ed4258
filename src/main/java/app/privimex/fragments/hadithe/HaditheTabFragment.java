/*
 * Shows hadith in two swipeable tabs: the first holds a HaditheListFragment and the second a
 * HaditheBookReaderFragment over the bookmarked hadith read from DbHelper. MyPagerAdapter builds
 * both pages, and the child fragments report bookmark or settings changes back through
 * OnBookmarkUpdate. Each such callback calls notifyDataSetChanged. getItemPosition then drops the
 * attached pages, so getItem runs again and queries the database afresh. onCreateView must finish
 * setting up dbHelper, the adapter and the tab strip before any callback arrives, because they all
 * use those fields.
 */
package app.privimex.fragments.hadithe;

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
import android.view.View;
import android.view.ViewGroup;

import app.privimex.R;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.data.Hadithe;
import app.privimex.fragments.kurani.OnBookmarkUpdate;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

public class HaditheTabFragment extends NFragment implements OnBookmarkUpdate {

    /**
     * Last background built by changeColor, kept so the next call can crossfade from it; it stays
     * null until the first call finishes.
     */
    private Drawable oldBackground = null;
    private int currentColor;
    private PagerSlidingTabStrip tabs;
    private Menu menu;
    private MyPagerAdapter pageAdapter;
    private DbHelper dbHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_layout, container, false);
        // Created before the adapter is set, since getItem reads from it as soon as the pager asks
        // for its first page.
        dbHelper = new DbHelper(getContext(), true);
        mActionBar.onHideShadowActionBar(true);
        mActionBar.onTitleChange("Hadithe");
        setHasOptionsMenu(true);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        pageAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pageAdapter);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
        tabs.setIndicatorColor(getActivity().getResources().getColor(R.color.light_blue));
        // Each page-change callback only logs, so switching tabs does not change any state here.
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
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Tab padding is a sixth of the screen width on each side, for example 120 pixels on a
        // 720-pixel-wide display.
        tabs.setTabPaddingLeftRight(width / 6);
        tabs.setAllCaps(false);
        tabs.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL), Typeface.NORMAL);
        // On this first call no earlier background exists, so only the tab strip changes.
        changeColor(Color.WHITE);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void changeColor(int newColor) {
        tabs.setBackgroundColor(newColor);
        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        if (oldBackground != null) {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
            // The action bar can be absent, and then only the stored state is updated.
            if (getActivity().getActionBar()!= null) {
                getActivity().getActionBar().setBackgroundDrawable(td);
            }
            // Crossfade length in milliseconds.
            td.startTransition(200);
        }
        oldBackground = ld;
        currentColor = newColor;
    }


    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The page count and the titles come from this array, so its two entries fix the order:
         * index 0 is the list and index 1 is the bookmark reader.
         */
        private final String[] TITLES = {
                "HADITHET",
                "TE PREFERUARAT"
        };

        private NFragment[] FRAGMENTS;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 and 1, as getCount returns the title count.
            return TITLES[position];
        }

        // Fragments still attached are reported as gone so they get rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return getChildFragmentManager().getFragments().contains(object) ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Both reader lists are rebuilt on every call, whatever position is asked for, so each
            // rebuilt page sees the current database contents.
            ArrayList<BookData> bookList = new ArrayList<>();
            ArrayList<Hadithe> bookMarkData = dbHelper.getHadithet(false, 0);
            for (Hadithe hadithe : bookMarkData) {
                // The hadith id fills the first two BookData fields, and the remaining fields get
                // empty strings and zero.
                bookList.add(new BookData(hadithe.getId(), hadithe.getId(), hadithe.getText(), "", "", 0));
            }
            BookInfo bookInfo = new BookInfo(bookList, "");
            HaditheBookReaderFragment bookReader = new HaditheBookReaderFragment(bookInfo);
            bookReader.setListener(HaditheTabFragment.this);
            bookReader.setFromBookmark(false);


            ArrayList<BookData> bookListB = new ArrayList<>();
            // Passing true selects the bookmarked hadith for the second tab.
            ArrayList<Hadithe> bookMarkDataB = dbHelper.getHadithet(true, 0);
            for (Hadithe hadithe : bookMarkDataB) {
                bookListB.add(new BookData(hadithe.getId(), hadithe.getId(), hadithe.getText(), "", "", 0));
            }
            BookInfo bookInfoB = new BookInfo(bookListB, "");
            HaditheBookReaderFragment bookReaderB = new HaditheBookReaderFragment(bookInfoB);
            bookReaderB.setListener(HaditheTabFragment.this);
            bookReaderB.setFromBookmark(true);
            HaditheListFragment hlf = new HaditheListFragment();
            hlf.setBookmarkListener(HaditheTabFragment.this);
            // Rebuilt on every getItem call with the list at index 0 and the bookmark reader at
            // index 1, so the returned fragment is always a new instance.
            FRAGMENTS = new NFragment[]{hlf, bookReaderB};

            return FRAGMENTS[position];
        }
    }

    @Override
    public void onBookMarkChanged() {
        // The adapter then asks getItemPosition for each attached page, gets POSITION_NONE and
        // recreates the pages with reloaded bookmarks.
        pageAdapter.notifyDataSetChanged();
        // Sets the action bar shadow back to hidden after the pages are rebuilt.
        mActionBar.onHideShadowActionBar(true);
    }

    @Override
    public void onBookReaderSettingsChanged() {
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Records the flag before the superclass teardown runs.
        Util.savePreferences(getContext(), "quran_closed", true);
        super.onDestroy();
    }
}
