package app.privimex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.privimex.data.AyatData;
import app.privimex.data.BookData;
import app.privimex.data.City;
import app.privimex.data.EmraMuslimData;
import app.privimex.data.Hadithe;
import app.privimex.data.HaditheData;
import app.privimex.data.MburojaData;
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
            for (String day : new String[]{"01-01-2016", "29-02-2016", "31-12-2016"}) {
                TakvimiData t = db.getSalahTime(countries[i], day);
                String[] times = {t.getImsaku(), t.getSabahu(), t.getLindjaEDiellit(), t.getDreka(), t.getIkindia(), t.getAkshami(), t.getJacia()};
                for (int j = 1; j < times.length; j++)
                    assertTrue(countries[i] + " " + day, times[j - 1].matches("\\d\\d:\\d\\d") && times[j - 1].compareTo(times[j]) < 0);
            }
            assertFalse(db.getCities(i + 1).isEmpty());
        }
        assertNull(db.getSalahTime("kosova", "01-01-2017"));

        int prizren = -1;
        for (City city : db.getCities(1))
            if (city.getName().equals("Prizren")) prizren = city.getId();
        assertEquals(2, db.getDifferencesTime(prizren));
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

        assertEquals(22f, db.getAverageReadingTime(), 0.01f);
        assertEquals(1, db.getMostReadSurah());
        assertEquals(18, db.getLessReadSurah());
        float[] hours = db.getMonthCharts();
        assertEquals(12, hours.length);
        assertEquals(0.5f, hours[0], 0.001f);
        assertEquals(0.6f, hours[2], 0.001f);
        assertEquals(0f, hours[1], 0f);

        assertTrue(db.hasReadKuran(year + "-03-05"));
        assertFalse(db.hasReadKuran(year + "-03-06"));
    }

    @Test
    public void noReadingGivesZeroStatistics() {
        DbHelper db = new DbHelper(context);
        assertEquals(0f, db.getAverageReadingTime(), 0f);
        assertEquals("", db.getSurahName(db.getMostReadSurah()));
    }

    @Test
    public void savedVersesAndSearch() {
        DbHelper db = new DbHelper(context);
        ArrayList<BookData> found = db.getSearchAjetet("kërkoj mbrojtje");
        assertEquals(2, found.size());
        assertEquals(113, found.get(0).getSurahId());
        assertEquals(1, found.get(0).getNr());

        AyatData verse = db.getAjetet(112).get(2);
        db.saveAyat(112, verse.getAyatNr(), verse.getAyatShqip(), verse.getAyatArabisht(), verse.getAyatTran());
        ArrayList<AyatData> saved = db.getBookmarkAjetet();
        assertEquals(1, saved.size());
        assertEquals(3, saved.get(0).getAyatNr());
        db.removeBookmark(saved.get(0).getId());
        assertTrue(db.getBookmarkAjetet().isEmpty());
    }

    @Test
    public void favouritesFilters() {
        DbHelper hadithe = new DbHelper(context, true);
        hadithe.setFavoriteHadithe(true, 5);
        ArrayList<Hadithe> favourites = hadithe.getHadithet(true, 0);
        assertEquals(1, favourites.size());
        assertEquals(5, favourites.get(0).getId());
        assertEquals(9, hadithe.getHadithet(false, 0).size());
        ArrayList<HaditheData> collection = hadithe.getHadithet(2);
        assertEquals(3, collection.size());
        assertEquals(9, hadithe.getHadithet(-100).size());
        assertEquals("Sahihu i Muslimit", hadithe.getHaditheName(5));

        DbHelper mburoja = new DbHelper(context, "mburoja");
        mburoja.setFavoriteMburoja(true, 4);
        ArrayList<MburojaData> saved = mburoja.getMburojaData(-101);
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getChapterId());
        assertEquals(1, saved.get(0).getFavorite());
        assertEquals(3, mburoja.getMburojaData(3).size());
        mburoja.setFavoriteMburoja(false, 4);
        assertTrue(mburoja.getMburojaData(-101).isEmpty());
    }

    @Test
    public void savedNamesOfBothGenders() {
        DbHelper emra = new DbHelper(context, "emramusliman");
        ArrayList<EmraMuslimData> female = emra.getAllMuslimNames(2, false);
        assertEquals(6, female.size());
        for (EmraMuslimData name : female) assertEquals(2, name.getGendre());

        emra.bookmarkEmraMusliman(true, female.get(0).getId());
        emra.bookmarkEmraMusliman(true, emra.getAllMuslimNames(1, false).get(0).getId());
        ArrayList<EmraMuslimData> saved = emra.getAllMuslimNames(1, true);
        assertEquals(2, saved.size());
        emra.bookmarkEmraMusliman(false, female.get(0).getId());
        assertEquals(1, emra.getAllMuslimNames(2, true).size());
    }

    @Test
    public void serverUpdateSqlRunsThroughQuery() {
        DbHelper main = new DbHelper(context);
        String sql = "UPDATE takvimi SET sabahu = '04:00' WHERE shteti = 'kosova' AND data = '01-01-2016';\n";
        for (String s : sql.split(";"))
            main.query(s);
        assertEquals("04:00", main.getSalahTime("kosova", "01-01-2016").getSabahu());

        DbHelper appdata = new DbHelper(context, "appdata");
        appdata.query("INSERT OR REPLACE INTO shenime (id, teksti) VALUES (1, 'Shënim i ri')");
        assertEquals("Shënim i ri", appdata.getTakvimShenime());
        appdata.updateTakvimVersion(7);
        appdata.updateTakvimShenimeVersion(3);
        assertEquals(7, appdata.getTakvimVersion());
        assertEquals(3, appdata.getTakvimShenimeVersion());
    }
}
