/*
 * Home screen that opens each feature screen from a grid of tiles, each tile being an image plus a
 * label. Every tile click tells the optional listener that home is no longer showing and sets
 * "is_from_home" to false. It then logs a Firebase view-item event named for the target screen,
 * calls showInterstitial and replaces the activity's main container with that screen. The calendar
 * tile first runs a one-time picker. A country dialog loads that country's cities from DbHelper
 * into cityList, and getCities turns them into a city dialog. Choosing a city saves it, clears the
 * first-time flag and offers notification prompts before TakvimiFragment opens. The options menu
 * opens an information screen or a rating prompt that leads to the store listing.
 */
package app.privimex.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.privimex.R;
import app.privimex.data.City;
import app.privimex.fragments.emra.musliman.EmraMuslimTabFragment;
import app.privimex.fragments.hadithe.HaditheTabFragment;
import app.privimex.fragments.information.InformationFragment;
import app.privimex.fragments.kurani.KuraniTabFragment;
import app.privimex.fragments.mburoja.muslimanit.MburojaTabFragment;
import app.privimex.fragments.namazi.NamaziTabFragment;
import app.privimex.fragments.parents.NFragment;
import app.privimex.fragments.parents.NTutorialFragment;
import app.privimex.fragments.ramazani.RamazaniFragment;
import app.privimex.fragments.takvimi.TakvimiFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnBackButtonNeedChange;
import app.privimex.utils.listeners.OnDialogClickListener;
import app.privimex.utils.takvimi.NamaziAlarmReceiver;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Acts as the click listener for every tile; the image and the label of one tile share a single
 * case in onClick.
 */
public class HomeFragment extends NFragment implements View.OnClickListener {
    private SensorManager sensorService;
    private Sensor sensor;
    private OnBackButtonNeedChange listener;
    private GridView gridView;
    /**
     * Values for showListViewDialog's from argument: FROM_CITY makes its item handler read
     * cityList, and any other value runs the country step.
     */
    private final int FROM_COUNTRY = 0, FROM_CITY = 1;
    /**
     * Cities of the most recently picked country, in the order DbHelper returned them; the city
     * dialog's row index is used directly as an index into this list.
     */
    private ArrayList<City> cityList;
    /**
     * One-based country number: dialog row 0 becomes 1. It is passed to DbHelper.getCities and
     * saved as c_i_s.
     */
    private int countryId = 0;
    private DbHelper dbHelper;
    private FirebaseAnalytics mAnalytics;

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment; such an
     * instance has no listener, which is why every use of listener is null-checked.
     */
    public HomeFragment() {}

    /**
     * Takes the listener that is told whether the home screen is showing: true when the view is
     * created, false as soon as a tile is clicked.
     */
    public HomeFragment(OnBackButtonNeedChange listener) {
        this.listener = listener;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        mActionBar.onHideShadowActionBar(false);
        mAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Runs each time the view is rebuilt, including on return via Back, because the replace
        // transactions below destroy this view and popping the back stack recreates it.
        if (listener != null) {
            listener.onHomeScreenSelect(true);
        }

        // Created here so that the country dialog's handler, which can only run after a tile click
        // on this view, can load cities.
        dbHelper = new DbHelper(getContext());

        view.findViewById(R.id.home_namazi_img).setOnClickListener(this);
        view.findViewById(R.id.home_namazi_tv).setOnClickListener(this);
        view.findViewById(R.id.home_abdesi_img).setOnClickListener(this);
        view.findViewById(R.id.home_abdesi_tv).setOnClickListener(this);
        view.findViewById(R.id.home_takvimi_img).setOnClickListener(this);
        view.findViewById(R.id.home_takvimi_tv).setOnClickListener(this);
        view.findViewById(R.id.home_busulla_img).setOnClickListener(this);
        view.findViewById(R.id.home_busulla_tv).setOnClickListener(this);
        view.findViewById(R.id.home_kurani_img).setOnClickListener(this);
        view.findViewById(R.id.home_kurani_tv).setOnClickListener(this);
        view.findViewById(R.id.home_tesbih_img).setOnClickListener(this);
        view.findViewById(R.id.home_tesbih_tv).setOnClickListener(this);
        view.findViewById(R.id.home_buhariu_img).setOnClickListener(this);
        view.findViewById(R.id.home_buhariu_tv).setOnClickListener(this);
        view.findViewById(R.id.home_ramazani_img).setOnClickListener(this);
        view.findViewById(R.id.home_ramazani_tv).setOnClickListener(this);
        view.findViewById(R.id.home_lutje_img).setOnClickListener(this);
        view.findViewById(R.id.home_lutje_tv).setOnClickListener(this);
        view.findViewById(R.id.home_emra_img).setOnClickListener(this);
        view.findViewById(R.id.home_emra_tv).setOnClickListener(this);

        // Sets up interstitial ads with this context; every tile case in onClick calls
        // showInterstitial.
        onInterstitialAdsInit (getContext());
        return view;
    }

