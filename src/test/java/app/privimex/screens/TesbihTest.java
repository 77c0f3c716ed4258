/*
 * Opens the tesbih counter and taps its background. It checks that 33 taps wrap the count to zero
 * with one 500 ms vibration. It then checks that the second spinner entry sets a target of 100,
 * and that reset clears the count.
 */
package app.privimex.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Spinner;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TesbihTest {

    @Test
    public void thirtyThreeTapsVibrateAndStartOverThenHundredTargetAndReset() {
        MainActivity a = TestSupport.startMain();
        View v = TestSupport.openTile(a, R.id.home_tesbih_tv).getView();
        DonutProgress progress = (DonutProgress) v.findViewById(R.id.tesbih_progress);
        View background = v.findViewById(R.id.tesbih_background);
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);

        // 32 taps stay below the default target, so the count is 32 and the vibrator has not run.
        tap(background, 32);
        assertEquals(32, progress.getProgress());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        // The 33rd tap wraps the progress to 0 and vibrates for 500 ms.
        tap(background, 1);
        assertEquals(0, progress.getProgress());
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        ((Spinner) v.findViewById(R.id.tesbih_spinner)).setSelection(1);
        TestSupport.idle();
        // The second spinner entry raises the maximum to 100.
        assertEquals(100, progress.getMax());
        // 40 taps stay under 100, so nothing wraps and the progress reads 40.
        tap(background, 40);
        assertEquals(40, progress.getProgress());

        v.findViewById(R.id.tesbih_reset_btn).performClick();
        assertEquals(0, progress.getProgress());
    }

    /**
     * Calls performClick the given number of times, with no idling in between.
     */
    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }
}
