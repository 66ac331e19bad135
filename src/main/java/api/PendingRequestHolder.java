package api;

/**
 * Marks a holder of pending request keys (acks are matched to requests by key).
 */
public interface PendingRequestHolder {
}
