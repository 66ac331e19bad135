/*
 * Callbacks that receive the dialog itself on confirm or cancel.
 */
package app.dialog

interface DialogListener<T> {
    fun onConfirm(dialog: T)
    fun onCancel(dialog: T)
}
