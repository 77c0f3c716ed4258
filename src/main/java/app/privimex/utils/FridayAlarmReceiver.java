package app.privimex.utils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import app.privimex.MainActivity;
import app.privimex.R;

import java.util.Calendar;

/**
 * Weekly Friday reminder. startFridayAlarm sets an alarm that repeats every Friday; each alarm
 * posts a notification that opens MainActivity with "from_friday", which shows surah 18.
 */
public class FridayAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("from_friday", true);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Its own request code: the Quran reminder's intent to MainActivity (code 0) differs only
        // in extras, which do not tell PendingIntents apart.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 181818, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_icon);
        builder.setContentTitle("Namazi");
        builder.setContentText("Sot është xhuma, lexoni suren El-Kehf.");
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(181818, builder.build());
    }

    /**
     * Saves "i-f-n-a" so MainActivity sets the alarm only once, then repeats it weekly from the
     * coming Friday at 10:00.
     */
    public void startFridayAlarm(Context context) {
        Util.savePreferences(context, "i-f-n-a", true);

        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }

        Intent intent = new Intent(context, FridayAlarmReceiver.class);
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 181818, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, mPendingIntent);
    }
}
