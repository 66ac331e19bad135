package family.service;

/**
 * A family popup shown while devices are selected: shown, then dismissed or confirmed.
 */
public interface DismissCallback {

    /** Shows the popup. */
    void show();

    void onDismiss();

    void onConfirm();
}
