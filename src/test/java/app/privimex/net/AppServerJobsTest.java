/*
 * Runs the app's network jobs against an AppServer on port 8089 that serves stubs/server/data as
 * it is, or a temporary copy with some files replaced. Each test starts MainActivity through
 * TestSupport and then polls the main looper under a time or round limit, since the answers come
 * back from background threads. The start-up notification and its marketing dialog, marketing
 * extras opening a detail screen, the more-apps list, the paged takvim update with its stored
 * versions, and each screen with no server are covered. The server is stopped after every test so
 * the next one can bind the same port.
 */
package app.privimex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.data.TakvimiData;
import app.privimex.fragments.HomeFragment;
import app.privimex.fragments.information.MarketingDetailFragment;
import app.privimex.fragments.information.MoreAppsFragment;
import app.privimex.fragments.takvimi.TakvimiFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.RequestManager;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnResponseListener;

import appserver.AppServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The jobs that talk to the app's server, against the stand-in server on 127.0.0.1:8089. */
@RunWith(RobolectricTestRunner.class)
public class AppServerJobsTest {
    /**
     * A relative path, resolved from the working directory the tests run in.
     */
    private static final Path DATA = Paths.get("stubs/server/data");
    private AppServer server;

    @After
    public void stopServer() {
        // Tests that never start a server leave the field null.
        if (server != null)
            server.stop();
    }

    private void startServer(Path dataDir) throws IOException {
        server = new AppServer(8089, dataDir);
        server.start();
    }

    /** A copy of the server's data with the given files (name, text, name, text...) replaced. */
    private static Path data(String... nameAndText) throws IOException {
        // Every data file is copied first, then each name and text pair overwrites or adds a file
        // as UTF-8; an odd number of arguments ends in ArrayIndexOutOfBoundsException.
        Path dir = Files.createTempDirectory("appserver");
        for (File f : DATA.toFile().listFiles())
            Files.copy(f.toPath(), dir.resolve(f.getName()));
        for (int i = 0; i < nameAndText.length; i += 2)
            Files.write(dir.resolve(nameAndText[i]), nameAndText[i + 1].getBytes("UTF-8"));
        return dir;
    }

