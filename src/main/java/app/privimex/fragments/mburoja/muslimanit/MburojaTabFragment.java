/*
 * Builds a two-tab pager over the "mburoja" database: the first tab is a list fragment and the
 * second a reader filled with the bookmarked entries. onCreateView opens the DbHelper, attaches
 * the adapter to the pager and styles the tab strip. The adapter then reads the database each time
 * it builds a page. Both page fragments report back to this class through OnBookmarkUpdate, and
 * those callbacks call notifyDataSetChanged so the pages are rebuilt with fresh rows. changeColor
 * keeps its last layer in oldBackground so the next call can fade from it.
 */
package app.privimex.fragments.mburoja.muslimanit;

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
import app.privimex.data.MburojaData;
import app.privimex.fragments.kurani.OnBookmarkUpdate;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MburojaTabFragment extends NFragment implements OnBookmarkUpdate
{
    private PagerSlidingTabStrip tabs;
    private int currentColor;
    private Menu menu;
    private MyPagerAdapter pageAdapter;
    private DbHelper dbHelper;
    /**
     * Layer built by the previous changeColor call; null until the first call, which is why that
     * call skips the fade.
     */
    private Drawable oldBackground = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_mburoja_tab, container, false);
        // getItem queries this helper whenever a page is built, so it is opened before the adapter
        // is attached to the pager.
        dbHelper = new DbHelper(getContext(), "mburoja");
        mActionBar.onHideShadowActionBar(true);
        mActionBar.onTitleChange("Mburoja");
        setHasOptionsMenu(true);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages live inside this fragment;
        // getItemPosition checks the same manager to find live pages.
        pageAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pageAdapter);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
        tabs.setIndicatorColor(getActivity().getResources().getColor(R.color.light_blue));
        // Each callback only writes a debug log; a page change triggers no other work here.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                Log.d("Cycle", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position)
            {
                Log.d("Cycle", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                Log.d("Cycle", "onPageScrollStateChanged");
            }
        });
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Each tab gets a sixth of the screen width as padding on both sides: a display 1080 px
        // wide gives 180 px left and 180 px right.
        tabs.setTabPaddingLeftRight(width / 6);
        tabs.setAllCaps(false);
        tabs.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL), Typeface.NORMAL);
        // On this first call oldBackground is null, so nothing animates and the layer is only
        // recorded.
        changeColor(Color.WHITE);
        return view;
    }

    /**
     * Sets the tab strip to newColor directly, then builds a two-layer drawable with that color
     * under a transparent layer for the action bar. When an earlier layer exists, the platform
     * action bar cross-fades from it to the new one over 200 ms. If the activity has no such
     * action bar, the transition still starts but is shown nowhere. The new layer and color are
     * then kept for the next call.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void changeColor(int newColor)
    {
        tabs.setBackgroundColor(newColor);
        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        if (oldBackground != null)
        {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
            if (getActivity().getActionBar() != null)
                getActivity().getActionBar().setBackgroundDrawable(td);
            td.startTransition(200);
        }
        oldBackground = ld;
        currentColor = newColor;
    }

    /**
     * Called by either page when a bookmark changes. notifyDataSetChanged asks getItemPosition
     * about each live page, which forces those pages to be rebuilt from the database.
     */
    @Override
    public void onBookMarkChanged()
    {
        pageAdapter.notifyDataSetChanged();
        // Repeats the onHideShadowActionBar(true) call that onCreateView made.
        mActionBar.onHideShadowActionBar(true);
    }

    /**
     * Does the same rebuild as for bookmarks, without touching the action bar.
     */
    @Override
    public void onBookReaderSettingsChanged()
    {
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * Two fixed pages whose count comes from TITLES: position 0 is the list fragment and position
     * 1 the bookmark reader.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter
    {
        private final String[] TITLES = {"LUTJET", "TE PREFERUARAT"};
        private NFragment FRAGMENTS[];

        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return TITLES[position];
        }

        /**
         * Any page fragment still held by the child fragment manager answers POSITION_NONE, so
         * FragmentStatePagerAdapter drops it and calls getItem again; that is how
         * notifyDataSetChanged reloads the data. Objects not found there answer
         * POSITION_UNCHANGED.
         */
        @Override
        public int getItemPosition(Object object)
        {
            return getChildFragmentManager().getFragments().contains(object) ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public int getCount()
        {
            return TITLES.length;
        }

        /**
         * Builds fresh fragments on every call, each reading the database anew, and replaces
         * FRAGMENTS with them. Only the element at position goes back to the pager.
         */
        @Override
        public Fragment getItem(int position)
        {
            ArrayList<BookData> bookList = new ArrayList<>();
            ArrayList<MburojaData> bookMarkData = dbHelper.getMburojaChapters();
            for (MburojaData mburoja : bookMarkData)
            {
                // Each row becomes one BookData, copying the getMburojaId, getShqip, getArab,
                // getLatin and getFusnota values in that order.
                bookList.add(new BookData(mburoja.getMburojaId(), mburoja.getShqip(), mburoja.getArab(), mburoja.getLatin(), mburoja.getFusnota()));
            }
            BookInfo bookInfo = new BookInfo(bookList, "");
            MburojaBookReaderFragment bookReader = new MburojaBookReaderFragment(bookInfo);
            bookReader.setListener(MburojaTabFragment.this);
            bookReader.setFromBookmark(false);

            ArrayList<BookData> bookListB = new ArrayList<>();
            // -101 selects the bookmarked entries
            ArrayList<MburojaData> bookMarkDataB = dbHelper.getMburojaData(-101);
            for (MburojaData mburoja : bookMarkDataB)
            {
                bookListB.add(new BookData(mburoja.getMburojaId(), mburoja.getShqip(), mburoja.getArab(), mburoja.getLatin(), mburoja.getFusnota()));
            }
            BookInfo bookInfoB = new BookInfo(bookListB, "");
            MburojaBookReaderFragment bookReaderB = new MburojaBookReaderFragment(bookInfoB);
            bookReaderB.setListener(MburojaTabFragment.this);
            // true marks this reader as the bookmark view, unlike the first reader, which passes
            // false.
            bookReaderB.setFromBookmark(true);

            MburojaListFragment hlf = new MburojaListFragment();
            hlf.setBookmarkListener(MburojaTabFragment.this);
            // The index order must match TITLES: 0 is the list and 1 the bookmark reader.
            FRAGMENTS = new NFragment[]{hlf, bookReaderB};
            return FRAGMENTS[position];
        }
    }

    @Override
    public void onDestroy()
    {
        // Stores "quran_closed" as true before the superclass teardown runs.
        Util.savePreferences(getContext(), "quran_closed", true);
        super.onDestroy();
    }
}
