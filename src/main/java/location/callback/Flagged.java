package location.callback;

/**
 * Has no methods and only tags implementing types.
 */
public interface Flagged {
}
