/*
 * Each of the four public calls fetches one server path and tags the answer with a method id, so a
 * listener shared by several calls can tell them apart. get appends the path to the base string
 * with no separator in between and starts a background thread. download does a plain GET and
 * returns the body only for status 200; any exception it throws, including timeouts and other
 * statuses, becomes a failed answer.
 */
package app.privimex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.privimex.R;
import app.privimex.utils.listeners.OnResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the app's server (base url: R.string.server_url). Each request runs on its own thread and
 * its answer is handed to the listener on the main thread as onResponse(body, method, success);
 * on failure success is false and the body is the error's text.
 */
public class RequestManager {

    /**
     * These ids come back as the listener's method argument; only the takvim ids are public, so
     * callers can compare against them.
     */
    private static final int METHOD_NOTIFICATION = 0;
    private static final int METHOD_APPS = 1;
    public static final int METHOD_TAKVIM_SHENIME = 2;
    public static final int METHOD_TAKVIM = 3;

    public static void getNotification(Context context, OnResponseListener listener) {
        get(context, "notification", METHOD_NOTIFICATION, listener);
    }

    public static void getMyApps(Context context, OnResponseListener listener) {
        get(context, "apps", METHOD_APPS, listener);
    }

    /**
     * The page number goes straight into the query string, e.g. page 2 gives
     * takvim/shenime?page=2.
     */
    public static void getTakvimiShenimeUpdate(Context context, int page, OnResponseListener listener) {
        get(context, "takvim/shenime?page=" + page, METHOD_TAKVIM_SHENIME, listener);
    }

    public static void getTakvimiUpdate(Context context, int page, OnResponseListener listener) {
        get(context, "takvim/update?page=" + page, METHOD_TAKVIM, listener);
    }

    private static void get(Context context, String path, final int method, final OnResponseListener listener) {
        final String url = context.getString(R.string.server_url) + path;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                boolean success;
                try {
                    body = download(url);
                    success = true;
                } catch (Exception e) {
                    // Some exceptions carry no message; toString then still gives the exception's
                    // class name.
                    body = e.getMessage() != null ? e.getMessage() : e.toString();
                    success = false;
                }
                // These are copied into final locals because the posted Runnable can only capture
                // effectively final values.
                final String response = body;
                final boolean ok = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(response, method, ok);
                    }
                });
            }
        }).start();
    }

    private static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Any status but 200 fails, e.g. a 404 gives the message "HTTP 404 " followed by the
            // url, which the listener receives as its body.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies chunks of up to 4096 bytes until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs after both the return and a thrown exception.
            connection.disconnect();
        }
    }
}
