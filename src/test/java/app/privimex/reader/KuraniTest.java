/*
 * Exercises the Quran screen against the default database: the surah list, the reader settings,
 * and the share, save, stick and delete actions. It also covers the search page, the reading
 * statistics and the reading-time log. Most tests start through openKurani, reach a reader by
 * tapping a list row, and compare the rows they read back through the Screens helpers with
 * DbHelper queries. Stored preferences are checked directly through Util.getPreferences under the
 * keys the screen writes. Two further tests confirm that leaving the screen removes its pages and
 * that settings rebuilt by restore still work.
 */
package app.privimex.reader;

import static app.privimex.reader.Screens.list;
import static app.privimex.reader.Screens.menu;
import static app.privimex.reader.Screens.page;
import static app.privimex.reader.Screens.row;
import static app.privimex.reader.Screens.shows;
import static app.privimex.reader.Screens.tap;
import static app.privimex.reader.Screens.tapRow;
import static app.privimex.reader.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.adapters.BookAdapter;
import app.privimex.data.AyatData;
import app.privimex.data.BookData;
import app.privimex.fragments.kurani.KuraniListFragment;
import app.privimex.fragments.kurani.KuraniStatsFragment;
import app.privimex.fragments.kurani.KuraniTabFragment;
import app.privimex.fragments.parents.NBookReaderFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;

