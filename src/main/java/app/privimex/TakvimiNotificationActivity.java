package app.privimex;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import app.privimex.utils.Constant;
import app.privimex.utils.Util;
import app.privimex.views.NTextView;

public class TakvimiNotificationActivity extends Activity {
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takvimi_notification);

        // The sound starts as soon as the screen is created and plays until the stop button is
        // pressed or the screen is left; the player is released when the screen is destroyed.
        mp = MediaPlayer.create(this, R.raw.ezan);
        mp.start();

        NTextView mTitleTv = (NTextView) findViewById(R.id.activity_takvimi_koha_label);
        // next_salah_id (0 to 4) already names the prayer after the one that came in, so this
        // steps one back, wrapping 0 (tomorrow's Sabahu) to 4 (Jacia).
        mTitleTv.setText("Koha e " + Constant.VAKTI_I_HYRE[(Util.getPreferences(this, "next_salah_id", 0) + 4) % 5] + " ka hyrë.");

        findViewById(R.id.activity_takvimi_ndalo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.stop();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mp.release();
        super.onDestroy();
    }
}
