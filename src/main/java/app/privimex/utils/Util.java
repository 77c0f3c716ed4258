/*
 * Every preference overload reads or writes the app's default SharedPreferences, so all keys share
 * one store and must be read with the type they were saved with. The dialog helpers pass the
 * chosen button on to an OnDialogClickListener. The device helpers look up their system service on
 * each call.
 */
package app.privimex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import app.privimex.utils.listeners.OnDialogClickListener;

import com.devspark.appmsg.AppMsg;

/**
 * Preferences, dialogs, messages and small device helpers shared by the screens.
 */
public class Util {

    /**
     * Returns defaultValue when the key was never saved; a key stored with another type, e.g. an
     * int, makes getBoolean throw ClassCastException. FridayAlarmReceiver saves "i-f-n-a" as a
     * boolean, so that key is read through this overload.
     */
    public static boolean getPreferences(Context context, String key, boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static int getPreferences(Context context, String key, int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static String getPreferences(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * straight after sees the new value.
     */
    public static void savePreferences(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void savePreferences(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void savePreferences(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Each button calls its listener method, so listener must not be null; closing the dialog with
     * back or a touch outside calls neither method.
     */
    public static void showDialog(Context context, String title, String message, int iconRes, String positive, String negative, final OnDialogClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(iconRes)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveOptionSelect();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeOptionSelect();
                    }
                })
                .show();
    }

    /**
     * The single button has a null handler, so tapping it only dismisses the dialog.
     */
    public static void showSimpleDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Në rregull", null)
                .show();
    }

    public static void showToast(Activity activity, String text, AppMsg.Style style) {
        AppMsg.makeText(activity, text, style).show();
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 ms; the app needs the VIBRATE permission for this call.
        vibrator.vibrate(500);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable, as does a network that is still connecting.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openUrlLink(Context context, String url) {
        // If no installed app handles the url, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
