/*
 * Shows a list of entries loaded from the "emramusliman" database through
 * DbHelper.getAllMuslimNames, in one of two modes fixed by the "is_from_bookmark" argument. In
 * bookmark mode the gender filter row is hidden and the list is loaded with the second flag true.
 * Otherwise the filter row is shown and the list is reloaded for the gender kept in preferences.
 * Each reload builds a fresh EmraMuslimAdapter that gets the mode and the change listener, which
 * is either set by the holding tab or taken from the parent fragment.
 */
package app.privimex.fragments.emra.musliman;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.privimex.R;
import app.privimex.adapters.EmraMuslimAdapter;
import app.privimex.data.EmraMuslimData;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnEmratChangeListener;
import app.privimex.views.NButtonView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class EmraMuslimListFragment extends NFragment implements View.OnClickListener {

    private ArrayList<EmraMuslimData> emratList;
    private EmraMuslimAdapter adapter;
    private ListView listView;
    /**
     * Gender code last chosen: 1 for the male button, 2 for the female one. It is also saved under
     * "EMRA_GENDRE_SELECTED".
     */
    private int gender;
    private boolean isFromBookmark = false;
    /**
     * Handed to each adapter built here. It stays null until the setter runs or onCreateView falls
     * back to the parent fragment.
     */
    private OnEmratChangeListener listener;

    public EmraMuslimListFragment() {

    }

    /**
     * The flag picks bookmark mode for this instance. It is kept in the arguments, so it also holds
     * for an instance the system recreates through the no-arg constructor.
     */
    public EmraMuslimListFragment(boolean isFromBookmark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_bookmark", isFromBookmark);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_emra_muslim_list, container, false);
        if (getArguments() != null)
            isFromBookmark = getArguments().getBoolean("is_from_bookmark");
        // A recreated page gets no listener through the setter; the tab holding it is the listener.
        if (listener == null)
            listener = (OnEmratChangeListener) getParentFragment();

        onBannerAdsInit((AdView) view.findViewById(R.id.emra_muslim_adview), getActivity());

        // In list mode this first load, which always uses gender 1, is replaced at the end of
        // onCreateView by changeGendre.
        emratList = new ArrayList<>();
        if (isFromBookmark) {
            view.findViewById(R.id.emra_muslim_filter_container).setVisibility(View.GONE);
            emratList = new DbHelper(getContext(), "emramusliman").getAllMuslimNames(1, true);
        } else {
            view.findViewById(R.id.emra_muslim_filter_container).setVisibility(View.VISIBLE);
            emratList = new DbHelper(getContext(), "emramusliman").getAllMuslimNames(1, false);
        }
        view.findViewById(R.id.emra_muslim_filter_male).setOnClickListener(this);
        view.findViewById(R.id.emra_muslim_filter_female).setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.emra_muslim_listview);
        // The adapter takes the mode and listener as they are now, so both must be settled above
        // this line.
        adapter = new EmraMuslimAdapter(getContext(), isFromBookmark, emratList, listener);
        listView.setAdapter(adapter);
        // The saved choice defaults to 1, so a first visit shows gender 1. Bookmark mode skips
        // this step so that its bookmark load stays in place.
        if (!isFromBookmark)
            changeGendre(Util.getPreferences(getContext(), "EMRA_GENDRE_SELECTED", 1));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emra_muslim_filter_male:
                changeGendre(1);
                break;
            case R.id.emra_muslim_filter_female:
                changeGendre(2);
                break;
        }
    }

    /**
     * Stores the choice in the field and in preferences, reloads the list for it into a new
     * adapter and recolours the two buttons. The chosen button gets dark_blue with white text, and
     * the other gets dark_white with dark_grey. Any value other than 1 is styled as the female
     * choice.
     */
    private void changeGendre(int gendre) {
        this.gender = gendre;
        Util.savePreferences(getContext(), "EMRA_GENDRE_SELECTED", gendre);
        listView = (ListView) view.findViewById(R.id.emra_muslim_listview);
        emratList = new DbHelper(getContext(), "emramusliman").getAllMuslimNames(gender, false);
        adapter = new EmraMuslimAdapter(getContext(), isFromBookmark, emratList, listener);
        listView.setAdapter(adapter);

        if (gendre == 1) {
            view.findViewById(R.id.emra_muslim_filter_male).setBackgroundColor(getResources().getColor(R.color.dark_blue));
            ((NButtonView) view.findViewById(R.id.emra_muslim_filter_male)).setTextColor(getResources().getColor(R.color.white));
            view.findViewById(R.id.emra_muslim_filter_female).setBackgroundColor(getResources().getColor(R.color.dark_white));
            ((NButtonView) view.findViewById(R.id.emra_muslim_filter_female)).setTextColor(getResources().getColor(R.color.dark_grey));
        } else {
            view.findViewById(R.id.emra_muslim_filter_female).setBackgroundColor(getResources().getColor(R.color.dark_blue));
            ((NButtonView) view.findViewById(R.id.emra_muslim_filter_female)).setTextColor(getResources().getColor(R.color.white));
            view.findViewById(R.id.emra_muslim_filter_male).setBackgroundColor(getResources().getColor(R.color.dark_white));
            ((NButtonView) view.findViewById(R.id.emra_muslim_filter_male)).setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }

    public void setOnEmratChangeListener(OnEmratChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        Log.d("cycle", "onResume " + isFromBookmark);
        super.onResume();
    }

    public void updateListView() {
        Log.d("Screen", "isFromBookmark " + isFromBookmark);
    }

    /**
     * Reloads the bookmark query (gender 1, flag true) into a new adapter. It uses the inflated
     * view, so it can only run after onCreateView.
     */
    public void updateSavedListView() {
        emratList = new DbHelper(getContext(), "emramusliman").getAllMuslimNames(1, true);
        listView = (ListView) view.findViewById(R.id.emra_muslim_listview);
        adapter = new EmraMuslimAdapter(getContext(), isFromBookmark, emratList, listener);
        listView.setAdapter(adapter);
    }
}
