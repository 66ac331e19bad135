package dialog

/**
 * T is the dialog type, so both callbacks receive the instance concerned.
 */
interface DialogListener<T> {
    /**
     * Called when the dialog is shown.
     */
    fun onDialogShow(dialog: T)

    /**
     * Called when the dialog is dismissed.
     */
    fun onDialogDismiss(dialog: T)
}
