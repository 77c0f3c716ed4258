package app.privimex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A Button that loads its font from assets in every constructor, one asset read per instance.
 */
public class NButtonView extends Button {

    public NButtonView(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "AvenirNextLTPro-Regular.otf");
        this.setTypeface(tf);
    }

    public NButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "AvenirNextLTPro-Regular.otf");
        this.setTypeface(tf);
    }

    public NButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "AvenirNextLTPro-Regular.otf");
        this.setTypeface(tf);
    }

    @Override
    protected void onDraw (Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Pressing dims the button to half alpha, and lifting or cancelling restores it. A click
        // fires on every ACTION_UP of an enabled button, wherever the finger ends. Returning true
        // consumes all events, so Button's own press and click handling never runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /*Beginning of the gesture*/
                this.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
                /*The end of the gesture*/
                this.setAlpha(1f);
                if (isEnabled())
                    callOnClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                /*Something else is taking over...*/
                this.setAlpha(1f);
                break;
            default:
                break;
        }

        return true;
    }
}
