/*
 * Drives the prayer-times screen from a fresh start under Robolectric: the first visit asks for a
 * country, then a city, then about notifications, and declining lands on the takvim fragment. The
 * test checks the city label, today's date, the seven times and the next-prayer line against
 * values it rebuilds from the same DbHelper data. It then picks another day through the date
 * picker and checks that day's times. Last, it opens the notes menu. expectedTimes builds the
 * expected times for both days, so both checks apply the same offset rule.
 */
package app.privimex.reader;

import static app.privimex.reader.Screens.menu;
import static app.privimex.reader.Screens.tap;
import static app.privimex.reader.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.data.City;
import app.privimex.data.TakvimiData;
import app.privimex.fragments.takvimi.TakvimiFragment;
import app.privimex.model.DbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TakvimiTest {
    /**
     * The order matches the getters in expectedTimes, so index i pairs each view with its time.
     */
    private static final int[] TIMES = {R.id.takvimi_imsaku, R.id.takvimi_sabahu, R.id.takvimi_lindja_e_diellit,
            R.id.takvimi_dreka, R.id.takvimi_ikindia, R.id.takvimi_akshami, R.id.takvimi_jacia};

    /** The day's seven times for the city, "HH:mm", as the takvim row plus the city's minutes. */
    private static String[] expectedTimes(DbHelper db, Calendar day, int minutes) throws Exception {
        // The row is looked up under the day's "dd-MM" plus the fixed suffix "-2016", so 15
        // January of any year reads the row "15-01-2016".
        TakvimiData row = db.getSalahTime("kosova", new SimpleDateFormat("dd-MM").format(day.getTime()) + "-2016");
        String[] times = {row.getImsaku(), row.getSabahu(), row.getLindjaEDiellit(), row.getDreka(),
                row.getIkindia(), row.getAkshami(), row.getJacia()};
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // Adds the city's minutes as milliseconds and formats again; formatting drops the date, so
        // a shift past midnight wraps, e.g. "23:50" plus 15 minutes gives "00:05".
        for (int i = 0; i < times.length; i++)
            times[i] = hm.format(hm.parse(times[i]).getTime() + minutes * 60000L);
        return times;
    }

    @Test
    public void firstVisitPicksCityThenShowsTheDayNextPrayerOtherDateAndNotes() throws Exception {
        MainActivity a = TestSupport.startMain();
        DbHelper db = new DbHelper(a);
        TestSupport.openTile(a, R.id.home_takvimi_tv);
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kosovë", shadowOf(countries).getItems()[0].toString());
        shadowOf(countries).clickOnItem(0);
        TestSupport.idle();

        ArrayList<City> cities = db.getCities(1);
        // Takes the first city with a nonzero offset so the check can tell the offset was applied;
        // if no city has one, cities.get throws IndexOutOfBoundsException.
        int pick = 0;
        while (db.getDifferencesTime(cities.get(pick).getId()) == 0)
            pick++;
        City city = cities.get(pick);
        int minutes = db.getDifferencesTime(city.getId());
        AlertDialog cityDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Relies on the city dialog listing cities in getCities(1) order, so index pick names the
        // same city.
        assertEquals(city.getName(), shadowOf(cityDialog).getItems()[pick].toString());
        shadowOf(cityDialog).clickOnItem(pick);
        TestSupport.idle();
        // Notifications: "Jo" goes straight to the takvim.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cast fails here if declining notifications led anywhere but the takvim.
        TakvimiFragment takvimi = (TakvimiFragment) TestSupport.current(a);
        View v = takvimi.getView();

        Calendar now = Calendar.getInstance();
        assertEquals(city.getName() + ", Kosovë", text(v, R.id.takvimi_country_selected_tv));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(now.getTime()), text(v, R.id.takvimi_date_tv));
        String[] today = expectedTimes(db, now, minutes);
        for (int i = 0; i < TIMES.length; i++)
            assertEquals(today[i], text(v, TIMES[i]));

        // The next prayer is the first time still ahead, sunrise giving way to Dreka.
        String[] names = {"Imsaku", "Sabahu", "Lindje", "Dreka", "Ikindia", "Akshami", "Jacia"};
        String clock = new SimpleDateFormat("HH:mm").format(now.getTime());
        String next = "ALLAHU jua pranoftë namazet e ditës së sotme. Koha e Jacis ka hyrë...";
        // Walking from last to first leaves next on the earliest time still ahead; index 2,
        // sunrise, maps to "Dreka". At 05:00 with times 04:10, 04:30, 06:00, … the loop ends at
        // i=2 and expects "Dreka". If none is ahead the closing message stays. String order works
        // because both sides are zero-padded "HH:mm".
        for (int i = names.length - 1; i >= 0; i--)
            if (clock.compareTo(today[i]) < 0)
                next = names[i == 2 ? 3 : i];
        assertEquals(next, text(v, R.id.takvimi_koha_hyre));

        tap(takvimi, R.id.takvimi_ndrysho_daten_btn);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar other = Calendar.getInstance();
        // Picks 15 July when the month is January, otherwise 15 January, so the new date is always
        // in a different month from today.
        other.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) == 0 ? 6 : 0, 15);
        picker.updateDate(other.get(Calendar.YEAR), other.get(Calendar.MONTH), 15);
        // The positive button commits the date, and idle lets the fragment redraw before the views
        // are read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(other.getTime()), text(v, R.id.takvimi_date_tv));
        String[] thatDay = expectedTimes(db, other, minutes);
        for (int i = 0; i < TIMES.length; i++)
            assertEquals(thatDay[i], text(v, TIMES[i]));

        menu(a, R.id.takvimi_menu_notes);
        AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
        // The notes text comes from a second DbHelper opened on "appdata" and must equal the
        // dialog message exactly.
        assertEquals(new DbHelper(a, "appdata").getTakvimShenime(), shadowOf(notes).getMessage().toString());
    }
}
