/*
 * Builds the takvim settings screen from three controls. Tapping the city line opens a country
 * dialog, then a city dialog filled from the main database's cities for that country. Picking a
 * city saves it, refreshes the line and calls listener.onTakvimPrefFinish. Each checkbox writes
 * its boolean preference on every change, and the notification box also starts or stops
 * NamaziAlarmReceiver's notification.
 */
package app.privimex.fragments.takvimi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.City;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnTakvimPrefListener;
import app.privimex.utils.takvimi.NamaziAlarmReceiver;

import java.util.ArrayList;

/**
 * Takvim settings: the country and city (saved under the keys HomeFragment uses), prayer
 * notifications ("noti_activate", which schedules or cancels the alarm) and the ezan
 * ("noti_activate_ezan"). A new city is reported to the listener so the takvim reloads.
 */
public class TakvimiPreferenceFragment extends NFragment {

    /**
     * Called once for each city picked. It is set only through the constructor.
     */
    private OnTakvimPrefListener listener;
    private TextView cityTv;

    @SuppressLint("ValidFragment")
    public TakvimiPreferenceFragment(OnTakvimPrefListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_takvimi_preference, container, false);
        mActionBar.onTitleChange("Cilësimet");

        cityTv = (TextView) view.findViewById(R.id.takvimi_preference_city_btn);
        showCity();
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as HomeFragment: position + 1 is the database country id.
                final String[] names = {"Kosovë", "Shqipëri", "Maqedoni", "Mal i zi"};
                final String[] keys = {"kosova", "shqiperia", "maqedonia", "mali_i_zi"};
                showList("Zgjedh shtetin", names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // item is the tapped index into names and keys, 0 to 3. Picking Maqedoni
                        // (index 2) saves "Maqedoni", "maqedonia" and country id 3, then loads the
                        // cities whose shteti_id is 3.
                        Util.savePreferences(getContext(), "country_selected_grammar", names[item]);
                        Util.savePreferences(getContext(), "country_selected", keys[item]);
                        Util.savePreferences(getContext(), "c_i_s", item + 1);
                        showCities(new DbHelper(getContext()).getCities(item + 1));
                    }
                });
            }
        });

        CheckBox notiChk = (CheckBox) view.findViewById(R.id.takvimi_preference_njoftimet_chk);
        // The saved state is applied before the listener is attached, so opening the screen does
        // not start or stop the alarm; only a change by the user does.
        notiChk.setChecked(Util.getPreferences(getContext(), "noti_activate", false));
        notiChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Util.savePreferences(getContext(), "noti_activate", isChecked);
                if (isChecked) {
                    new NamaziAlarmReceiver().startNotification(getContext());
                } else {
                    new NamaziAlarmReceiver().stopNotification(getContext());
                }
            }
        });

        CheckBox ezanChk = (CheckBox) view.findViewById(R.id.takvimi_preference_ezan_chk);
        // Same order as the box above. This box only writes its preference and schedules nothing.
        ezanChk.setChecked(Util.getPreferences(getContext(), "noti_activate_ezan", false));
        ezanChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Util.savePreferences(getContext(), "noti_activate_ezan", isChecked);
            }
        });
        return view;
    }

    /**
     * Names are copied into an array in list order, so the dialog index item maps straight back to
     * cities.get(item). An empty city list opens a dialog with no entries to pick.
     */
    private void showCities(final ArrayList<City> cities) {
        String[] names = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getName();
        }
        showList("Zgjedh qytetin", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Both the name and the database id of the city are saved. The listener is called
                // last, after both keys are written and the city line is refreshed.
                Util.savePreferences(getContext(), "city_selected", cities.get(item).getName());
                Util.savePreferences(getContext(), "city_id", cities.get(item).getId());
                showCity();
                listener.onTakvimPrefFinish();
            }
        });
    }

    /**
     * A tap on an entry closes the dialog and passes the entry's index to onClick as item.
     */
    private void showList(String title, CharSequence[] items, DialogInterface.OnClickListener onClick) {
        new AlertDialog.Builder(getContext()).setTitle(title).setItems(items, onClick).show();
    }

    private void showCity() {
        // Reads the two saved names back, city first. With neither saved yet, the line shows only
        // ", ".
        cityTv.setText(Util.getPreferences(getContext(), "city_selected", "") + ", " + Util.getPreferences(getContext(), "country_selected_grammar", ""));
    }
}