    /**
     * Each case logs its target screen, then replaces main_container with it and adds the
     * transaction to the back stack, so Back returns here. An id not listed falls through the
     * switch after only the listener call, the preference write and the bundle setup.
     */
    @Override public void onClick(View v) {
        if (listener != null) {
            listener.onHomeScreenSelect(false);
        }
        Util.savePreferences(getContext(), "is_from_home", false);

        // Bundle shared by all cases: the category is always "screen", and each case adds its own
        // ITEM_NAME before logging VIEW_ITEM.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
        switch (v.getId()) {
            case R.id.home_buhariu_img:
            case R.id.home_buhariu_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "HaditheScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
                // Written before the hadith fragment is created, so any read of hadithe_chapter_id
                // made by that fragment sees 0.
                Util.savePreferences(getContext(), "hadithe_chapter_id", 0);
                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new HaditheTabFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_namazi_img:
            case R.id.home_namazi_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "NamaziScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new NamaziTabFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_abdesi_img:
            case R.id.home_abdesi_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "AbdesiScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new NTutorialFragment("abdesti"))
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_takvimi_img:
            case R.id.home_takvimi_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "TakvimiScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                // t-f-t defaults to true and is set to false only after a city is picked.
                // Cancelling either dialog therefore leaves it true, and the next calendar tap
                // shows the picker again. On a fresh install, for example, the first tap shows the
                // four-country dialog instead of TakvimiFragment.
                boolean isFirstTime = Util.getPreferences(getContext(), "t-f-t", true);
                if (isFirstTime) {
                    // The order of these four names must match the countries array in
                    // showListViewDialog, because the same chosen index selects from both.
                    showListViewDialog(FROM_COUNTRY, "Zgjedh qytetin", new String[] {
                        "Kosovë", "Shqipëri", "Maqedoni", "Mal i zi"
                    });
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, new TakvimiFragment())
                        .addToBackStack(null)
                        .commit();
                }
                break;
            case R.id.home_busulla_img:
            case R.id.home_busulla_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "BusullaScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
                sensorService = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
                sensor = sensorService.getDefaultSensor(Sensor.TYPE_ORIENTATION);

                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new BusullaFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_kurani_img:
            case R.id.home_kurani_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "KuraniScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                // Reset to false on every entry from home, before the Quran tab fragment is
                // created.
                Util.savePreferences(getContext(), "quran_closed", false);
                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new KuraniTabFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_tesbih_img:
            case R.id.home_tesbih_tv:
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "TesbihScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                // Here the event is logged before showInterstitial, while the other cases call
                // showInterstitial first.
                showInterstitial();
                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new TesbihFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_ramazani_img:
            case R.id.home_ramazani_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "RamazaniScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new RamazaniFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_lutje_img:
            case R.id.home_lutje_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "MburojaScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new MburojaTabFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_emra_img:
            case R.id.home_emra_tv:
                showInterstitial();
                // Analytics
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "EmraMuslimanScreen");
                mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

                getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new EmraMuslimTabFragment())
                    .addToBackStack(null)
                    .commit();
                break;
        }
    }

    /**
     * One method serves both picker steps. from tells the item handler whether item indexes the
     * country names or cityList. The country step chains into the city step through getCities.
     */
    private void showListViewDialog(final int from, String titleMessage, final CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleMessage);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            // item is the tapped row. In the city step it also indexes cityList, because getCities
            // built items from that list in the same order.
            public void onClick(DialogInterface dialog, int item) {
                if (from == FROM_CITY) {
                    // The city's name and id are saved, then t-f-t is cleared. The picker is
                    // skipped from then on even if the notification prompts below are dismissed.
                    Util.savePreferences(getContext(), "city_selected", cityList.get(item).getName());
                    Util.savePreferences(getContext(), "city_id", cityList.get(item).getId());
                    Util.savePreferences(getContext(), "t-f-t", false);

                    // Every answer in this chain ends by opening TakvimiFragment. No opens it
                    // directly; Yes starts notifications and asks a second question, and both
                    // answers to that question open it.
                    Util.showDialog(getContext(), "Njoftimet", "A dëshironi te aktivizoni njoftimet?", R.drawable.ic_emra_checked, "Po", "Jo", new OnDialogClickListener() {
                        @Override
                        public void onPositiveOptionSelect() {
                            // Starts notifications through NamaziAlarmReceiver after city_id has
                            // been saved above, then records noti_activate as true.
                            NamaziAlarmReceiver nar = new NamaziAlarmReceiver();
                            nar.startNotification(getContext());
                            Util.savePreferences(getContext(), "noti_activate", true);

                                Util.showDialog(getContext(), "Njoftimet", "A dëshironi te aktivizoni ezanin?", R.drawable.ic_emra_checked, "Po", "Jo", new OnDialogClickListener() {
                                    @Override
                                    public void onPositiveOptionSelect() {
                                        // Only this answer sets noti_activate_ezan; No leaves that
                                        // preference as it was.
                                        Util.savePreferences(getContext(), "noti_activate_ezan", true);

                                        getFragmentManager().beginTransaction()
                                                .replace(R.id.main_container, new TakvimiFragment())
                                                .addToBackStack(null)
                                                .commit();
                                    }

                                    @Override
                                    public void onNegativeOptionSelect() {
                                        getFragmentManager().beginTransaction()
                                                .replace(R.id.main_container, new TakvimiFragment())
                                                .addToBackStack(null)
                                                .commit();
                                    }
                                });
                        }

                        @Override
                        public void onNegativeOptionSelect() {
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.main_container, new TakvimiFragment())
                                    .addToBackStack(null)
                                    .commit();
                        }
                    });

                } else {
                    // Empties the previous country's list before the new list replaces it, when
                    // the country step runs again.
                    if (cityList != null) {
                        cityList.clear();
                    }
                    // Example: tapping the second name (item 1) gives countryId 2, calls
                    // getCities(2), and saves country_selected as "shqiperia" and c_i_s as 2.
                    countryId = item + 1;
                    cityList = dbHelper.getCities(countryId);

                    String[] countries = {
                            "kosova", "shqiperia", "maqedonia", "mali_i_zi"
                    };

                    // items[countryId - 1] is the same row as items[item] and keeps the displayed
                    // spelling; country_selected instead gets the lowercase key from the parallel
                    // array.
                    Util.savePreferences(getContext(), "country_selected_grammar", items[countryId - 1].toString());
                    Util.savePreferences(getContext(), "country_selected", countries[item]);
                    Util.savePreferences(getContext(), "c_i_s", countryId);
                    // Chains straight into the city dialog; the country dialog has already closed,
                    // since a setItems dialog dismisses on a row tap.
                    getCities();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Copies the city names into an array in cityList order, so each row of the city dialog maps
     * back to the same City. If DbHelper returned null, nothing is shown, t-f-t stays true, and
     * the picker runs again on the next calendar tap.
     */
    private void getCities() {
        if (cityList != null) {
            String[] cities = new String[cityList.size()];
            for (int i = 0; i < cityList.size(); i++) {
                cities[i] = cityList.get(i).getName();
            }
            showListViewDialog(FROM_CITY, "Zgjedh qytetin", cities);
        }
    }

    /**
     * Called because onCreateView set setHasOptionsMenu(true); adds the home menu's items.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu_info:
                // Like the tiles, this replaces main_container and adds to the back stack so Back
                // returns home.
                getFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new InformationFragment())
                    .addToBackStack(null)
                    .commit();
                break;
            case R.id.home_menu_rate:
                Util.showDialog(getContext(), "Vlerso", "Ju lutem vlerësoni aplikacionin me noten 5 (ylla)! Allahi ju shpërbleft.", R.drawable.ic_rate_icon, "Në rregull", "Mbyll", new OnDialogClickListener() {
                    @Override
                    public void onPositiveOptionSelect() {
                        // Tries the store app's market URI first; if no activity can handle it,
                        // the catch opens the same listing as a web page.
                        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen from staying in the history once the
                        // user leaves it. NEW_DOCUMENT with MULTIPLE_TASK launches it in its own
                        // task rather than on top of this app.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                        }
                    }

                    // Closing the rating dialog needs no action.
                    @Override
                    public void onNegativeOptionSelect() {

                    }
                });
                break;
        }
        // Both handled cases still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }


}
