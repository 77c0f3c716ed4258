/*
 * Opens the Ramadan tile and walks all nine topics. For each, it reads the file name from the
 * adapter item, opens the detail page, checks that its WebView loaded the matching asset, checks
 * that the asset has an h1 heading, and pops back.
 */
package app.privimex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.data.RamazaniData;
import app.privimex.fragments.ramazani.RamazaniDetailFragment;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RamazaniTest {

    @Test
    public void nineTopicsEachOpenTheirPage() throws Exception {
        MainActivity a = TestSupport.startMain();
        ListView list = (ListView) TestSupport.openTile(a, R.id.home_ramazani_tv).getView().findViewById(R.id.ramazani_list_listview);
        assertEquals(9, list.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            // The name is read before the click because it drives both the expected URL and the
            // asset path.
            String name = ((RamazaniData) list.getAdapter().getItem(i)).getFileName();
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Fragment page = TestSupport.current(a);
            assertTrue(page instanceof RamazaniDetailFragment);
            WebView web = (WebView) page.getView().findViewById(R.id.namazi_tutorial_webview);
            assertEquals("file:///android_asset/web/" + name + ".html", shadowOf(web).getLastLoadedUrl());
            String html = new Scanner(a.getAssets().open("web/" + name + ".html"), "UTF-8").useDelimiter("\\A").next();
            // Passing the name as the message shows which topic's page lacks a heading.
            assertTrue(name, html.contains("<h1"));
            // Popping returns to the list so the next position is clicked there.
            a.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