    /** Runs the main looper until a dialog shows (at most 15 s). */
    private static Dialog waitForDialog() {
        long start = System.currentTimeMillis();
        // Each round is one TestSupport.idle, about 100 ms of pauses; a null return means no
        // dialog showed in time.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() - start < 15000)
            TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Asks for the notification again and runs the main looper until that answer lands, so the start's one has too. */
    private static void waitForTheNotificationAnswer(MainActivity a) {
        // A one-element array lets the anonymous listener set the flag; success is ignored, so a
        // failed answer also ends the wait.
        final boolean[] answered = {false};
        RequestManager.getNotification(a, new OnResponseListener() {
            @Override
            public void onResponse(String response, int method, boolean success) {
                answered[0] = true;
            }
        });
        long start = System.currentTimeMillis();
        while (!answered[0] && System.currentTimeMillis() - start < 15000)
            TestSupport.idle();
        assertTrue(answered[0]);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertOpened(MainActivity a, String url) {
        // The next activity the app started must be a view intent on exactly that URL.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url, next.getDataString());
    }

    @Test
    public void startShowsTheServersMarketingDialogWhoseOkOpensTheLink() throws Exception {
        startServer(DATA);
        MainActivity a = TestSupport.startMain();
        // The dialog comes from the server's notification answer and shows once that answer lands.
        Dialog dialog = waitForDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertEquals("Aplikacion i ri", text(root, R.id.marketing_dialog_title));
        assertEquals("Provoni aplikacionin tonë të ri me kalendarin hixhri dhe festat e vitit.", text(root, R.id.marketing_dialog_description));
        assertEquals("Njoftim nga zhvilluesit e aplikacionit.", text(root, R.id.marketing_dialog_warning_message));
        assertEquals("Shiko", text(root, R.id.marketing_dialog_ok_btn));
        assertEquals("Mbyll", text(root, R.id.marketing_dialog_cancel_btn));

        // ic_launcher shows until the server's marketing.png, 48 px wide, loads.
        ImageView image = (ImageView) root.findViewById(R.id.marketing_dialog_img);
        // Up to 150 rounds of idle wait for the placeholder to be swapped for the downloaded
        // image.
        for (int i = 0; i < 150 && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_launcher; i++)
            TestSupport.idle();
        assertNotEquals(R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(48, image.getDrawable().getIntrinsicWidth());
        root.findViewById(R.id.marketing_dialog_ok_btn).performClick();
        assertOpened(a, "https://example.org/apps/kalendari-hixhri");
        // The OK button both opens the link and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesTheMarketingDialogAndOpensNothing() throws Exception {
        startServer(DATA);
        MainActivity a = TestSupport.startMain();
        Dialog dialog = waitForDialog();
        dialog.findViewById(R.id.marketing_dialog_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void statusFalseShowsNoDialog() throws Exception {
        // Only notification.json is replaced, so everything else the server serves stays the same.
        startServer(data("notification.json", "{\"status\": false}"));
        // Without this wait, the missing dialog could just mean no answer had arrived yet.
        waitForTheNotificationAnswer(TestSupport.startMain());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void marketingExtrasOpenTheDetailWhoseButtonOpensItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("title", "Ramazani").putExtra("description", "Udhëzuesi i agjërimit.")
                .putExtra("button_name", "Lexo").putExtra("url", "https://example.org/ramazani").putExtra("img_url", "");
        // Marketing extras on the launch intent open MarketingDetailFragment straight away, with
        // no server needed.
        MainActivity a = TestSupport.startMain(intent);
        MarketingDetailFragment detail = (MarketingDetailFragment) TestSupport.current(a);
        View v = detail.getView();
        assertEquals("Ramazani", text(v, R.id.banner_detail_title));
        assertEquals("Udhëzuesi i agjërimit.", text(v, R.id.banner_detail_description));
        assertEquals("Lexo", text(v, R.id.banner_detail_button));
        v.findViewById(R.id.banner_detail_button).performClick();
        assertOpened(a, "https://example.org/ramazani");
    }

    @Test
    public void informationAppsListsTheServersAppsAndATapOpensOne() throws Exception {
        startServer(DATA);
        MainActivity a = TestSupport.startMain();
        // The info menu item opens the information screen, and its apps tile opens the list.
        shadowOf(a).clickMenuItem(R.id.home_menu_info);
        TestSupport.current(a).getView().findViewById(R.id.apps_tjera_tv).performClick();
        View v = TestSupport.current(a).getView();
        ListView list = (ListView) v.findViewById(R.id.more_apps_listview);
        // The list has no adapter until the apps answer lands, so it is polled.
        for (int i = 0; i < 150 && list.getAdapter() == null; i++)
            TestSupport.idle();
        assertEquals(View.GONE, v.findViewById(R.id.apps_progressbar).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        // getView builds row 1 directly to read its texts, and the same position is clicked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Fjalori Arabisht-Shqip", text(row, R.id.app_list_item_title));
        assertEquals("Ekipi zhvillues", text(row, R.id.app_list_item_developer_name));
        list.performItemClick(row, 1, 0);
        assertOpened(a, "https://example.org/apps/fjalori-arabisht");
    }

    private static void setCity(MainActivity a) {
        // Gives the takvimi screen a chosen country and city: Prishtinë in kosova, with id 1.
        Util.savePreferences(a, "t-f-t", false);
        Util.savePreferences(a, "country_selected", "kosova");
        Util.savePreferences(a, "country_selected_grammar", "Kosovë");
        Util.savePreferences(a, "city_selected", "Prishtinë");
        Util.savePreferences(a, "city_id", 1);
    }

    @Test
    public void takvimWithNewerVersionsOnTheServerRunsEveryPageAndStoresTheVersions() throws Exception {
        // Versions 7 and 8 are above the stored ones (the takvim version stays 1 when no update
        // runs, as the offline test shows), so opening takvimi downloads both.
        startServer(data("takvim.version", "7", "shenime.version", "8"));
        MainActivity a = TestSupport.startMain();
        setCity(a);
        assertTrue(TestSupport.openTile(a, R.id.home_takvimi_tv) instanceof TakvimiFragment);
        DbHelper appdata = new DbHelper(a, "appdata");
        // Polls, at most 150 rounds, until the stored takvim version becomes 7.
        for (int i = 0; i < 150 && appdata.getTakvimVersion() != 7; i++)
            TestSupport.idle();

        assertEquals(7, appdata.getTakvimVersion());
        assertEquals(8, appdata.getTakvimShenimeVersion());
        assertTrue(appdata.getTakvimShenime().contains("imsaku është pesëmbëdhjetë minuta para sabahut"));
        // takvim.sql holds 48 statements, 20 a page: kosova is on page 1, mali_i_zi's December on page 3.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        for (String country : new String[]{"kosova", "shqiperia", "maqedonia", "mali_i_zi"}) {
            TakvimiData day = new DbHelper(a).getSalahTime(country, "15-12-2016");
            // A 15-minute gap between imsaku and sabahu on 15-12-2016 in every country shows the
            // downloaded rows were applied; 06:00 minus 05:45 is 900000 ms.
            assertEquals(country, 15 * 60000L, hm.parse(day.getSabahu()).getTime() - hm.parse(day.getImsaku()).getTime());
        }
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        // The success message is the last child added to the content view.
        TextView message = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Takvimi eshte bere me sukses update!", message.getText().toString());
    }

    @Test
    public void withTheServerStoppedEachScreenStillOpens() {
        // No server is started here, so every request fails.
        MainActivity a = TestSupport.startMain();
        assertTrue(TestSupport.current(a) instanceof HomeFragment);
        waitForTheNotificationAnswer(a);
        // A failed notification answer shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(a).clickMenuItem(R.id.home_menu_info);
        TestSupport.current(a).getView().findViewById(R.id.apps_tjera_tv).performClick();
        MoreAppsFragment apps = (MoreAppsFragment) TestSupport.current(a);
        assertEquals(View.GONE, apps.getView().findViewById(R.id.apps_progressbar).getVisibility());
        // With no answer, the list keeps no adapter and the progress bar is hidden.
        assertNull(((ListView) apps.getView().findViewById(R.id.more_apps_listview)).getAdapter());

        // Two pops leave the apps and information screens, back to home where the takvimi tile is.
        a.getSupportFragmentManager().popBackStackImmediate();
        a.getSupportFragmentManager().popBackStackImmediate();
        setCity(a);
        TakvimiFragment takvimi = (TakvimiFragment) TestSupport.openTile(a, R.id.home_takvimi_tv);
        TestSupport.idle();
        // Today's sabahu is read from the 2016 row with the same day and month.
        String sabahu = new DbHelper(a).getSalahTime("kosova", new SimpleDateFormat("dd-MM").format(Calendar.getInstance().getTime()) + "-2016").getSabahu();
        assertEquals(sabahu, text(takvimi.getView(), R.id.takvimi_sabahu));
        // The failed update leaves the stored takvim version at 1.
        assertEquals(1, new DbHelper(a, "appdata").getTakvimVersion());
    }

    @Test
    public void theMarketingDetailSurvivesTheActivityBeingRecreated() {
        // Only the title and url extras are given, and the detail screen opens from them.
        TestSupport.startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("title", "Ramazani").putExtra("url", "https://example.org/ramazani"));
        // Recreating rebuilds the activity from saved state; the title must still show in the
        // restored fragment.
        MainActivity a = TestSupport.recreate();
        assertEquals("Ramazani", text(TestSupport.current(a).getView(), R.id.banner_detail_title));
    }
}
