/*
 * An EditText that draws its text in a font loaded from the app's assets. Every constructor
 * applies the same typeface after the superclass has been set up.
 */
package app.privimex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class NEditTextView extends EditText{

    public NEditTextView(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "AvenirNextLTPro-Regular.otf");
        this.setTypeface(tf);
    }

    public NEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface is set after super, so it overrides any typeface given by XML attributes or
        // style. Each instance loads the font file again.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "AvenirNextLTPro-Regular.otf");
        this.setTypeface(tf);
    }

    public NEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "AvenirNextLTPro-Regular.otf");
        this.setTypeface(tf);
    }

    @Override
    protected void onDraw (Canvas canvas) {
        super.onDraw(canvas);
    }

}
