/*
 * Sends log calls to the Android console and to Mars xlog files, and wraps each file entry in a
 * header and footer. configure builds an xlog config from the app's files directory and process
 * name and passes it to init. init opens xlog and stores the Application that buildHeader reads,
 * so init must run before any file write. installCallbacks registers the nested XlogPrinter and
 * XlogAppender in LogConfig, so other loggers reach logInternal and the xlog appender. Console
 * output needs LogManager.isEnabled, and messages longer than LogManager.maxLength are split into
 * chunks.
 */
package app.log

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.galrenex.basic.common.utils.ProcessUtils
import com.tencent.mars.xlog.Xlog

object XLogger {
    /**
     * Each level's name doubles as the level text written into the file entry header.
     */
    private enum class LogLevel {
        V,
        D,
        I,
        W,
        E,
    }

    /**
     * Set by init. buildHeader dereferences it with !!, so file logging before init throws.
     */
    private var application: Application? = null
    private fun logInternal(
        level: LogLevel,
        tag: String?,
        msg: String?,
        consoleEnabled: Boolean,
        fileEnabled: Boolean,
    ) {
        // A null or empty tag or message drops the call for both console and file.
        if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) return
        val resolveTag = LogManager.resolveTag(tag) ?: ""
        // Console output needs both the global switch and the caller's flag. File output below
        // depends only on fileEnabled.
        if (LogManager.isEnabled && consoleEnabled) {
            when (level) {
                LogLevel.V -> Log.v(resolveTag, msg)
                LogLevel.D -> Log.d(resolveTag, msg)
                LogLevel.I -> Log.i(resolveTag, msg)
                LogLevel.W -> Log.w(resolveTag, msg)
                LogLevel.E -> Log.e(resolveTag, msg)
            }
        }
        if (fileEnabled) {
            // A long message becomes several xlog entries, each written at debug level whatever
            // the requested level. The header goes on the first entry and the footer stands alone
            // as the last.
            if (msg.length > LogManager.maxLength) {
                val splitMessage = splitMessage(level.name, resolveTag, msg)
                for (s in splitMessage) com.tencent.mars.xlog.Log.d(resolveTag, s)
            } else {
                val printMessage = buildMessage(level.name, resolveTag, msg)
                when (level) {
                    LogLevel.V -> com.tencent.mars.xlog.Log.v(resolveTag, printMessage)
                    LogLevel.D -> com.tencent.mars.xlog.Log.d(resolveTag, printMessage)
                    LogLevel.I -> com.tencent.mars.xlog.Log.i(resolveTag, printMessage)
                    LogLevel.W -> com.tencent.mars.xlog.Log.w(resolveTag, printMessage)
                    LogLevel.E -> com.tencent.mars.xlog.Log.e(resolveTag, printMessage)
                }
            }
        }
    }

    private fun buildHeader(
        tagLevel: String,
        tag: String,
        msg: String,
    ): String {
        val sb = StringBuilder()
        // trimIndent drops the blank first and last lines and the indent, leaving "[LogBegin]["
        // followed by the user id. A null version name is appended as the text null.
        sb.append("\n    [LogBegin][${LogManager.userId}\n    ".trimIndent())
            .append("][")
            .append(application!!.packageName)
            .append("][")
            .append(getVersionName(application!!))
            .append("][")
            .append(System.currentTimeMillis())
            .append("][")
            .append("Android")
            .append("][")
            .append(Build.MODEL)
            .append(",")
            .append(Build.VERSION.RELEASE)
            .append("][")
            .append(tagLevel)
            .append("]")
            .append("[")
            .append(tag)
            .append("]")
            .append('\n')
            .append(msg)
        return sb.toString()
    }

    /**
     * The parameters are unused, so the footer is always a newline followed by [LogEnd].
     */
    private fun buildFooter(
        tagLevel: String,
        tag: String,
        msg: String,
    ): String {
        val sb = StringBuilder()
        sb.append("\n[LogEnd]")
        return sb.toString()
    }

    private fun splitMessage(
        tagLevel: String,
        tag: String,
        msg: String,
    ): MutableList<String> {
        val list: MutableList<String> = ArrayList()
        var start = 0
        var end = LogManager.maxLength
        // With maxLength 1000 and a 2500-character message, the chunks cover 0-1000, 1000-2000 and
        // 2000-2500, and end is clamped only on the last pass.
        while (start < msg.length) {
            if (end > msg.length) end = msg.length
            val substring = msg.substring(start, end)
            list.add(substring)
            start += LogManager.maxLength
            end += LogManager.maxLength
        }
        // This is only called when msg exceeds maxLength, so list[0] exists. The first chunk is
        // replaced by the header wrapping it and the footer is added as its own entry, giving four
        // entries in the example above.
        val header = buildHeader(tagLevel, tag, list[0])
        val footer = buildFooter(tagLevel, tag, msg)
        list[0] = header
        list.add(footer)
        return list
    }

    private fun buildMessage(
        tagLevel: String,
        tag: String,
        msg: String,
    ): String {
        val message = StringBuilder()
        message.append(buildHeader(tagLevel, tag, msg))
        message.append(buildFooter(tagLevel, tag, msg))
        return message.toString()
    }

    /**
     * Returns null when the package is not found. The error goes straight to logcat.
     */
    private fun getVersionName(context: Context): String? {
        val packageManager = context.packageManager
        var versionName: String? = null
        try {
            versionName = packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Straight to logcat: Logger2 writes through this logger, whose header calls this again.
            Log.e("Acme_getVersionName", e.toString())
        }
        return versionName
    }

    /////////////////////////////// xlog init ///////////////////////////////////////////////////
    fun init(
        context: Context,
        config: Xlog.XLogConfig,
    ) {
        // Stored before xlog opens so that headers can read the package name and version.
        application = context.applicationContext as Application?
        LogManager.logDir = config.logdir
        LogManager.cacheDir = config.cachedir
        Xlog.open(true, config.level, config.mode, config.cachedir, config.logdir, config.nameprefix, config.pubkey)
        val mars = Xlog()
        // The file size limit is maxLength mebibytes, so it changes whenever the chunk length
        // changes.
        mars.setMaxFileSize(0, 1024L * 1024L * LogManager.maxLength)
        com.tencent.mars.xlog.Log.setLogImp(mars)
        // xlog's own console echo is off because logInternal already writes to logcat itself.
        com.tencent.mars.xlog.Log.setConsoleLogOpen(false)
    }

    fun setDebugEnabled(enabled: Boolean) {
        LogManager.isEnabled = enabled
    }

    // Short forms for callers that log through XLogger directly: console (when enabled) and file.
    fun debug(tag: String?, msg: String?) = logInternal(LogLevel.D, tag, msg, true, true)

    fun info(tag: String?, msg: String?) = logInternal(LogLevel.I, tag, msg, true, true)

    fun error(tag: String?, msg: String?) = logInternal(LogLevel.E, tag, msg, true, true)

    /**
     * Logs at info level under LogConfig.logTag.
     */
    fun log(msg: String?) = info(LogConfig.logTag, msg)

    fun logThrowable(tag: String?, throwable: Throwable?) = Logger2.logThrowable(tag, throwable)

    fun configure(context: Context) {
        val filesPath = context.filesDir.path
        val logPath = "$filesPath/xlog/log/"
        val cachePath = "$filesPath/xlog/cache/"
        val c = Xlog.XLogConfig()
        c.level = Xlog.LEVEL_VERBOSE
        c.mode = Xlog.AppednerModeAsync
        c.logdir = logPath
        // Main-process files use the plain tag as their prefix. Other processes append their short
        // process name, so each process writes its own files.
        c.nameprefix =
            if (TextUtils.equals(
                    ProcessUtils.getProcessName(context),
                    context.packageName,
                )
            ) {
                LogConfig.logTag
            } else {
                LogConfig.logTag +
                    ProcessUtils.getShortProcessName(
                        ProcessUtils.getProcessName(context),
                    )
            }
        c.pubkey = "f898b20d0840f0d8f796445d2456317750ef4f8d4d796e8c7b1b797b9cb02e9489ec2944cf00e5322f9af365eaa94f1bbb0e98e0adc47ba0978dfe91d9b96b7a"
        c.compressmode = Xlog.ZLIB_MODE
        c.compresslevel = 0
        c.cachedir = cachePath
        c.cachedays = 0
        init(context, c)
    }

    /**
     * configure runs first so that xlog is open and the application is set before the callbacks
     * route other loggers' output here.
     */
    fun initialize(context: Context) {
        // Init xlog
        configure(context)
        // Set callbacks
        installCallbacks()
    }

    fun installCallbacks() {
        LogConfig.crashReporter = XlogAppender()
        LogConfig.logSink = XlogPrinter()
    }

    internal class XlogPrinter : LogSink {
        /**
         * In logInternal, isEnabled acts as the console flag and isSync as the file flag.
         */
        override fun verbose(
            tag: String?,
            msg: String?,
            isEnabled: Boolean,
            isSync: Boolean,
        ) = XLogger.logInternal(LogLevel.V, tag, msg, isEnabled, isSync)

        override fun debug(
            tag: String?,
            msg: String?,
            isEnabled: Boolean,
            isSync: Boolean,
        ) = XLogger.logInternal(LogLevel.D, tag, msg, isEnabled, isSync)

        override fun info(
            tag: String?,
            msg: String?,
            isEnabled: Boolean,
            isSync: Boolean,
        ) = XLogger.logInternal(LogLevel.I, tag, msg, isEnabled, isSync)

        override fun warn(
            tag: String?,
            msg: String?,
            isEnabled: Boolean,
            isSync: Boolean,
        ) = XLogger.logInternal(LogLevel.W, tag, msg, isEnabled, isSync)

        override fun error(
            tag: String?,
            msg: String?,
            isEnabled: Boolean,
            isSync: Boolean,
        ) = XLogger.logInternal(LogLevel.E, tag, msg, isEnabled, isSync)
    }

    internal class XlogAppender : LogWriter {
        /**
         * The flag is passed straight to xlog's appenderFlushSync.
         */
        override fun setEnabled(isSync: Boolean) {
            com.tencent.mars.xlog.Log.appenderFlushSync(isSync)
        }

        /**
         * Closes the xlog appender, and nothing in this object reopens it.
         */
        override fun close() {
            com.tencent.mars.xlog.Log.appenderClose()
        }
    }
}
