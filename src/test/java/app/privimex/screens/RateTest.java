/*
 * Checks that choosing rate from the home menu and confirming the dialog starts a VIEW intent on
 * the store's market URI for the package privimex.app.
 */
package app.privimex.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void rateOpensTheStoreLink() {
        MainActivity a = TestSupport.startMain();
        shadowOf(a).clickMenuItem(R.id.home_menu_rate);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the click's work run before the started activity is read back.
        TestSupport.idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=privimex.app", store.getDataString());
    }
}
