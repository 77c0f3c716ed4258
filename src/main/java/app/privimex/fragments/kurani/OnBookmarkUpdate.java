/*
 * Callback that pages use to tell their host a bookmark or reader setting changed.
 */
package app.privimex.fragments.kurani;

public interface OnBookmarkUpdate {
    void onBookMarkChanged();

    void onBookReaderSettingsChanged();
}
