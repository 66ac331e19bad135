package family.service;

/**
 * Reports how a family popup was closed: dismissed or confirmed.
 */
public interface DismissCallback {

    void onDismiss();

    void onConfirm();
}
