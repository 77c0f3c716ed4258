/*
 * Opens the information screen from the home menu. It checks that the Facebook like and share
 * widgets are present. Then it clicks each of the four entries in turn, expects the fragment class
 * paired with it, and pops back. The entries and screens arrays are parallel: index i of one goes
 * with index i of the other.
 */
package app.privimex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.fragments.information.AboutAppFragment;
import app.privimex.fragments.information.InformationFragment;
import app.privimex.fragments.information.KontaktiFragment;
import app.privimex.fragments.information.MoreAppsFragment;
import app.privimex.fragments.information.ZhvilluesitFragment;

import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @Test
    public void eachEntryOpensItsScreenAndFacebookButtonsAreThere() {
        MainActivity a = TestSupport.startMain();
        shadowOf(a).clickMenuItem(R.id.home_menu_info);
        View info = TestSupport.current(a).getView();
        assertTrue(TestSupport.current(a) instanceof InformationFragment);
        assertTrue(info.findViewById(R.id.information_likeview) instanceof LikeView);
        assertTrue(info.findViewById(R.id.information_shareview) instanceof ShareButton);

        int[] entries = {R.id.informata_tv, R.id.kontakti_tv, R.id.zhvilluesit_tv, R.id.apps_tjera_tv};
        Class<?>[] screens = {AboutAppFragment.class, KontaktiFragment.class, ZhvilluesitFragment.class, MoreAppsFragment.class};
        // Each pass clicks on the view of whatever fragment is current, so the pop at the end of
        // the previous pass must have restored InformationFragment.
        for (int i = 0; i < entries.length; i++) {
            TestSupport.current(a).getView().findViewById(entries[i]).performClick();
            // Compares exact classes, so a subclass of the expected screen would fail.
            assertEquals(screens[i], TestSupport.current(a).getClass());
            // popBackStackImmediate runs the pop synchronously, so the next assertion sees the
            // information screen without idling.
            a.getSupportFragmentManager().popBackStackImmediate();
            assertTrue(TestSupport.current(a) instanceof InformationFragment);
        }
    }
}
