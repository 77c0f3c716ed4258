/*
 * Checks the Muslim-names screen against the "emramusliman" database. The screen has two pages:
 * the all-names page, which keeps its filter visible, and the saved-names page, where the filter
 * is gone. page() looks each page up again at every step, because the test expects a save or a
 * restore to rebuild the pages. Rows are read through the shared Screens helpers, and each row's
 * tick box is taken as the row's second child.
 */
package app.privimex.reader;

import static app.privimex.reader.Screens.row;
import static app.privimex.reader.Screens.tap;
import static app.privimex.reader.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.data.EmraMuslimData;
import app.privimex.fragments.emra.musliman.EmraMuslimListFragment;
import app.privimex.fragments.emra.musliman.EmraMuslimTabFragment;
import app.privimex.model.DbHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmraTest {

    /** The all-names page shows the filter; the saved-names page hides it. */
    private static EmraMuslimListFragment page(MainActivity a, boolean saved) {
        TestSupport.idle();
        // found stays null when no page matches, and a later match overwrites an earlier one, so
        // the last matching page in the manager's order is returned.
        EmraMuslimListFragment found = null;
        for (Fragment f : TestSupport.current(a).getChildFragmentManager().getFragments()) {
            if (f instanceof EmraMuslimListFragment && f.isAdded() && f.getView() != null
                    && (f.getView().findViewById(R.id.emra_muslim_filter_container).getVisibility() == View.GONE) == saved)
                found = (EmraMuslimListFragment) f;
        }
        return found;
    }

    private static ListView names(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.emra_muslim_listview);
    }

    private static void assertNames(ArrayList<EmraMuslimData> expected, ListView shown) {
        // The counts must match before the rows are compared one by one, in the order the database
        // returns them.
        assertEquals(expected.size(), shown.getCount());
        for (int i = 0; i < expected.size(); i++)
            assertEquals(expected.get(i).getEmri(), text(row(shown, i), R.id.emra_muslim_emri_tv));
    }

    private static CheckBox box(View row) {
        // Relies on the row layout placing the CheckBox at child index 1, so reordering the row's
        // children would break this cast.
        return (CheckBox) ((ViewGroup) row).getChildAt(1);
    }

    @Test
    public void maleAndFemaleListsAndSavingByTheCheckBox() {
        MainActivity a = TestSupport.startMain();
        assertTrue(TestSupport.openTile(a, R.id.home_emra_tv) instanceof EmraMuslimTabFragment);
        DbHelper db = new DbHelper(a, "emramusliman");
        // The query with 1 matches the list shown before any filter tap, and the query with 2
        // below matches the list after the female filter. Nothing is saved yet, so the saved page
        // starts empty.
        assertNames(db.getAllMuslimNames(1, false), names(page(a, false)));
        assertEquals(0, names(page(a, true)).getCount());

        tap(page(a, false), R.id.emra_muslim_filter_female);
        ArrayList<EmraMuslimData> female = db.getAllMuslimNames(2, false);
        assertNames(female, names(page(a, false)));
        View first = row(names(page(a, false)), 0);
        assertEquals(female.get(0).getKuptimi(), text(first, R.id.emra_muslim_kuptimi_tv));

        // Ticking the first female name saves it: the saved page then holds exactly that one name,
        // shown ticked.
        box(first).performClick();
        TestSupport.idle();
        ListView saved = names(page(a, true));
        assertEquals(1, saved.getCount());
        View savedRow = row(saved, 0);
        assertEquals(female.get(0).getEmri(), text(savedRow, R.id.emra_muslim_emri_tv));
        assertTrue(box(savedRow).isChecked());
        // The rebuilt all-names page keeps the female filter and shows the name as saved.
        assertTrue(box(row(names(page(a, false)), 0)).isChecked());

        // Unticking the same name on the saved page removes it again and leaves that page empty.
        box(savedRow).performClick();
        TestSupport.idle();
        assertEquals(0, names(page(a, true)).getCount());
    }

    @Test
    public void leavingTheScreenTakesItsPagesAlong() {
        MainActivity a = TestSupport.startMain();
        TestSupport.openTile(a, R.id.home_emra_tv);
        a.onBackPressed();
        TestSupport.idle();
        // Going back from the screen must leave a single fragment in the activity's manager, so
        // none of the screen's pages stays behind.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRestoredScreenKeepsTheSavedNamesPageAndItsListener() {
        MainActivity a = TestSupport.startMain();
        TestSupport.openTile(a, R.id.home_emra_tv);
        Screens.restore(a);
        // After the rebuild the saved page starts empty, and ticking a name on the all-names page
        // must still reach it and raise its count from 0 to 1.
        assertEquals(0, names(page(a, true)).getCount());
        box(row(names(page(a, false)), 0)).performClick();
        TestSupport.idle();
        assertEquals(1, names(page(a, true)).getCount());
    }
}
