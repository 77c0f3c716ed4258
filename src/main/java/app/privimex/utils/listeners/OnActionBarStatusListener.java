/*
 * Callback for hiding the action bar shadow and changing its title.
 */
package app.privimex.utils.listeners;

public interface OnActionBarStatusListener {

    void onHideShadowActionBar(boolean hide);

    void onTitleChange(String title);

}
