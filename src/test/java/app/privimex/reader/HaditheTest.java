/*
 * Checks the hadith screen against the "hadithe" database: the collection list, the reader opened
 * from a collection row, sharing, saving to favourites and deleting from them. Each action is a
 * row tap followed by a bottom-menu button. Every save is followed by a back press, so the
 * favourites page can then be looked up and read. The second test repeats saving and deleting
 * after Screens.restore rebuilds the screen, to check that favourites survive each rebuild.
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
import app.privimex.data.HaditheCollectionData;
import app.privimex.data.HaditheData;
import app.privimex.fragments.hadithe.HaditheBookReaderFragment;
import app.privimex.fragments.hadithe.HaditheListFragment;
import app.privimex.fragments.hadithe.HaditheTabFragment;
import app.privimex.model.DbHelper;

import com.facebook.FacebookActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaditheTest {

    @Test
    public void collectionsHadithsShareFavouriteAndDelete() {
        MainActivity a = TestSupport.startMain();
        assertTrue(TestSupport.openTile(a, R.id.home_buhariu_tv) instanceof HaditheTabFragment);
        DbHelper db = new DbHelper(a, "hadithe");
        ArrayList<HaditheCollectionData> collections = db.getHaditheCollection();
        ListView shown = list(page(a, HaditheListFragment.class), R.id.hadithe_list_listview);
        assertEquals(collections.size(), shown.getCount());
        assertEquals(collections.get(0).getName(), text(row(shown, 0), R.id.hadithe_list_item_name_tv));

        tapRow(shown, 0);
        // Tapping a collection row makes the reader for that collection current, and its rows must
        // match getHadithet for the collection's id.
        HaditheBookReaderFragment reader = (HaditheBookReaderFragment) TestSupport.current(a);
        ArrayList<HaditheData> hadiths = db.getHadithet(collections.get(0).getId());
        ListView rows = list(reader, R.id.fragment_buhariu_book_listview);
        assertEquals(hadiths.size(), rows.getCount());
        assertEquals(hadiths.get(0).getText(), text(row(rows, 0), R.id.book_reader_item_shqip_tv));

        // A fresh row tap comes before each bottom-menu action here: once for share and again for
        // save.
        tapRow(rows, 0);
        tap(reader, R.id.buhariu_book_reader_share);
        Intent shared = shadowOf(a).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), shared.getComponent().getClassName());
        // The shared text quotes the hadith and names its collection after " - ( Hadith nga ". The
        // test only checks that the string form of the intent extras contains it.
        assertTrue(String.valueOf(shared.getExtras()).contains(
                "\"" + hadiths.get(0).getText() + "\" - ( Hadith nga " + collections.get(0).getName() + " )"));

        tapRow(rows, 0);
        tap(reader, R.id.buhariu_book_reader_ruaj);
        a.onBackPressed();
        // The favourites page is a second HaditheBookReaderFragment, found through page() once the
        // back press has left the reader.
        HaditheBookReaderFragment favourites = page(a, HaditheBookReaderFragment.class);
        ListView favs = list(favourites, R.id.fragment_buhariu_book_listview);
        assertEquals(1, favs.getCount());
        View fav = row(favs, 0);
        assertEquals(hadiths.get(0).getText(), text(fav, R.id.book_reader_item_shqip_tv));
        // In a favourite row the nr field holds the collection name, not a hadith number.
        assertEquals(collections.get(0).getName(), text(fav, R.id.book_reader_item_nr_tv));

        tapRow(favs, 0);
        // Tapping a favourite must show the bookmark menu layout, which holds the delete button
        // tapped next.
        assertEquals(View.VISIBLE, favourites.getView().findViewById(R.id.buhariu_bottom_menu_layout_bookmark).getVisibility());
        tap(favourites, R.id.buhariu_book_reader_delete_b);
        // The page is looked up again after the delete rather than reusing the fragment held
        // before it.
        favourites = page(a, HaditheBookReaderFragment.class);
        assertEquals(0, list(favourites, R.id.fragment_buhariu_book_listview).getCount());
        assertEquals(View.VISIBLE, favourites.getView().findViewById(R.id.buhariu_fragment_book_no_data).getVisibility());
    }

    private static ListView favourites(MainActivity a) {
        return list(page(a, HaditheBookReaderFragment.class), R.id.fragment_buhariu_book_listview);
    }

    /**
     * Saves the first row of the given reader through its save button and then presses back.
     */
    private static void saveFirst(MainActivity a, Fragment reader) {
        tapRow(list(reader, R.id.fragment_buhariu_book_listview), 0);
        tap(reader, R.id.buhariu_book_reader_ruaj);
        a.onBackPressed();
    }

    @Test
    public void screensRebuiltByTheSystemKeepSavingAndShowingFavourites() {
        MainActivity a = TestSupport.startMain();
        TestSupport.openTile(a, R.id.home_buhariu_tv);
        tapRow(list(page(a, HaditheListFragment.class), R.id.hadithe_list_listview), 0);
        // The open reader is rebuilt before saving, so the save runs on the fragment that restore
        // returns.
        saveFirst(a, Screens.restore(a));

        // A second rebuild must still show the one saved favourite and let it be deleted down to
        // zero.
        Screens.restore(a);
        assertEquals(1, favourites(a).getCount());
        tapRow(favourites(a), 0);
        tap(page(a, HaditheBookReaderFragment.class), R.id.buhariu_book_reader_delete_b);
        assertEquals(0, favourites(a).getCount());

        // After a third rebuild the collection list must still open a reader whose save reaches
        // the favourites page.
        Screens.restore(a);
        tapRow(list(page(a, HaditheListFragment.class), R.id.hadithe_list_listview), 0);
        saveFirst(a, TestSupport.current(a));
        assertEquals(1, favourites(a).getCount());
    }
}
