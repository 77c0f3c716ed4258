/*
 * Callback telling a listener whether the home screen is now selected.
 */
package app.privimex.utils.listeners;

public interface OnBackButtonNeedChange {

    void onHomeScreenSelect(boolean isHomeScreenSelected);

}
