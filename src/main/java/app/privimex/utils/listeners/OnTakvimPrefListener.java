/*
 * Callback with no arguments, signalling that takvim preference handling has finished.
 */
package app.privimex.utils.listeners;

public interface OnTakvimPrefListener {
    void onTakvimPrefFinish();
}
