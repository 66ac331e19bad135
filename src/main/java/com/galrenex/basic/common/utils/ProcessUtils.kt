/*
 * Identifies the current process and restarts the UI. getProcessName matches this process's pid
 * against the running app processes, isMainProcess compares that name with the package name, and
 * getShortProcessName shortens a process name.
 */
package com.galrenex.basic.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.text.TextUtils

/**
 * Process helpers: which process this is, and restarting the app's UI.
 */
object ProcessUtils {

    /**
     * Returns "" when the current pid is not among the running processes.
     */
    @JvmStatic
    fun getProcessName(context: Context): String {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == Process.myPid()) {
                return process.processName
            }
        }
        return ""
    }

    /**
     * The main process carries the package name; other processes add ":name".
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // An unmatched pid gives "", which never equals the package name, so the check is false
        // then.
        return TextUtils.equals(getProcessName(context), context.packageName)
    }

    /**
     * Keeps the part after the last ':' and removes dots, e.g. "pkg.app:sync.worker" gives
     * "syncworker".
     */
    @JvmStatic
    fun getShortProcessName(pidName: String): String {
        if (TextUtils.isEmpty(pidName)) {
            return ""
        }
        var processName = pidName
        if (processName.contains(":")) {
            // Kotlin's split takes a literal delimiter, not a regex, so "." below splits on dots
            // rather than on every character.
            val split = processName.split(":")
            processName = split[split.size - 1]
        }
        // E.g. a main-process name "pkg.app" has no ':' and becomes "pkgapp".
        if (processName.contains(".")) {
            val split = processName.split(".")
            val stringBuilder = StringBuilder()
            for (s in split) {
                stringBuilder.append(s)
            }
            processName = stringBuilder.toString()
        }
        return processName
    }

    /**
     * Starts the launcher activity in a fresh task, so every screen is built again (e.g. in a new
     * language). Does nothing when the package has no launcher activity.
     */
    @JvmStatic
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK lets a non-activity context start the activity. CLEAR_TASK, which needs
        // NEW_TASK, finishes the activities already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
