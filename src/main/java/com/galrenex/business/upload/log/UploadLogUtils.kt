/*
 * Collects .xlog files from the log and cache directories, picks out those not from the current
 * day for upload, and deletes files dated more than seven days back. The dates are read from the
 * file names in yyyyMMdd form.
 */
package com.galrenex.business.upload.log

import app.log.LogManager
import app.log.Logger2
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

object UploadLogUtils {

    fun getNonTodayLogFiles(): List<File> {
        val waitUploadFiles = arrayListOf<File>()
        val fileList = getAllLogFiles()
        if (fileList.isNotEmpty()) {
            val date = Date(System.currentTimeMillis())
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val currentDate = simpleDateFormat.format(date)
            fileList.forEach {
                // This is a substring test on the whole name, so any file whose name contains the
                // current yyyyMMdd text counts as today's and is held back.
                if (!it.name.contains(currentDate)) {
                    waitUploadFiles.add(it)
                }
            }
        }
        return waitUploadFiles
    }

    fun getAllLogFiles(): List<File> {
        val result = arrayListOf<File>()
        val logDir = File(LogManager.logDir)
        if (FileUtils.fileExists(logDir)) {
            logDir.listFiles()?.forEach {
                if (it.name.endsWith(".xlog")) {
                    result.add(it)
                }
            }
        }

        val cacheDir = File(LogManager.cacheDir)
        if (FileUtils.fileExists(cacheDir)) {
            cacheDir.listFiles()?.forEach {
                if (it.name.endsWith(".xlog")) {
                    result.add(it)
                }
            }
        }
        return result
    }

    fun checkLogFiles() {
        QuecScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher and waits three seconds before scanning.
            delay(3000)
            Logger2.info("UploadLogUtils", "checkLogFiles")
            val fileList = getAllLogFiles()
            Logger2.info("UploadLogUtils", "fileList size: ${fileList.size}")

            val currentCal = Calendar.getInstance()
            currentCal.add(Calendar.DAY_OF_MONTH, -7)
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // Formatting the day seven days back as yyyyMMdd and parsing it as a Long makes the
            // numeric comparison follow calendar order.
            val checkDate = simpleDateFormat.format(currentCal.time).toLong()
            Logger2.info("UploadLogUtils", "checkDate: $checkDate")
            fileList.forEach { file ->
                val strs = file.name.substring(file.name.indexOf("_") + 1, file.name.indexOf("."))
                // The date is the text between the first underscore and the first dot, so
                // name_N.xlog yields N; a segment that is not a number throws and ends the loop.
                if (strs.toLong() < checkDate) {
                    val delete = file.delete()
                    Logger2.info("UploadLogUtils", "old file: ${file.name} ,delete ret: $delete")
                }
            }
        }
    }
}
