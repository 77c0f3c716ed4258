/*
 * Opens the ablution tile from home and checks that its WebView loaded the bundled abdesti.html
 * asset, then reads that asset to check that it contains an h1 heading.
 */
package app.privimex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbdesiTest {

    @Test
    public void abdesiTileLoadsTheGuidePage() throws Exception {
        MainActivity a = TestSupport.startMain();
        WebView web = (WebView) TestSupport.openTile(a, R.id.home_abdesi_tv).getView().findViewById(R.id.namazi_tutorial_webview);
        assertEquals("file:///android_asset/web/abdesti.html", shadowOf(web).getLastLoadedUrl());
        // The "\\A" delimiter makes Scanner return the whole stream as a single token.
        String page = new Scanner(a.getAssets().open("web/abdesti.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("<h1"));
    }
}
