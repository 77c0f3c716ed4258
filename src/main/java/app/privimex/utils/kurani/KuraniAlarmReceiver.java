package app.privimex.utils.kurani;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import app.privimex.utils.Util;

import java.util.Calendar;

/**
 * Receives the daily alarm and hands the work to KuraniReaderService under a wake lock, which the
 * service must release.
 */
public class KuraniAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, KuraniReaderService.class);

        // Start the service, keeping the device awake while it is launching.
        Log.i("SimpleWakefulReceiver", "Starting service @ " + SystemClock.elapsedRealtime());
        startWakefulService(context, service);
    }

    /**
     * Sets a repeating alarm that runs once every 24 hours. When the
     * alarm fires, the app broadcasts an Intent to this WakefulBroadcastReceiver.
     *
     * @param context
     */
    public void startKuranNotification(Context context) {
        // The service only posts a notification while this flag is true, so it is set before the
        // alarm.
        Util.savePreferences(context, "IS_KURAN_NOTIFICATION_ACTIVE", true);

        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Set the alarm to start at 7:00 p.m.
        Calendar calendar = Calendar.getInstance();
        // If this runs after 19:00 the trigger time is already past, and AlarmManager delivers the
        // first alarm right away.
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, KuraniAlarmReceiver.class);
        // The request code and intent must match those in stopKuranNotification, or cancel will
        // not find this alarm.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 988888888, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, mPendingIntent);

    }

    /**
     * Cancels the alarm.
     *
     * @param context
     */
    public void stopKuranNotification(Context context) {
        Util.savePreferences(context, "IS_KURAN_NOTIFICATION_ACTIVE", false);
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same request code and intent as startKuranNotification, so this resolves to the
        // scheduled PendingIntent.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 988888888, new Intent(context, KuraniAlarmReceiver.class), 0);
        mAlarmManager.cancel(mPendingIntent);
    }


}
