/*
 * Checks the daily Quran reading reminder: KuraniAlarmReceiver schedules a daily alarm, each
 * firing starts KuraniReaderService, and the service decides from the stored readings whether to
 * post its notification. Readings are written through DbHelper with timestamps moved into the
 * past, and the service runs on the test thread through Alarms.handle.
 */
package app.privimex.alarms;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import app.privimex.MainActivity;
import app.privimex.TestSupport;
import app.privimex.model.DbHelper;
import app.privimex.utils.kurani.KuraniAlarmReceiver;
import app.privimex.utils.kurani.KuraniReaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KuraniReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void readDaysAgo(int days) {
        // Stores one reading of surah 1 whose start and end are both now minus the given days, in
        // the yyyy-MM-dd HH:mm:ss form that DbHelperTest also uses.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        new DbHelper(app).insertReadingKuran(1, time, time);
    }

    /** Runs the service the receiver started; returns the reminder it posted, or null. */
    private Notification runService() throws Exception {
        // Clearing every notification first means a null result speaks only for this run of the
        // service.
        Alarms.notifications().cancelAll();
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(KuraniReaderService.class.getName(), work.getComponent().getClassName());
        Alarms.handle(Robolectric.buildService(KuraniReaderService.class, work).create().get(), work);
        return shadowOf(Alarms.notifications()).getNotification(171717);
    }

    @Test
    public void dailyAlarmRemindsOnlyAfterThreeDaysWithoutReading() throws Exception {
        // A last reading three days ago is old enough for the reminder.
        readDaysAgo(3);
        new KuraniAlarmReceiver().startKuranNotification(app);
        List<ScheduledAlarm> alarms = Alarms.of(KuraniAlarmReceiver.class);
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
        Alarms.manager().fireAlarm(alarms.get(0));
        TestSupport.idle();

        Notification reminder = runService();
        assertEquals("Kanë kaluar me shumë se 2 ditë pa lexuarë Kuran!", Alarms.text(reminder));
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // A newer reading two days ago becomes the latest one, so the next run posts nothing;
        // calling onReceive directly starts the service again without firing the alarm.
        readDaysAgo(2);
        new KuraniAlarmReceiver().onReceive(app, new Intent(app, KuraniAlarmReceiver.class));
        assertNull(runService());
    }

    @Test
    public void turnedOffReminderCancelsTheAlarmAndPostsNothing() throws Exception {
        new KuraniAlarmReceiver().startKuranNotification(app);
        // Stopping cancels the alarm that start scheduled, leaving none for this receiver.
        new KuraniAlarmReceiver().stopKuranNotification(app);
        assertEquals(0, Alarms.of(KuraniAlarmReceiver.class).size());

        // An alarm already on its way still comes in.
        new KuraniAlarmReceiver().onReceive(app, new Intent(app, KuraniAlarmReceiver.class));
        assertNull(runService());
    }
}
