/*
 * Callback asking to show or hide a menu item by its id.
 */
package app.privimex.utils.listeners;

public interface OnKuraniTabMenuListener {

    void onMenuItemChangeVisibility(int itemID, boolean visible);

}
