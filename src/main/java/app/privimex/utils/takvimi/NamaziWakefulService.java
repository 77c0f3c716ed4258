/*
 * Runs the work that follows each alarm off the main thread. It schedules the next prayer alarm
 * first, then opens the full-screen notification activity if the noti_activate_ezan preference is
 * on. Last, it releases the wake lock the receiver acquired.
 */
package app.privimex.utils.takvimi;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import app.privimex.TakvimiNotificationActivity;
import app.privimex.utils.Util;

public class NamaziWakefulService  extends IntentService {
    public NamaziWakefulService() {
        super("NamaziWakefulService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NamaziAlarmReceiver alarmReceiver = new NamaziAlarmReceiver();
        // The next alarm is scheduled before the activity opens, so the chain goes on even when
        // that preference is off.
        alarmReceiver.startNotification(this);
        if(Util.getPreferences(this, "noti_activate_ezan", false)){
            Intent i = new Intent(this, TakvimiNotificationActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
