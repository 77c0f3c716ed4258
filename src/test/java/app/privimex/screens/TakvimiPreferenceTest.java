/*
 * Saves preferences so the takvim opens straight on a known Kosovo city. In settings, the test
 * then picks a city whose minute offset differs, switches notifications on and off, and turns on
 * the ezan option. It checks the saved city id and flags, and counts the alarms aimed at
 * NamaziAlarmReceiver. After going back, it checks that the Sabahu time moved by exactly the
 * difference in offsets. minutes and namaziAlarms read these values back.
 */
package app.privimex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.data.City;
import app.privimex.fragments.takvimi.TakvimiFragment;
import app.privimex.fragments.takvimi.TakvimiPreferenceFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;
import app.privimex.utils.takvimi.NamaziAlarmReceiver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TakvimiPreferenceTest {

    @Test
    public void newCityChangesTimesAndNotificationsAndEzanAreSaved() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Two Kosovo cities with different minutes: the takvim starts on the first.
        ArrayList<City> cities = new DbHelper(ctx).getCities(1);
        int from = 0, to = -1;
        // Finds the first city whose offset differs from city 0's; to stays -1 if none does, and
        // the next assertion fails.
        for (int i = 1; i < cities.size() && to < 0; i++) {
            if (new DbHelper(ctx).getDifferencesTime(cities.get(i).getId()) != new DbHelper(ctx).getDifferencesTime(cities.get(0).getId())) {
                to = i;
            }
        }
        assertTrue(to > 0);
        // The three preferences are written before startMain so that the activity finds them when
        // it starts.
        Util.savePreferences(ctx, "t-f-t", false);
        Util.savePreferences(ctx, "country_selected", "kosova");
        Util.savePreferences(ctx, "city_id", cities.get(from).getId());

        MainActivity a = TestSupport.startMain();
        TestSupport.openTile(a, R.id.home_takvimi_tv);
        int before = minutes(a);
        shadowOf(a).clickMenuItem(R.id.takvimi_menu_settings);
        TakvimiPreferenceFragment pref = (TakvimiPreferenceFragment) TestSupport.current(a);

        pref.getView().findViewById(R.id.takvimi_preference_city_btn).performClick();
        // Item 0 of the first dialog, then index to in the city dialog, which the test assumes
        // lists cities in getCities(1) order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(to);
        TestSupport.idle();
        assertEquals(cities.get(to).getId(), Util.getPreferences(ctx, "city_id", 0));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // The first click must schedule exactly one NamaziAlarmReceiver alarm and save
        // noti_activate as true; the second click must leave none.
        pref.getView().findViewById(R.id.takvimi_preference_njoftimet_chk).performClick();
        assertEquals(1, namaziAlarms(alarms));
        assertTrue(Util.getPreferences(ctx, "noti_activate", false));
        pref.getView().findViewById(R.id.takvimi_preference_njoftimet_chk).performClick();
        assertEquals(0, namaziAlarms(alarms));
        pref.getView().findViewById(R.id.takvimi_preference_ezan_chk).performClick();
        assertTrue(Util.getPreferences(ctx, "noti_activate_ezan", false));

        a.onBackPressed();
        assertTrue(TestSupport.current(a) instanceof TakvimiFragment);
        int delta = new DbHelper(ctx).getDifferencesTime(cities.get(to).getId()) - new DbHelper(ctx).getDifferencesTime(cities.get(from).getId());
        assertNotEquals(0, delta);
        // Java's % can return a negative value, so the sum is wrapped twice into 0..1439: 270
        // (04:30) with delta -5 gives 265, and 5 with delta -10 gives -5, then 1435 (23:55).
        assertEquals(((before + delta) % 1440 + 1440) % 1440, minutes(a));
        assertTrue(((TextView) a.findViewById(R.id.takvimi_country_selected_tv)).getText().toString().startsWith(cities.get(to).getName()));
    }

    /**
     * Turns the Sabahu "HH:mm" text into minutes since midnight, e.g. "04:30" gives 270.
     */
    private static int minutes(MainActivity a) {
        String[] hm = ((TextView) TestSupport.current(a).getView().findViewById(R.id.takvimi_sabahu)).getText().toString().split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    private static int namaziAlarms(ShadowAlarmManager alarms) {
        int n = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Matches on the class name in the component of each alarm's saved intent; an alarm
            // whose intent has no component would throw here.
            if (NamaziAlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                n++;
            }
        }
        return n;
    }
}
