/*
 * Checks DbHelper's queries against the databases it opens: the prayer-time table of each country,
 * city minute differences, surah names, reading statistics from rows the tests insert, and the
 * filters of the hadith, mburoja and names data. Each test builds its own DbHelper on the
 * Robolectric application, and noReadingGivesZeroStatistics expects none of the readings inserted
 * by the other test.
 */
package app.privimex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.privimex.data.City;
import app.privimex.data.EmraMuslimData;
import app.privimex.data.TakvimiData;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void takvimHasEveryDayOfEachCountryAndCitiesTheirMinutes() {
        DbHelper db = new DbHelper(context);
        String[] countries = {"kosova", "shqiperia", "maqedonia", "mali_i_zi"};
        for (int i = 0; i < countries.length; i++) {
            // The first day, the leap day and the last day of 2016 bound the stored year.
            for (String day : new String[]{"01-01-2016", "29-02-2016", "31-12-2016"}) {
                TakvimiData t = db.getSalahTime(countries[i], day);
                String[] times = {t.getImsaku(), t.getSabahu(), t.getLindjaEDiellit(), t.getDreka(), t.getIkindia(), t.getAkshami(), t.getJacia()};
                // Zero-padded "HH:mm" strings sort as times do, so compareTo checks that each of
                // the seven times is strictly earlier than the next.
                for (int j = 1; j < times.length; j++)
                    assertTrue(countries[i] + " " + day, times[j - 1].matches("\\d\\d:\\d\\d") && times[j - 1].compareTo(times[j]) < 0);
            }
            // Countries are numbered from 1 in the order of this array for getCities.
            assertFalse(db.getCities(i + 1).isEmpty());
        }
        // A date outside 2016 has no row and gives null.
        assertNull(db.getSalahTime("kosova", "01-01-2017"));

        int prizren = -1;
        for (City city : db.getCities(1))
            if (city.getName().equals("Prizren")) prizren = city.getId();
        assertEquals(2, db.getDifferencesTime(prizren));
        // An unknown city id gives a difference of 0, and surah 0 an empty name.
        assertEquals(0, db.getDifferencesTime(0));
        assertEquals("", db.getSurahName(0));
        assertEquals("El-Kehf", db.getSurahName(18));
    }

    @Test
    public void readingStatisticsCountOnlyThisYear() {
        DbHelper db = new DbHelper(context);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        db.insertReadingKuran(1, year + "-01-10 10:00:00", year + "-01-10 10:30:00");
        db.insertReadingKuran(1, year + "-03-02 20:00:00", year + "-03-02 20:30:00");
        db.insertReadingKuran(18, year + "-03-05 08:00:00", year + "-03-05 08:06:00");
        db.insertReadingKuran(114, (year - 1) + "-03-05 08:00:00", (year - 1) + "-03-05 12:00:00");

        // Only this year's three readings count: (30 + 30 + 6) / 3 = 22 minutes; last year's
        // 240-minute reading is left out.
        assertEquals(22f, db.getAverageReadingTime(), 0.01f);
        // Surah 1 was read twice this year and 18 once; 114 was read only last year, so it is not
        // the least read.
        assertEquals(1, db.getMostReadSurah());
        assertEquals(18, db.getLessReadSurah());
        float[] hours = db.getMonthCharts();
        assertEquals(12, hours.length);
        // Hours per month, January first: 30 minutes is 0.5 h, March holds 30 + 6 = 36 minutes =
        // 0.6 h, and February none.
        assertEquals(0.5f, hours[0], 0.001f);
        assertEquals(0.6f, hours[2], 0.001f);
        assertEquals(0f, hours[1], 0f);

        // hasReadKuran matches a reading on that calendar day.
        assertTrue(db.hasReadKuran(year + "-03-05"));
        assertFalse(db.hasReadKuran(year + "-03-06"));
    }

    @Test
    public void noReadingGivesZeroStatistics() {
        DbHelper db = new DbHelper(context);
        assertEquals(0f, db.getAverageReadingTime(), 0f);
        // With no readings the most read surah is an id whose name is empty, such as 0.
        assertEquals("", db.getSurahName(db.getMostReadSurah()));
    }

    /** The job tests compare each screen with these lists, so only here is their filter checked. */
    @Test
    public void collectionsChaptersAndGendersFilterTheirRows() {
        DbHelper hadithe = new DbHelper(context, true);
        assertEquals(3, hadithe.getHadithet(2).size());
        assertEquals(9, hadithe.getHadithet(-100).size());
        assertEquals(3, new DbHelper(context, "mburoja").getMburojaData(3).size());
        ArrayList<EmraMuslimData> female = new DbHelper(context, "emramusliman").getAllMuslimNames(2, false);
        assertEquals(6, female.size());
        for (EmraMuslimData name : female) assertEquals(2, name.getGendre());
    }
}
