// Stand-in for the AppMsg library: a message shown over the top of the activity's content, removed after a few seconds.
package com.devspark.appmsg;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppMsg {

    public static class Style {
        private final int duration;
        private final int background;

        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }

    public static final Style STYLE_INFO = new Style(3000, 0xFF33B5E5);

    private final Activity activity;
    private final CharSequence text;
    private final Style style;

    private AppMsg(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.text = text;
        this.style = style;
    }

    public static AppMsg makeText(Activity activity, CharSequence text, Style style) {
        return new AppMsg(activity, text, style);
    }

    /**
     * Adds the message at once on every call, so several calls stack overlapping views; the AppMsg
     * library instead queues messages and shows them one after another.
     */
    public void show() {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null)
            return;
        final TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(style.background);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        content.addView(message, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        message.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(message);
            }
        }, style.duration);
    }
}
