/*
 * Hosts a two-page ViewPager of EmraMuslimListFragment pages, the first in list mode and the
 * second in bookmark mode, with a PagerSlidingTabStrip as its tab bar. The fragment is the change
 * listener for both pages. When either page calls onBookmarkUpdate or onListUpdate,
 * notifyDataSetChanged makes the adapter drop and rebuild every page held by the child fragment
 * manager, so each page reloads its data from the database. It also styles the tab strip and sets
 * the action bar title.
 */
package app.privimex.fragments.emra.musliman;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;
import app.privimex.utils.listeners.OnEmratChangeListener;

import com.astuetz.PagerSlidingTabStrip;

public class EmraMuslimTabFragment extends NFragment implements OnEmratChangeListener {
    private MyPagerAdapter pageAdapter;
    private EmraMuslimListFragment savedNamesFragment;
    private EmraMuslimListFragment listNamesFragment;
    private PagerSlidingTabStrip tabs;

    private int currentColor;
    private Drawable oldBackground = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_emra_tab_muslim, container, false);

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager ties the pages to this fragment, which lets each page reach
        // it through getParentFragment.
        pageAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pageAdapter);

        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
        tabs.setIndicatorColor(getActivity().getResources().getColor(R.color.light_blue));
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
        // Padding on each side of a tab is an eighth of the display width: a 1080 px wide display
        // gives 1080 / 8 = 135 px.
        tabs.setTabPaddingLeftRight(width / 8);
        tabs.setAllCaps(false);
        tabs.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL), Typeface.NORMAL);
        // Paints the tab strip white. As the first call to changeColor, it starts no action bar
        // transition.
        changeColor(Color.WHITE);
        mActionBar.onHideShadowActionBar(true);
        mActionBar.onTitleChange("Emra Musliman");

        return view;
    }

    @Override
    public void onBookmarkUpdate() {
        pageAdapter.notifyDataSetChanged();
        mActionBar.onTitleChange("Emra Musliman");
    }

    @Override
    public void onListUpdate() {
        pageAdapter.notifyDataSetChanged();
        mActionBar.onTitleChange("Emra Musliman");
    }


    /**
     * Sets the tab strip colour and keeps a layered drawable of that colour over a transparent
     * layer. From the second call on, the action bar background fades from the previous layer to
     * the new one over 200 ms; the first call only stores the layer.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void changeColor(int newColor) {
        tabs.setBackgroundColor(newColor);
        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        if (oldBackground != null) {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
            if (getActivity().getActionBar() != null)
                getActivity().getActionBar().setBackgroundDrawable(td);
            td.startTransition(200);
        }
        oldBackground = ld;
        currentColor = newColor;
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The titles fix the page count at two: index 0 is the full list and index 1 the
         * bookmarks.
         */
        private final String[] TITLES = {"TE GJITHA", "TE PREFERUARAT"};
        private NFragment[] FRAGMENTS;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Every fragment the child manager holds answers POSITION_NONE. After
            // notifyDataSetChanged the pager destroys those pages and asks getItem for new ones,
            // and only objects the manager does not hold stay in place.
            return getChildFragmentManager().getFragments().contains(object) ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Both modes are built on every call and only the one at position is returned. The two
            // fields therefore point at the instances from the latest call, which need not be the
            // pages on screen.
            listNamesFragment = new EmraMuslimListFragment(false);
            listNamesFragment.setOnEmratChangeListener(EmraMuslimTabFragment.this);

            savedNamesFragment = new EmraMuslimListFragment(true);
            savedNamesFragment.setOnEmratChangeListener(EmraMuslimTabFragment.this);

            FRAGMENTS = new NFragment[]{listNamesFragment, savedNamesFragment};
            return FRAGMENTS[position];
        }
    }
}
