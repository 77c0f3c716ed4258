/*
 * Checks the Mburoja screen against the "mburoja" database: the chapter list, the reader opened
 * from a chapter row, sharing, saving to favourites and deleting from them. Each action is a row
 * tap followed by one of the reader's bottom-menu buttons. Saving is followed by a back press, so
 * the favourites page can then be looked up through page(). The second test repeats saving and
 * deleting after Screens.restore rebuilds the screen, checking that favourites survive each
 * rebuild.
 */
package app.privimex.reader;

import static app.privimex.reader.Screens.list;
import static app.privimex.reader.Screens.page;
import static app.privimex.reader.Screens.row;
import static app.privimex.reader.Screens.tap;
import static app.privimex.reader.Screens.tapRow;
import static app.privimex.reader.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.data.MburojaData;
import app.privimex.fragments.mburoja.muslimanit.MburojaBookReaderFragment;
import app.privimex.fragments.mburoja.muslimanit.MburojaListFragment;
import app.privimex.fragments.mburoja.muslimanit.MburojaTabFragment;
import app.privimex.model.DbHelper;

import com.facebook.FacebookActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MburojaTest {

    @Test
    public void chaptersEntriesShareFavouriteAndDelete() {
        MainActivity a = TestSupport.startMain();
        assertTrue(TestSupport.openTile(a, R.id.home_lutje_tv) instanceof MburojaTabFragment);
        DbHelper db = new DbHelper(a, "mburoja");
        ArrayList<MburojaData> chapters = db.getMburojaChapters();
        ListView shown = list(page(a, MburojaListFragment.class), R.id.mburoja_list_listview);
        assertEquals(chapters.size(), shown.getCount());
        // Chapter rows follow the order of getMburojaChapters, checked here on the second chapter,
        // which both tests open.
        assertEquals(chapters.get(1).getChapterName(), text(row(shown, 1), R.id.mburoja_list_item_name_tv));

        tapRow(shown, 1);
        // Tapping the chapter row makes its reader current, and the reader's rows must match
        // getMburojaData for that chapter's id.
        MburojaBookReaderFragment reader = (MburojaBookReaderFragment) TestSupport.current(a);
        ArrayList<MburojaData> entries = db.getMburojaData(chapters.get(1).getChapterId());
        MburojaData entry = entries.get(0);
        ListView rows = list(reader, R.id.fragment_mburoja_book_listview);
        assertEquals(entries.size(), rows.getCount());
        View first = row(rows, 0);
        assertEquals(entry.getShqip(), text(first, R.id.book_reader_item_shqip_tv));
        assertEquals(entry.getArab(), text(first, R.id.book_reader_item_arabisht_tv));
        assertEquals(entry.getLatin(), text(first, R.id.book_reader_item_transliterum_tv));
        // Each entry row shows four fields: the Albanian, Arabic and Latin texts, with the
        // footnote in the nr field.
        assertEquals(entry.getFusnota(), text(first, R.id.book_reader_item_nr_tv));

        tapRow(rows, 0);
        tap(reader, R.id.mburoja_book_reader_share);
        Intent shared = shadowOf(a).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), shared.getComponent().getClassName());
        // Only the quoted Albanian text is checked inside the string form of the share intent's
        // extras.
        assertTrue(String.valueOf(shared.getExtras()).contains("\"" + entry.getShqip() + "\""));

        // The row is tapped again before saving, as before sharing.
        tapRow(rows, 0);
        tap(reader, R.id.mburoja_book_reader_ruaj);
        a.onBackPressed();
        // The favourites page is a second MburojaBookReaderFragment, found once the back press has
        // left the reader.
        MburojaBookReaderFragment favourites = page(a, MburojaBookReaderFragment.class);
        ListView favs = list(favourites, R.id.fragment_mburoja_book_listview);
        assertEquals(1, favs.getCount());
        assertEquals(entry.getShqip(), text(row(favs, 0), R.id.book_reader_item_shqip_tv));

        tapRow(favs, 0);
        tap(favourites, R.id.mburoja_book_reader_delete_b);
        // The page is looked up again after the delete rather than reusing the fragment held
        // before it.
        favourites = page(a, MburojaBookReaderFragment.class);
        assertEquals(0, list(favourites, R.id.fragment_mburoja_book_listview).getCount());
    }

    private static ListView favourites(MainActivity a) {
        // Reads the favourites list from whichever favourites page page() finds at the time of the
        // call.
        return list(page(a, MburojaBookReaderFragment.class), R.id.fragment_mburoja_book_listview);
    }

    private static void saveFirst(MainActivity a, Fragment reader) {
        // Saves the first row of the given reader through its save button and then presses back.
        tapRow(list(reader, R.id.fragment_mburoja_book_listview), 0);
        tap(reader, R.id.mburoja_book_reader_ruaj);
        a.onBackPressed();
    }

    @Test
    public void screensRebuiltByTheSystemKeepSavingAndShowingFavourites() {
        MainActivity a = TestSupport.startMain();
        TestSupport.openTile(a, R.id.home_lutje_tv);
        tapRow(list(page(a, MburojaListFragment.class), R.id.mburoja_list_listview), 1);
        // The open reader is rebuilt before saving, so the save runs on the fragment that restore
        // returns.
        saveFirst(a, Screens.restore(a));

        // A second rebuild must still show the one saved favourite and let it be deleted down to
        // zero.
        Screens.restore(a);
        assertEquals(1, favourites(a).getCount());
        tapRow(favourites(a), 0);
        tap(page(a, MburojaBookReaderFragment.class), R.id.mburoja_book_reader_delete_b);
        assertEquals(0, favourites(a).getCount());

        // After a third rebuild the chapter list must still open a reader whose save reaches the
        // favourites page.
        Screens.restore(a);
        tapRow(list(page(a, MburojaListFragment.class), R.id.mburoja_list_listview), 1);
        saveFirst(a, TestSupport.current(a));
        assertEquals(1, favourites(a).getCount());
    }
}
