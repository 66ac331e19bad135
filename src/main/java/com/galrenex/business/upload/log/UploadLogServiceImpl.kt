/*
 * Uploads every log file returned by UploadLogUtils.getAllLogFiles and can show progress and
 * results on screen. uploadLogsDelayed either starts the upload at once or schedules it for a
 * later time, then uploadFiles uploads the files one at a time on an IO coroutine. Each dialog or
 * toast step switches to the main thread. The progressDialog field is shared by the create, update
 * and dismiss helpers. When the dialog is shown and any file fails, a retry dialog lets the user
 * restart the whole upload.
 */
package com.galrenex.business.upload.log

import android.content.Context

import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.ContextUtils
import com.galrenex.basic.common.utils.ThreadUtils
import app.toast.ToastUtils2

import progress.ProgressDialog

import dialog.CommonDialog

import app.log.LogManager
import app.log.Logger2

import service.UploadLogService

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UploadLogServiceImpl : UploadLogService {
    private val scope: CoroutineScope by lazy { MainScope() }
    private val logTag = "UploadLogServiceImpl"
    /**
     * Reset to zero at the start of each run and compared with the file count at the end to choose
     * between the success and retry messages.
     */
    private var successCount = 0
    private var progressDialog: ProgressDialog? = null

    override fun init(context: Context) {
    }

    /**
     * time is an absolute wall-clock timestamp in milliseconds, not a delay: now + 5000 runs about
     * 5000 ms later, while 0 or any past time runs immediately.
     */
    override fun uploadLogsDelayed(context: Context, time: Long, isShowDialog: Boolean) {
        if (time > System.currentTimeMillis() && time != 0L) {
            ThreadUtils.postDelayed(time - System.currentTimeMillis()) { uploadLogFilesFrom(context, isShowDialog) }
        } else {
            uploadLogFilesFrom(context, isShowDialog)
        }
    }

    private fun uploadLogFilesFrom(context: Context, isShowDialog: Boolean) {
        val logFiles = UploadLogUtils.getAllLogFiles()
        uploadFiles(context, logFiles, isShowDialog)
    }

    @Synchronized
    private fun uploadFiles(context: Context, logList: List<File>, isShowDialog: Boolean) {
        QuecScope.safeLaunch(
            context = Dispatchers.IO,
            onError = { e: Exception ->
                Logger2.error(logTag, "upload fail: $e")
                if (isShowDialog) {
                    // The dialog and toast are UI work, so the failure path posts them to the main
                    // thread instead of running them on the IO dispatcher.
                    ThreadUtils.postToMain {
                        dismissDialog(context)
                        ToastUtils2.show(context.getString(com.galrenex.ui.config.R.string.quec_uplogs_failed))
                    }
                }
            },
            block = {
                successCount = 0
                val fileNum = logList.size
                Logger2.info(logTag, "upload fileNum: $fileNum ,isShowDialog: $isShowDialog")
                if (isShowDialog) {
                    // The block runs on Dispatchers.IO, so creating the dialog needs a switch to
                    // Main.
                    withContext(Dispatchers.Main) {
                        createProgressDialog(context)
                    }
                }
                var ti = System.currentTimeMillis()
                Logger2.info(logTag, "start flush")
                LogManager.setWriterEnabled(true)
                ti = System.currentTimeMillis() - ti
                Logger2.info(logTag, "end flush, use time: ${ti}ms")
                if (fileNum == 0) {
                    // With no files the run waits 200 ms and then reports success, since nothing
                    // could fail.
                    delay(200)
                    if (isShowDialog) {
                        withContext(Dispatchers.Main) {
                            dismissDialog(context)
                            ToastUtils2.show(context.getString(R.string.quec_uplogs_succeed))
                        }
                    }
                } else {
                    // Files are uploaded in order, one at a time. A failed file is logged and left
                    // out of successCount, and the loop goes on to the next file.
                    for (i in 0 until fileNum) {
                        val file = logList[i]
                        val result = LogFileUploader.uploadLogFile(file)
                        if (result.successCode()) {
                            successCount++
                        } else {
                            Logger2.error(logTag, result.msg)
                        }
                        if (isShowDialog) {
                            withContext(Dispatchers.Main) {
                                // Integer percent after each file: with 3 files this gives 33, 66,
                                // then 100.
                                updateProgress(context, (i + 1) * 100 / fileNum)
                            }
                        }
                    }
                    delay(200)
                    Logger2.info(logTag, "upload end, success num: $successCount ,sum num: $fileNum")
                    if (isShowDialog) {
                        withContext(Dispatchers.Main) {
                            dismissDialog(context)
                            // With 5 files and 3 successes, the retry dialog opens and the toast
                            // fills the failure string with "2".
                            if (successCount < fileNum) {
                                showRetryDialog(context)
                                val message = String.format(
                                    context.getString(R.string.quec_upload_log_fail_retry),
                                    (fileNum - successCount).toString()
                                )
                                ToastUtils2.show(message)
                            } else {
                                ToastUtils2.show(context.getString(R.string.quec_uplogs_succeed))
                            }
                        }
                    }
                }
            })
    }

    private fun dismissDialog(context: Context) {
        // The field is cleared only when the dialog is showing and the context is valid. Otherwise
        // the old reference stays until createProgressDialog replaces it.
        if ((progressDialog == null) || !progressDialog!!.isShowing || !ContextUtils.isValid(context)) {
            return
        }
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun updateProgress(context: Context, progress: Int) {
        if ((progressDialog == null) || !progressDialog!!.isShowing || !ContextUtils.isValid(context)) {
            return
        }
        progressDialog!!.setProgress(progress)
    }

    /**
     * Each call builds a new dialog and overwrites the field. The dialog is shown only while the
     * context is still valid.
     */
    private fun createProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        if (!progressDialog!!.isShowing && ContextUtils.isValid(context)) {
            progressDialog!!.show()
        }
    }

    private fun showRetryDialog(context: Context) {
        if (!ContextUtils.isValid(context)) {
            return
        }
        val dialog = CommonDialog(context)
        dialog.setTitleText("")
            .setMessageText(context.getString(R.string.quec_upload_failure_tip))
            .setNoButton(context.getString(com.galrenex.ui.config.R.string.quec_cancel)) { dialog.dismiss() }
            .setYesButton(context.getString(R.string.quec_login_sure)) {
                dialog.dismiss()
                // Passing 0 makes the retry run at once with the dialog shown, and it reads the
                // log file list again.
                uploadLogsDelayed(context, 0, true)
            }
            .show()
    }
}
