package app.privimex;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and taps through it. Robolectric's MediaPlayer plays only
 * media it was told about, so the raw sounds are registered first: the host's part, like the
 * missing Google Play services below.
 */
public class TestSupport {

    private static ActivityController<MainActivity> controller;

    public static void registerMedia() {
        int[] sounds = {R.raw.ezan, R.raw.fatiha, R.raw.ihlas, R.raw.keuwther};
        for (int sound : sounds) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://privimex.app/" + sound),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    public static MainActivity startMain() {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static MainActivity startMain(Intent intent) {
        registerMedia();
        // INTERNET is granted at install; a device without Google Play services fails Facebook's
        // bind to its ad id service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** Recreates the last started activity from its saved state, as a configuration change does. */
    public static MainActivity recreate() {
        controller.recreate();
        idle();
        return controller.get();
    }

    public static Fragment openTile(MainActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return current(activity);
    }

    public static Fragment current(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Runs the main looper, with short pauses so that answers from background threads land. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
