/*
 * Checks the weekly Friday reminder end to end. The first app start puts one alarm on
 * FridayAlarmReceiver, and firing it posts a notification whose tap intent reopens MainActivity
 * with the from_friday flag. That intent lands in the book reader on surah 18, and the reader's
 * bookmark and Back behaviour in that mode are checked on the same activity. The expected screen
 * contents are read from DbHelper, and alarms are found through the shared Alarms helpers.
 */
package app.privimex.alarms;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.data.AyatData;
import app.privimex.fragments.parents.NBookReaderFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.FridayAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FridayAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSchedulesTheWeeklyFridayAlarmOnce() {
        TestSupport.startMain();
        List<ScheduledAlarm> alarms = Alarms.of(FridayAlarmReceiver.class);
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read back in the default time zone, so its weekday must be Friday
        // there, and it must lie ahead of now.
        assertEquals(Calendar.FRIDAY, at.get(Calendar.DAY_OF_WEEK));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        // With that alarm cancelled, starting again must not schedule it, so the start schedules
        // it only the first time.
        TestSupport.startMain();
        assertEquals(0, Alarms.of(FridayAlarmReceiver.class).size());
    }

    @Test
    public void fridayNotificationOpensSurah18AndLeavingTheReaderClosesTheApp() {
        new FridayAlarmReceiver().startFridayAlarm(app);
        // Scheduling through the receiver and firing its one alarm runs the receiver, which posts
        // the notification checked below.
        Alarms.manager().fireAlarm(Alarms.of(FridayAlarmReceiver.class).get(0));
        TestSupport.idle();

        List<Notification> posted = shadowOf(Alarms.notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_friday", false));

        // The notification's own intent starts the activity, so the reader opens as a real tap
        // would open it.
        MainActivity activity = TestSupport.startMain(open);
        NBookReaderFragment reader = (NBookReaderFragment) TestSupport.current(activity);
        DbHelper db = new DbHelper(app);
        ArrayList<AyatData> verses = db.getAjetet(18);
        assertTrue(verses.size() > 1);
        assertEquals(db.getSurahName(18), ((TextView) activity.findViewById(R.id.namazi_actionbar_toolbar_title)).getText().toString());
        ListView list = (ListView) reader.getView().findViewById(R.id.fragment_book_listview);
        // One list row for each verse that DbHelper returns for surah 18.
        assertEquals(verses.size(), list.getAdapter().getCount());

        // A verse saved from this reader keeps its own number, not the surah's verse count.
        shadowOf(list).performItemClick(0);
        reader.getView().findViewById(R.id.book_reader_ruaj).performClick();
        ArrayList<AyatData> saved = db.getBookmarkAjetet();
        AyatData last = saved.get(saved.size() - 1);
        assertEquals(18, last.getSurahId());
        assertEquals(verses.get(0).getAyatNr(), last.getAyatNr());

        // In this mode Back finishes the activity instead of returning to another screen.
        activity.onBackPressed();
        TestSupport.idle();
        assertTrue(activity.isFinishing());
    }
}
