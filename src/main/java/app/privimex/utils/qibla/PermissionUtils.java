package app.privimex.utils.qibla;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Asks for runtime permissions for one activity and hands the answer to the listener given with
 * the request. The activity passes every result in through onRequestPermissionResult.
 * A request counts as granted when at least one of its permissions is given: callers ask for
 * alternatives, such as fine or coarse location.
 */
public class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private static final Map<Activity, PermissionUtils> instances = new WeakHashMap<>();

    private final WeakReference<Activity> activity;
    private final SparseArray<OnPermissionListener> pending = new SparseArray<>();

    private PermissionUtils(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static PermissionUtils get(Activity activity) {
        PermissionUtils utils = instances.get(activity);
        if (utils == null) {
            utils = new PermissionUtils(activity);
            instances.put(activity, utils);
        }
        return utils;
    }

    /**
     * Answers at once when a permission is already given; otherwise shows the system request and
     * keeps the listener until its result comes back under requestCode.
     */
    public void request(int requestCode, String[] permissions, OnPermissionListener listener) {
        Activity host = activity.get();
        if (host == null)
            return;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionGranted();
                return;
            }
        }
        pending.put(requestCode, listener);
        ActivityCompat.requestPermissions(host, permissions, requestCode);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = pending.get(requestCode);
        if (listener == null)
            return;
        pending.remove(requestCode);
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionGranted();
                return;
            }
        }
        listener.onPermissionDenied();
    }
}
