/*
 * Hosts a ViewPager with two pages and links it to a PagerSlidingTabStrip that shows the page
 * titles. The pager's adapter uses the child fragment manager, so the page fragments belong to
 * this fragment rather than to the activity.
 */
package app.privimex.fragments.namazi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.privimex.R;
import app.privimex.fragments.lutje.LutjeListFragment;
import app.privimex.fragments.parents.NFragment;

import com.astuetz.PagerSlidingTabStrip;

/**
 * Namazi tile: two tabs, the farz prayers (NamaziListFragment) and the supplications
 * (LutjeListFragment).
 */
public class NamaziTabFragment extends NFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_layout, container, false);
        mActionBar.onHideShadowActionBar(true);
        mActionBar.onTitleChange("Namazi");
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // With FragmentStatePagerAdapter, a page that moves far enough off screen is destroyed and
        // only its saved state is kept. Each page fragment must therefore be able to rebuild
        // itself from that state.
        pager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        // The strip gets the pager only after the pager has its adapter, since the strip reads the
        // page count and titles from that adapter.
        tabs.setViewPager(pager);
        tabs.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
        tabs.setIndicatorColor(getActivity().getResources().getColor(R.color.light_blue));
        tabs.setAllCaps(false);
        tabs.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * Page 0 is the farz list and page 1 the supplications; TITLES sets the page count.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final String[] TITLES = {
                "FARZET",
                "LUTJET"
        };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. Any position other than 0 yields the supplication
            // list, so adding a third title to TITLES would show a second LutjeListFragment.
            return position == 0 ? new NamaziListFragment() : new LutjeListFragment();
        }
    }
}
