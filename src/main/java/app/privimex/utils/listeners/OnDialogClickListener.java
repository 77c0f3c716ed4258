/*
 * Callback for the positive and negative choices of a dialog.
 */
package app.privimex.utils.listeners;

public interface OnDialogClickListener {

    void onPositiveOptionSelect();

    void onNegativeOptionSelect();

}
