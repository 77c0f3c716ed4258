/*
 * Tests the prayer-guide tabs. In the farz list, each row opens its prayer page. Sound icons on a
 * page start, pause and replace a MediaPlayer. The row's video button opens a player screen, and
 * the other tab lists supplications. A second test checks that backing out of the screen leaves a
 * single fragment in the activity's manager. The player helper reads a page's private MediaPlayer
 * by reflection so that the test can check the exact instance.
 */
package app.privimex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.fragments.namazi.NamaziAkshamitFragment;
import app.privimex.fragments.namazi.NamaziDrekaFragment;
import app.privimex.fragments.namazi.NamaziIkindiaFragment;
import app.privimex.fragments.namazi.NamaziJaciaFragment;
import app.privimex.fragments.namazi.NamaziSabahuFragment;
import app.privimex.fragments.namazi.NamaziTabFragment;
import app.privimex.fragments.parents.NNamaziFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NamaziTest {

    /**
     * Reads the field "mp" declared on NNamaziFragment from the given page and returns whatever it
     * holds, which may be null.
     */
    private static MediaPlayer player(Fragment page) throws Exception {
        Field mp = NNamaziFragment.class.getDeclaredField("mp");
        mp.setAccessible(true);
        return (MediaPlayer) mp.get(page);
    }

    @Test
    public void farzRowsOpenTheirPagesSoundsPlayVideoOpensAndLutjeTabLists() throws Exception {
        MainActivity a = TestSupport.startMain();
        assertTrue(TestSupport.openTile(a, R.id.home_namazi_tv) instanceof NamaziTabFragment);
        ListView list = (ListView) a.findViewById(R.id.namazi_list_listview);
        assertEquals(5, list.getAdapter().getCount());

        Class<?>[] pages = {NamaziSabahuFragment.class, NamaziDrekaFragment.class, NamaziIkindiaFragment.class,
                NamaziAkshamitFragment.class, NamaziJaciaFragment.class};
        // A null entry means that page's title view is not checked.
        String[] titles = {null, "Dreka", "Ikindia", null, "Jacia"};
        for (int i = 0; i < pages.length; i++) {
            // Clicks with a freshly bound row whose position and id are both i, as the list's own
            // tap would.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Fragment page = TestSupport.current(a);
            assertEquals(pages[i], page.getClass());
            if (titles[i] != null) {
                assertEquals(titles[i], ((TextView) page.getView().findViewById(R.id.namazi_4_rekate_farz_tittle)).getText().toString());
            }
            // Only the first page, Sabahu, runs the sound-toggle checks.
            if (i == 0) {
                ImageView fatiha = (ImageView) page.getView().findViewById(R.id.FatihaSoundOn);
                fatiha.performClick();
                // The first tap starts playback, and the icon must come from the soundon drawable.
                assertEquals(R.drawable.soundon, shadowOf(fatiha.getDrawable()).getCreatedFromResId());
                // The icon goes off again only when the player was playing and got paused.
                fatiha.performClick();
                assertEquals(R.drawable.soundoff, shadowOf(fatiha.getDrawable()).getCreatedFromResId());
                // Another sound releases the paused player.
                MediaPlayer paused = player(page);
                page.getView().findViewById(R.id.IhlasSoundOn).performClick();
                // END is the ShadowMediaPlayer state after release, so starting Ihlas must have
                // released the paused Fatiha player.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
                // Tapping the row again over the shown page adds nothing.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // The same instance is still current, so a repeated tap did not push a second copy
                // of the page.
                assertEquals(page, TestSupport.current(a));
            }
            // The third page, Ikindia, checks that reopening does not resume an older sound.
            if (i == 2) {
                // Keuwther played and paused, then the page reopened: Keuwther's first tap plays Keuwther.
                page.getView().findViewById(R.id.KewtherSoundOnn).performClick();
                page.getView().findViewById(R.id.KewtherSoundOnn).performClick();
                a.getSupportFragmentManager().popBackStackImmediate();
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                TestSupport.current(a).getView().findViewById(R.id.KewtherSoundOnn).performClick();
                // The data source must be the keuwther raw resource, addressed by the package name
                // privimex.app.
                assertEquals(DataSource.toDataSource("android.resource://privimex.app/" + R.raw.keuwther),
                        shadowOf(player(page)).getDataSource());
            }
            // Pops each page so the next pass clicks the list on the tab screen again.
            a.getSupportFragmentManager().popBackStackImmediate();
        }

        View row = list.getAdapter().getView(1, null, list);
        // The button comes from a freshly bound view of row 1, and its click opens the player
        // screen.
        row.findViewById(R.id.farzet_list_item_youtube_btn).performClick();
        View player = TestSupport.current(a).getView();
        // That screen's root view is itself a TextView that shows the video id.
        assertEquals("ey-CS8A_WT0", ((TextView) player).getText().toString());
        a.getSupportFragmentManager().popBackStackImmediate();

        ListView lutje = (ListView) a.findViewById(R.id.lutje_list_listview);
        // The supplications tab must hold more than 30 rows and start with its header string.
        assertTrue(lutje.getAdapter().getCount() > 30);
        assertEquals("Lutje Kuranore:", lutje.getAdapter().getItem(0));
    }

    @Test
    public void leavingTheScreenTakesItsPagesAlong() {
        MainActivity a = TestSupport.startMain();
        TestSupport.openTile(a, R.id.home_namazi_tv);
        a.onBackPressed();
        TestSupport.idle();
        // The activity's manager holds exactly one fragment again once the tab screen is gone, so
        // none of its pages stay added there.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
    }
}
