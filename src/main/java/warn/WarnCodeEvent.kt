package warn

/**
 * Posted on EventBus when a warning dialog for a server code (e.g. 100008, no family permission)
 * has been confirmed.
 */
class WarnCodeEvent(val code: Int)
