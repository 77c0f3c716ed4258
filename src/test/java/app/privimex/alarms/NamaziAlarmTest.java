/*
 * Checks the prayer-time alarm chain for one chosen city. NamaziAlarmReceiver.startNotification
 * picks the next of the day's five times from the takvimi table, saves its index as next_salah_id
 * and schedules one elapsed-clock alarm. The receiver posts a notification and starts
 * NamaziWakefulService, which schedules the following time and, with the ezan on, starts
 * TakvimiNotificationActivity. The expected times are computed from the same rows the app reads.
 */
package app.privimex.alarms;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.TakvimiNotificationActivity;
import app.privimex.TestSupport;
import app.privimex.data.TakvimiData;
import app.privimex.model.DbHelper;
import app.privimex.utils.Constant;
import app.privimex.utils.Util;
import app.privimex.utils.takvimi.NamaziAlarmReceiver;
import app.privimex.utils.takvimi.NamaziWakefulService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NamaziAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rows are keyed by date, built below from this day-and-month pattern with -2016 appended,
     * e.g. 15-12-2016.
     */
    private final SimpleDateFormat dayMonth = new SimpleDateFormat("dd-MM");

    @Before
    public void chooseCity() {
        // As HomeFragment saves the chosen country and city (Shkup, whose minutes are 0).
        Util.savePreferences(app, "country_selected", "maqedonia");
        Util.savePreferences(app, "c_i_s", 3);
        Util.savePreferences(app, "city_id", 15);
        Util.savePreferences(app, "city_selected", "Shkup");
        Util.savePreferences(app, "noti_activate", true);
    }

    private TakvimiData row(Calendar day) {
        // Only the year 2016 is stored (DbHelperTest finds no 2017 row), so any date is read from
        // the row with its day and month.
        return new DbHelper(app).getSalahTime("maqedonia", dayMonth.format(day.getTime()) + "-2016");
    }

    /** The wall-clock time of "HH:mm" on that day. */
    private long at(Calendar day, String time) {
        Calendar c = (Calendar) day.clone();
        // Hours and minutes come from fixed positions, so "05:07" gives 5 and 7; seconds and
        // milliseconds are cleared so the result is exactly that minute.
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The one prayer alarm is due at that wall-clock time, on the elapsed clock. */
    private ScheduledAlarm assertScheduledAt(long wallClock) {
        List<ScheduledAlarm> alarms = Alarms.of(NamaziAlarmReceiver.class);
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.get(0).getType());
        // The wall time is moved onto the elapsed clock by the same offset as now: with elapsed
        // now at 1000 s and the time 600 s ahead, the trigger is 1600 s. The 5000 ms margin covers
        // time passing between scheduling and this check.
        assertEquals(SystemClock.elapsedRealtime() + wallClock - System.currentTimeMillis(), alarms.get(0).getTriggerAtMs(), 5000);
        return alarms.get(0);
    }

    private Intent runService() throws Exception {
        // The receiver started this service when the alarm fired; it is taken off the
        // started-services queue here.
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(NamaziWakefulService.class.getName(), work.getComponent().getClassName());
        Alarms.handle(Robolectric.buildService(NamaziWakefulService.class, work).create().get(), work);
        // Returns the activity the service started, or null when it started none.
        return shadowOf(app).getNextStartedActivity();
    }

    private String ezanLabel(Intent intent) {
        // The screen holds a MediaPlayer (read by reflection below), so the raw sounds are
        // registered with the shadow first.
        TestSupport.registerMedia();
        TakvimiNotificationActivity screen = Robolectric.buildActivity(TakvimiNotificationActivity.class, intent).setup().get();
        String label = ((TextView) screen.findViewById(R.id.activity_takvimi_koha_label)).getText().toString();
        screen.findViewById(R.id.activity_takvimi_ndalo_btn).performClick();
        assertTrue(screen.isFinishing());
        return label;
    }

    @Test
    public void startNotificationSchedulesTheNextPrayerAndItsBroadcastNamesIt() throws Exception {
        Calendar day = Calendar.getInstance();
        TakvimiData t = row(day);
        String[] times = {t.getSabahu(), t.getDreka(), t.getIkindia(), t.getAkshami(), t.getJacia()};
        int next = 0;
        long when = -1;
        // Takes the first of the five times, in order, that has not passed: at 14:00 with Dreka at
        // 12:10 and Ikindia at 15:30, next is 2 and the alarm is due at 15:30 today.
        for (int i = 0; i < times.length && when < 0; i++) {
            if (at(day, times[i]) >= System.currentTimeMillis()) {
                next = i;
                when = at(day, times[i]);
            }
        }
        // When all five have passed, the alarm goes to tomorrow's Sabahu and next stays 0.
        if (when < 0) {
            day.add(Calendar.DATE, 1);
            when = at(day, row(day).getSabahu());
        }

        new NamaziAlarmReceiver().startNotification(app);
        // Scheduling again, as a settings change does, replaces the pending alarm.
        new NamaziAlarmReceiver().startNotification(app);
        // The saved id is the index into the five times, the same index that picks the name from
        // Constant.VAKTI_I_HYRE below.
        assertEquals(next, Util.getPreferences(app, "next_salah_id", -1));
        Alarms.manager().fireAlarm(assertScheduledAt(when));
        TestSupport.idle();
        assertEquals("Koha e " + Constant.VAKTI_I_HYRE[next] + " ka hyrë.",
                Alarms.text(shadowOf(Alarms.notifications()).getNotification(33)));

        // With the ezan off the service only schedules the next alarm.
        assertNull(runService());
        assertEquals(3, Util.getPreferences(app, "noti_id", 0));
    }

    @Test
    public void afterJaciaTheServiceSchedulesTomorrowsSabahuAndTheEzanNamesJacia() throws Exception {
        // Every time of today has passed, so the alarm that came in was Jacia's (saved id 4).
        ContentValues passed = new ContentValues();
        // Setting all five to 00:00 makes each of today's times already past, whatever the clock
        // reads.
        for (String column : new String[]{"sabahu", "dreka", "ikindia", "akshami", "jacia"})
            passed.put(column, "00:00");
        Calendar day = Calendar.getInstance();
        new DbHelper(app).getWritableDatabase().update("takvimi", passed, "shteti = ? AND data = ?",
                new String[]{"maqedonia", dayMonth.format(day.getTime()) + "-2016"});
        Util.savePreferences(app, "next_salah_id", 4);
        Util.savePreferences(app, "noti_activate_ezan", true);

        // The receiver reads the saved id 4 for its notification text and starts the service.
        new NamaziAlarmReceiver().onReceive(app, new Intent(app, NamaziAlarmReceiver.class));
        assertEquals("Koha e Jacisë ka hyrë.", Alarms.text(shadowOf(Alarms.notifications()).getNotification(33)));
        Intent ezan = runService();

        // After the last of the five, the service wraps the id back to 0 and schedules tomorrow's
        // Sabahu.
        assertEquals(0, Util.getPreferences(app, "next_salah_id", -1));
        day.add(Calendar.DATE, 1);
        assertScheduledAt(at(day, row(day).getSabahu()));
        assertEquals(TakvimiNotificationActivity.class.getName(), ezan.getComponent().getClassName());
        // The screen reads next_salah_id when it is built; it is now 0 and the label still names
        // Jacia.
        assertEquals("Koha e Jacisë ka hyrë.", ezanLabel(ezan));

        // Any other saved id names the prayer before it.
        Util.savePreferences(app, "next_salah_id", 1);
        assertEquals("Koha e Sabahut ka hyrë.", ezanLabel(ezan));

        // Leaving with Back releases the playing ezan.
        ActivityController<TakvimiNotificationActivity> left = Robolectric.buildActivity(TakvimiNotificationActivity.class, ezan).setup();
        // The player is a private field, so reflection reads it before Back and the lifecycle run
        // to destroy.
        Field mp = TakvimiNotificationActivity.class.getDeclaredField("mp");
        mp.setAccessible(true);
        MediaPlayer playing = (MediaPlayer) mp.get(left.get());
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // END is the shadow MediaPlayer's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }
}