import com.facebook.FacebookActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KuraniTest {

    private MainActivity openKurani() {
        MainActivity a = TestSupport.startMain();
        // Fails unless opening the tile makes the Quran tab screen the current fragment.
        assertTrue(TestSupport.openTile(a, R.id.home_kurani_tv) instanceof KuraniTabFragment);
        return a;
    }

    /**
     * List positions are zero-based, so position 0 opens surah 1. The reader returned is whatever
     * fragment becomes current after the tap.
     */
    private NBookReaderFragment openSurah(MainActivity a, int position) {
        tapRow(list(page(a, KuraniListFragment.class), R.id.quran_list_listview), position);
        return (NBookReaderFragment) TestSupport.current(a);
    }

    private static void back(MainActivity a) {
        // Each back press is paired with TestSupport.idle before the caller looks up pages again.
        a.onBackPressed();
        TestSupport.idle();
    }

    @Test
    public void surahListReaderWithSettingsShareSaveAndDelete() {
        MainActivity a = openKurani();
        // First visit asks about the reading reminder; "Jo" is remembered.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        // Declining the prompt must still store true under this key, so the first-visit question
        // counts as answered.
        assertTrue(Util.getPreferences(a, "kuran-first-time-notification", false));

        DbHelper db = new DbHelper(a);
        String fatiha = db.getSurahName(1);
        ListView surahs = list(page(a, KuraniListFragment.class), R.id.quran_list_listview);
        // The list holds one row per surah, 114 in all, and its first row shows the name of surah
        // 1.
        assertEquals(114, surahs.getCount());
        assertEquals(fatiha, text(row(surahs, 0), R.id.kurani_list_item_name_tv));

        // Settings: the transliteration is turned off.
        menu(a, R.id.kurani_tab_menu_settings);
        tap(TestSupport.current(a), R.id.kurani_preference_transliterume_chk);
        // The font colour picked in the colour picker is saved and shown in the example.
        tap(TestSupport.current(a), R.id.kurani_preference_font_color);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setProgress(200);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's second child is taken as the seek bar. Moving it to 200 must change only
        // the red part, so the expected colour is rgb(200, 0x42, 0x42), with green and blue each
        // at 0x42.
        int picked = Color.rgb(200, 0x42, 0x42);
        // The example text on the settings page must already show the picked colour before
        // leaving.
        assertEquals(picked, ((TextView) TestSupport.current(a).getView().findViewById(R.id.kurani_preference_example_tv)).getCurrentTextColor());
        back(a);

        NBookReaderFragment reader = openSurah(a, 0);
        // The main toolbar must show the name of surah 1 once the reader opens.
        assertTrue(shows(a.findViewById(R.id.main_toolbar), fatiha));
        ArrayList<AyatData> ayat = db.getAjetet(1);
        ListView verses = list(reader, R.id.fragment_book_listview);
        assertEquals(ayat.size(), verses.getCount());
        View second = row(verses, 1);
        assertEquals(ayat.get(1).getAyatShqip(), text(second, R.id.book_reader_item_shqip_tv));
        assertEquals(ayat.get(1).getAyatArabisht(), text(second, R.id.book_reader_item_arabisht_tv));
        // Transliteration was turned off above, so the Arabic line stays visible while the
        // transliteration line is gone, and the Albanian text takes the picked colour.
        assertEquals(View.VISIBLE, second.findViewById(R.id.book_reader_item_arabisht_tv).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.book_reader_item_transliterum_tv).getVisibility());
        assertEquals(picked, ((TextView) second.findViewById(R.id.book_reader_item_shqip_tv)).getCurrentTextColor());

        // Share hands the quoted verse to Facebook's share dialog.
        tapRow(verses, 1);
        // Tapping a verse must bring up the bottom menu that holds share, save and stick.
        assertEquals(View.VISIBLE, reader.getView().findViewById(R.id.bottom_menu_layout).getVisibility());
        tap(reader, R.id.book_reader_share);
        Intent shared = shadowOf(a).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), shared.getComponent().getClassName());
        // Row index 1 is shared as verse 2: the quote is followed by the surah name, a colon and
        // the one-based number.
        assertTrue(String.valueOf(shared.getExtras()).contains("\"" + ayat.get(1).getAyatShqip() + "\" - " + fatiha + ": 2"));

        tapRow(verses, 1);
        tap(reader, R.id.book_reader_ruaj);
        // Saving must show the confirmation text somewhere in the activity's content view.
        assertTrue(shows(a.findViewById(android.R.id.content), "Ajeti eshte rruajtur me sukses!"));
        back(a);

        NBookReaderFragment saved = page(a, NBookReaderFragment.class);
        ListView savedList = list(saved, R.id.fragment_book_listview);
        assertEquals(1, savedList.getCount());
        // A saved row's nr field joins the surah name and the verse's ayat number with a comma.
        assertEquals(fatiha + ", " + ayat.get(1).getAyatNr(), text(row(savedList, 0), R.id.book_reader_item_nr_tv));
        tapRow(savedList, 0);
        tap(saved, R.id.book_reader_delete_b);
        saved = page(a, NBookReaderFragment.class);
        assertEquals(0, list(saved, R.id.fragment_book_listview).getCount());
        // Deleting the only saved verse leaves the list empty and makes the no-data view visible.
        assertEquals(View.VISIBLE, saved.getView().findViewById(R.id.fragment_book_no_data).getVisibility());
    }

    @Test
    public void aRecycledVerseRowShowsTheArabicAndTransliterationItsVerseHas() {
        ArrayList<BookData> verses = new ArrayList<>();
        verses.add(new BookData(1, 1, "Shqip", "", "", 1));
        verses.add(new BookData(2, 2, "Shqip", "Arabisht", "Transliterim", 1));
        Context context = RuntimeEnvironment.getApplication();
        BookAdapter adapter = new BookAdapter(context, verses, false);
        ListView list = new ListView(context);
        // Row 0 has empty Arabic and transliteration and row 1 has both. Row 0's view is reused
        // for row 1, so any visibility carried over from the emptier row would fail the checks
        // below.
        View recycled = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.book_reader_item_arabisht_tv).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.book_reader_item_transliterum_tv).getVisibility());
    }

    @Test
    public void stickOpensTheMarkedSurahAtTheMarkedVerseWithItsNumbers() {
        MainActivity a = openKurani();
        // Finds the first surah with at least five verses, so that row 3 exists and the list has
        // rows to scroll past. position is the list index, and the surah id is one more.
        int position = 0;
        while (new DbHelper(a).getAjetet(position + 1).size() < 5)
            position++;
        int surahId = position + 1;
        NBookReaderFragment reader = openSurah(a, position);
        tapRow(list(reader, R.id.fragment_book_listview), 3);
        // Stick marks the verse at index 3 of that surah.
        tap(reader, R.id.book_reader_stick);
        back(a);

        menu(a, R.id.kurani_tab_menu_stick);
        NBookReaderFragment stick = (NBookReaderFragment) TestSupport.current(a);
        assertTrue(shows(a.findViewById(R.id.main_toolbar), new DbHelper(a).getSurahName(surahId)));
        ListView verses = list(stick, R.id.fragment_book_listview);
        // The list is measured and laid out at exactly 480 by 100 pixels so that it has a first
        // visible position. That position must be the marked row, 3.
        verses.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        verses.layout(0, 0, 480, 100);
        assertEquals(3, verses.getFirstVisiblePosition());

        // A verse saved from this reader keeps its own number.
        tapRow(verses, 1);
        tap(stick, R.id.book_reader_ruaj);
        back(a);
        ListView saved = list(page(a, NBookReaderFragment.class), R.id.fragment_book_listview);
        AyatData verse = new DbHelper(a).getAjetet(surahId).get(1);
        // Index 1 counts from the top of the adapter, not from the visible row 3, so the expected
        // number is that of the surah's second verse.
        assertEquals(new DbHelper(a).getSurahName(surahId) + ", " + verse.getAyatNr(),
                text(row(saved, 0), R.id.book_reader_item_nr_tv));
    }

    @Test
    public void searchShowsTheVersesHoldingTheText() {
        MainActivity a = openKurani();
        AyatData verse = new DbHelper(a).getAjetet(1).get(0);
        // The second word of surah 1's first verse is the search term, so that verse must be among
        // the results. The verse needs at least two words for split to give index 1.
        String word = verse.getAyatShqip().split(" ")[1];
        menu(a, R.id.kurani_tab_menu_search);
        Fragment search = TestSupport.current(a);
        ((EditText) search.getView().findViewById(R.id.kurani_search_ed)).setText(word);
        tap(search, R.id.kurani_search_btn);

        // The results are a reader fragment nested in the search page's own child manager, inside
        // the search book container.
        Fragment results = search.getChildFragmentManager().findFragmentById(R.id.kurani_search_book_container);
        ListView found = list(results, R.id.fragment_book_listview);
        int at = -1;
        for (int i = 0; i < found.getCount(); i++) {
            String shqip = text(row(found, i), R.id.book_reader_item_shqip_tv);
            // Every result must contain the word, ignoring case. at records the row holding the
            // source verse and must end at 0 or above.
            assertTrue(shqip.toLowerCase().contains(word.toLowerCase()));
            if (shqip.equals(verse.getAyatShqip()))
                at = i;
        }
        assertTrue(at >= 0);

        // Share and stick take the found verse's own surah and number.
        tapRow(found, at);
        tap(results, R.id.book_reader_share);
        assertTrue(String.valueOf(shadowOf(a).getNextStartedActivity().getExtras())
                .contains(" - " + new DbHelper(a).getSurahName(1) + ": " + verse.getAyatNr()));
        tapRow(found, at);
        tap(results, R.id.book_reader_stick);
        assertEquals(1, Util.getPreferences(a, "stick_surah_id", 0));
        // The stuck position is stored zero-based, so verse number n is kept as n - 1; for
        // example, verse 1 is kept as position 0.
        assertEquals(verse.getAyatNr() - 1, Util.getPreferences(a, "stick_position", -1));
    }

    @Test
    public void statisticsShowTheLoggedReading() {
        MainActivity a = TestSupport.startMain();
        DbHelper db = new DbHelper(a);
        // Both readings are dated the 1st of the current month, so they fall into this month's
        // chart column and under this year's label.
        String month = new SimpleDateFormat("yyyy-MM-").format(new Date());
        db.insertReadingKuran(18, month + "01 10:00:00", month + "01 11:30:00");
        // Surah 18 is read for 90 minutes and surah 1 for 30. (90 + 30) / 2 gives the 60m average
        // checked below, with surah 18 as the most read and surah 1 as the least.
        db.insertReadingKuran(1, month + "01 20:00:00", month + "01 20:30:00");

        TestSupport.openTile(a, R.id.home_kurani_tv);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        KuraniStatsFragment stats = page(a, KuraniStatsFragment.class);
        View v = stats.getView();
        assertEquals("60m", text(v, R.id.kurani_stats_minutes_average));
        assertEquals(db.getSurahName(18), text(v, R.id.kurani_stats_most_read));
        assertEquals(db.getSurahName(1), text(v, R.id.kurani_stats_worst_read));
        assertEquals("Statistika për vitin " + Calendar.getInstance().get(Calendar.YEAR) + ":", text(v, R.id.kurani_stats_year_label));
        ColumnChartView chart = (ColumnChartView) v.findViewById(R.id.kurani_stats_chart);
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Columns are indexed by Calendar.MONTH, which is zero-based. The two sessions total 120
        // minutes, and this month's column must hold the value 2.
        assertEquals(2f, chart.getChartData().getColumns().get(thisMonth).getValues().get(0).getValue(), 0.01f);
    }

    @Test
    public void onlyAReaderOpenedFromTheListLogsReadingTime() {
        MainActivity a = openKurani();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DbHelper db = new DbHelper(a);
        // The saved-verses page is a reader too; resuming and pausing it logs nothing.
        TestSupport.current(a).getChildFragmentManager().beginTransaction()
                .detach(page(a, NBookReaderFragment.class)).commitNow();
        // No surah has been opened from the list yet, so no reading may be logged for today.
        assertFalse(db.hasReadKuran(today));

        openSurah(a, 0);
        back(a);
        // Opening one surah from the list and leaving it is enough to log today's reading.
        assertTrue(db.hasReadKuran(today));
    }

    @Test
    public void leavingTheScreenTakesItsPagesAndSearchResultsAlong() {
        MainActivity a = openKurani();
        menu(a, R.id.kurani_tab_menu_search);
        // A search with the field left empty is run before leaving, so any results fragment it
        // adds is part of what must go.
        tap(TestSupport.current(a), R.id.kurani_search_btn);
        back(a);
        back(a);
        // Two back presses leave search and then the screen, and exactly one fragment must remain
        // in the activity.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void settingsRebuiltByTheSystemStillHideAndShowTheMenu() {
        MainActivity a = openKurani();
        menu(a, R.id.kurani_tab_menu_settings);
        // The settings page rebuilt by restore is tapped directly, and the stored transliteration
        // flag must turn false.
        tap(Screens.restore(a), R.id.kurani_preference_transliterume_chk);
        assertFalse(Util.getPreferences(a, "kurani_settings_transliterume", true));
        back(a);
        // This second settings menu call has no assertion; the test passes as long as it succeeds
        // on the rebuilt screen.
        menu(a, R.id.kurani_tab_menu_settings);
    }
}
