/*
 * Holds process-wide logging settings in mutable fields and forwards writer enable and close calls
 * to LogConfig's crash reporter, which do nothing while it is null.
 */
package app.log

import android.text.TextUtils

object LogManager {
    private const val TAG = "QLogManager"
    var logDir: String = ""

    var cacheDir: String = ""
    var userId: String = ""
    val maxLength = 4096
    var isEnabled = false

    // Java callers reach the object as LogManager.instance.
    @JvmField
    val instance: LogManager = this

    /**
     * An empty tag falls back to LogConfig.logTag, so the result may be null.
     */
    fun resolveTag(tag: String): String? {
        return if (TextUtils.isEmpty(tag)) LogConfig.logTag else tag
    }

    fun setWriterEnabled(enabled: Boolean) {
        LogConfig.crashReporter?.setEnabled(enabled)
    }

    fun closeWriter() {
        LogConfig.crashReporter?.close()
    }
}
