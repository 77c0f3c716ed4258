/*
 * Posts a prayer-time notification when the alarm fires and schedules the next alarm in a
 * self-repeating chain. onReceive builds a notification from the salah index saved in the
 * preference next_salah_id, then starts NamaziWakefulService, which calls startNotification.
 * startNotification reads the selected city's five times for today from DbHelper and picks the
 * first time not yet passed. It saves that index to next_salah_id, cancels the previous alarm and
 * sets a new one. Two preference values carry state between calls: next_salah_id, which names the
 * salah, and noti_id, the alarm's request code.
 */
package app.privimex.utils.takvimi;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import app.privimex.R;
import app.privimex.data.TakvimiData;
import app.privimex.model.DbHelper;
import app.privimex.utils.Constant;
import app.privimex.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NamaziAlarmReceiver extends WakefulBroadcastReceiver {

    public NamaziAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the service, keeping the device awake while it is launching.
        Intent service = new Intent(context, NamaziWakefulService.class);
        Log.d("Notification", "Received");
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
        notification.setSmallIcon(R.mipmap.ic_icon);
        notification.setContentTitle("Namazi");
        // next_salah_id is read before the service runs startNotification and overwrites it, so
        // the text names the salah whose alarm just fired; the shown code only stores 0 to 4, and
        // 0 is the default.
        notification.setContentText("Koha e "+ Constant.VAKTI_I_HYRE[Util.getPreferences(context, "next_salah_id", 0)]+" ka hyrë.");
        notification.setOnlyAlertOnce(true);
        notification.setSound(notificationSound);
        Util.vibrate(context);
        NotificationManager mNotificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
// mId allows you to update the notification later on.
        int mId = 33;
        // Each firing reuses the same id, so the new notification replaces the earlier one instead
        // of adding another.
        mNotificationManager.notify(mId, notification.build());
        // The service is started last, after the notification is posted, and it schedules the
        // following alarm.
        startWakefulService(context, service);
    }

    /**
     * Schedules an alarm for the next salah time.
     */
    public void startNotification(Context context) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        DbHelper mDbHelper = new DbHelper(context);
        // The city defaults to kosova when none has been chosen.
        String city = Util.getPreferences(context, "country_selected", "kosova");
        SimpleDateFormat sdf_dd_MM = new SimpleDateFormat("dd-MM");
        SimpleDateFormat sdf_full = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        TakvimiData data = mDbHelper.getSalahTime(city, sdf_dd_MM.format(new Date()) + "-2016");
        Log.d("TakvimData", "" + data.toString());
        Calendar sabahu = Calendar.getInstance();
        Calendar drekaC = Calendar.getInstance();
        Calendar ikindiaC = Calendar.getInstance();
        Calendar akshamiC = Calendar.getInstance();
        Calendar jaciaC = Calendar.getInstance();
        Calendar nowC = Calendar.getInstance();
        Calendar nextSalahC = Calendar.getInstance();
        try {
            // Each stored time is joined with today's day and month and the current year, then
            // parsed as one timestamp; a value like 05:12 becomes today at 05:12.
            sabahu.setTime(sdf_full.parse(sdf_dd_MM.format(new Date()) + "-" + sabahu.get(Calendar.YEAR) + " " + data.getSabahu()));
            drekaC.setTime(sdf_full.parse(sdf_dd_MM.format(new Date()) + "-" + drekaC.get(Calendar.YEAR) + " " + data.getDreka()));
            ikindiaC.setTime(sdf_full.parse(sdf_dd_MM.format(new Date()) + "-" + ikindiaC.get(Calendar.YEAR) + " " + data.getIkindia()));
            akshamiC.setTime(sdf_full.parse(sdf_dd_MM.format(new Date()) + "-" + akshamiC.get(Calendar.YEAR) + " " + data.getAkshami()));
            jaciaC.setTime(sdf_full.parse(sdf_dd_MM.format(new Date()) + "-" + jaciaC.get(Calendar.YEAR) + " " + data.getJacia()));
            Calendar[] calendars = {sabahu, drekaC, ikindiaC, akshamiC, jaciaC};
            String[] salahs = {"Sabahu", "Dreka", "Ikindia", "Akshami", "Jacia"};
            for (int i = 0; i < calendars.length; i++) {
                // A compareTo result of zero or less means the current time is at or before this
                // prayer, so the first such prayer wins. For example, at 13:00 with Sabahu 05:00,
                // Dreka 12:30 and Ikindia 15:40, index 2 is chosen.
                if (nowC.compareTo(calendars[i]) <= 0) {
                    Log.d("Compare", "Next Salah: " + salahs[i]);
                    nextSalahC = calendars[i];
                    Util.savePreferences(context, "next_salah_id", i);
                    break;
                } else {
                    Log.d("Compare", "Salah: " + salahs[i]);
                    if (i == calendars.length - 1) {
                        Log.d("NextDay", "next day");
                        // When all five times have passed, nextSalahC still holds the current
                        // moment. It is moved one day ahead, tomorrow's row is read, and Sabahu of
                        // that day becomes the target with index 0.
                        nextSalahC.add(Calendar.DAY_OF_MONTH, 1);
                        data = mDbHelper.getSalahTime(city, sdf_dd_MM.format(nextSalahC.getTime()) + "-2016");
                        nextSalahC.setTime(sdf_full.parse(sdf_dd_MM.format(nextSalahC.getTime()) + "-" + nextSalahC.get(Calendar.YEAR) + " " + data.getSabahu()));
                        Util.savePreferences(context, "next_salah_id", 0);
                        Log.d("NextDay", "Date: " + nextSalahC.getTime());
                    }
                }
            }
            // The alarm scheduled before is cancelled, then each schedule gets a new request code,
            // which stopNotification rebuilds.
            stopNotification(context);
            // The counter goes up only after stopNotification has cancelled the alarm under the
            // old value, because both methods rebuild the PendingIntent from the current noti_id.
            Util.savePreferences(context, "noti_id", Util.getPreferences(context, "noti_id", 0)+1);
            Intent myIntent = new Intent(context, NamaziAlarmReceiver.class);
            // FLAG_CANCEL_CURRENT drops any pending intent that already uses this request code
            // before it creates the new one.
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, Util.getPreferences(context, "noti_id", 0), myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            long now = Calendar.getInstance().getTimeInMillis();
            long diff = nextSalahC.getTimeInMillis() - now;
            // The wall-clock target is turned into a delay on the elapsed clock. For example,
            // target 18:30 and now 18:00 give diff 1,800,000 ms. Clock changes made after this
            // call are not followed. The alarm wakes the device to fire on time.
            mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + diff, mPendingIntent);
        } catch (ParseException e) {
            // A parse failure exits before stopNotification runs, so the alarm set earlier stays
            // in place and no new one is added.
            e.printStackTrace();
        }
    }

    /**
     * Cancels the scheduled salah alarm.
     */
    public void stopNotification(Context context) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, NamaziAlarmReceiver.class);
        // An alarm is matched by its intent and request code, so this targets only the alarm set
        // under the current noti_id.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, Util.getPreferences(context, "noti_id", 0), myIntent, 0);
        mAlarmManager.cancel(mPendingIntent);
    }
}
