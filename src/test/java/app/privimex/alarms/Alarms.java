/*
 * The tests schedule through the app's receivers and then look the results up here. Alarms are
 * picked by the class named in the saved intent of their PendingIntent, notifications come from
 * the NotificationManager through its shadow, and service work runs by reflection. No state is
 * kept, so every call reads the shadows as they are at that moment.
 */
package app.privimex.alarms;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the alarm tests share: the scheduled alarms of one receiver, posted notifications, running a service. */
class Alarms {

    static ShadowAlarmManager manager() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    static List<ScheduledAlarm> of(Class<?> receiver) {
        List<ScheduledAlarm> list = new ArrayList<>();
        for (ScheduledAlarm alarm : manager().getScheduledAlarms()) {
            // Matches on the component's class name in the saved intent, so only alarms aimed at
            // that receiver class are kept.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                list.add(alarm);
        }
        return list;
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static String text(Notification n) {
        // String.valueOf turns a missing text into the string "null" rather than returning null.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Runs the service's work on the test thread, as its worker thread would. */
    static void handle(IntentService service, Intent intent) throws Exception {
        // onHandleIntent is protected, so it is looked up on IntentService and made accessible;
        // invoking it runs the subclass's override.
        Method m = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(service, intent);
    }
}
