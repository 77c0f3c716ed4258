/*
 * Callback delivering a response string, a method code and a success flag.
 */
package app.privimex.utils.listeners;

public interface OnResponseListener {
    void onResponse(String response, int method, boolean success);
}
