// Stand-in for the qqtheme ColorPicker: a dialog with red, green and blue sliders and a preview; OK hands the colour to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker {

    public interface OnColorPickListener {
        void onColorPicked(int pickedColor);
    }

    private final Activity activity;
    private int initColor = Color.WHITE;
    private OnColorPickListener listener;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public void setInitColor(int initColor) {
        this.initColor = initColor;
    }

    public void setOnColorPickListener(OnColorPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        final View preview = new View(activity);
        preview.setBackgroundColor(initColor);
        box.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 3));
        final SeekBar red = slider(box, "E kuqe", Color.red(initColor));
        final SeekBar green = slider(box, "E gjelbër", Color.green(initColor));
        final SeekBar blue = slider(box, "E kaltër", Color.blue(initColor));
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        red.setOnSeekBarChangeListener(update);
        green.setOnSeekBarChangeListener(update);
        blue.setOnSeekBarChangeListener(update);
        new AlertDialog.Builder(activity)
                .setView(box)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onColorPicked(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
                    }
                })
                .setNegativeButton("Anulo", null)
                .show();
    }

    private SeekBar slider(LinearLayout box, String name, int value) {
        SeekBar bar = new SeekBar(activity);
        bar.setContentDescription(name);
        bar.setMax(255);
        bar.setProgress(value);
        box.addView(bar);
        return bar;
    }
}
