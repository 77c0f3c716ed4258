/*
 * Callback notifying that the bookmarks or the list have been updated.
 */
package app.privimex.utils.listeners;

public interface OnEmratChangeListener {

    void onBookmarkUpdate();

    void onListUpdate();

}
