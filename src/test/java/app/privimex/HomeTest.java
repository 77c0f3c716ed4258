/*
 * Starts MainActivity under Robolectric and checks four things: the home fragment is showing, each
 * of the ten tiles is visible with its expected label, the toolbar title reads Namazi, and opening
 * a tile swaps the navigation icon.
 */
package app.privimex;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.privimex.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsTheHomeGridWithItsTenTiles() {
        MainActivity activity = TestSupport.startMain();
        assertTrue(TestSupport.current(activity) instanceof HomeFragment);

        // tiles and names are parallel arrays: index i of one matches index i of the other, e.g.
        // home_buhariu_tv reads Hadithe. A new tile needs an entry in both arrays at the same
        // position.
        int[] tiles = {R.id.home_namazi_tv, R.id.home_abdesi_tv, R.id.home_takvimi_tv, R.id.home_busulla_tv,
                R.id.home_kurani_tv, R.id.home_tesbih_tv, R.id.home_buhariu_tv, R.id.home_ramazani_tv,
                R.id.home_lutje_tv, R.id.home_emra_tv};
        String[] names = {"Namazi", "Abdesi", "Takvimi", "Busulla", "Kurani", "Tesbih", "Hadithe", "Ramazani",
                "Lutje", "Emra"};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(names[i], ((TextView) activity.findViewById(tiles[i])).getText().toString());
            assertTrue(activity.findViewById(tiles[i]).isShown());
        }
        assertEquals("Namazi", ((TextView) activity.findViewById(R.id.namazi_actionbar_toolbar_title)).getText().toString());
        // Home shows the close icon; a tile turns it into the back icon.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        // The shadow reports the resource id the drawable was created from, so the icon is checked
        // by resource rather than by pixels.
        assertEquals(R.drawable.ic_close_back, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        TestSupport.openTile(activity, R.id.home_tesbih_tv);
        assertEquals(R.drawable.ic_back_button, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
    }
}
