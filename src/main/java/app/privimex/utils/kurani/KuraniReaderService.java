/*
 * Runs each time the alarm wakes the service. It checks the database for a Quran reading on each
 * of the last N days, stopping at the first day that has one; N comes from the
 * KURAN_NOTIFICATION_DAY preference and defaults to 3. If no such day is found and the reminder is
 * switched on, it posts a notification with sound and vibration that opens the main screen. Every
 * exit completes the wakeful intent, so the wake lock held since the receiver started the service
 * is released.
 */
package app.privimex.utils.kurani;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class KuraniReaderService extends IntentService {
    public KuraniReaderService() {
        super("");
    }

    public KuraniReaderService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.d("KuranService", "onHandleIntent");

        // Starts true so that a day count of zero or less skips the loop and sends no reminder.
        boolean hasReadQuran = true;
        // i = 0 is today, so with the default of 3 the loop checks today, yesterday and the day
        // before as yyyy-MM-dd strings; the bound is read again from preferences on each pass.
        for (int i = 0; i < Util.getPreferences(this, "KURAN_NOTIFICATION_DAY", 3); i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -i);
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            String result = s.format(new Date(c.getTimeInMillis()));
            hasReadQuran = new DbHelper(KuraniReaderService.this).hasReadKuran(result);
            Log.d("KuranService", "Loop: " + (-i) + " Export Date: " + s.format(new Date(c.getTimeInMillis())));
            if (hasReadQuran) break;
        }

        if (hasReadQuran) {
            Log.d("KuranService", "if hasReadQuran");
            // The early exit must still release the wake lock, or the device stays awake.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        if (Util.getPreferences(this, "IS_KURAN_NOTIFICATION_ACTIVE", false)) {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_icon);
            builder.setContentTitle("Namazi");
            // Shows the day count minus one, for example 2 for the default of 3.
            builder.setContentText("Kanë kaluar me shumë se " + (Util.getPreferences(this, "KURAN_NOTIFICATION_DAY", 3) - 1) + " ditë pa lexuarë Kuran!");
            builder.setOnlyAlertOnce(true);
            builder.setSound(defaultSoundUri);
            builder.setContentIntent(pendingIntent);

            Util.vibrate(this);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // With a fixed id, a new reminder replaces any earlier one instead of stacking.
            notificationManager.notify(171717, builder.build());
        }


        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);

    }
}
