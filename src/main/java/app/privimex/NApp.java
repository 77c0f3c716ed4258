package app.privimex;

import android.app.Application;
import android.content.Context;

/**
 * The application class. MainActivity stores its context here so that classes built without one,
 * such as EmraMuslimAdapter, can read it.
 */
public class NApp extends Application {

    private static Context context;

    public static void setContext(Context mContext) {
        context = mContext;
    }

    public static Context getContext() {
        return context;
    }
}
