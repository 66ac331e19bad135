package app.family.mode

/**
 * A message the automation screens show once (code, text, how long in ms).
 */
open class AutoEditEvent(val code: Int, val message: String, val duration: Long) {

    /**
     * The toast form the automation editor emits for a failed request.
     */
    class ToastAutoEditEvent(code: Int, message: String, duration: Long) :
        AutoEditEvent(code, message, duration)
}
