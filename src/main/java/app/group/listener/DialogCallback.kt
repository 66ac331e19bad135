/*
 * Notifies a listener with the dialog when it is shown or dismissed.
 */
package app.group.listener

interface DialogCallback<T> {
    fun onDialogShown(dialog: T)
    fun onDialogDismissed(dialog: T)
}
