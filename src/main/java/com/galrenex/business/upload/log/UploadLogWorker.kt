/*
 * WorkManager worker that uploads old log files through UploadStrategy and asks to be retried
 * after each upload or error. It runs again until no non-today files remain or the attempt limit
 * is reached.
 */
package com.galrenex.business.upload.log

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.Logger2
import logupload.UploadStrategy

class UploadLogWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {
    companion object {
        private const val TAG = "UploadLogWorker"
    }

    /**
     * runAttemptCount is 0 on the first run and rises by one with each retry.
     */
    private var retryCount: Int = runAttemptCount
    private val maxRetryCount = 3

    override fun doWork(): Result {
        Logger2.debug(
            TAG,
            "[${Thread.currentThread().name}] doWork ,current count: $retryCount"
        )
        var result = Result.success()
        // After three attempts the worker gives up and returns failure without looking at any
        // files.
        if (retryCount >= maxRetryCount) {
            result = Result.failure()
        } else {
            try {
                val filterFiles = UploadLogUtils.getNonTodayLogFiles()
                Logger2.debug(TAG, "files len is ${filterFiles.size}")
                if (filterFiles.isNotEmpty()) {
                    Logger2.debug(TAG, "start upload old log files")

                    UploadStrategy.upload(appContext)
                    // Returns retry rather than success so the next attempt checks whether old
                    // files are still present; success comes only when none are found.
                    result = Result.retry()
                } else {
                    Logger2.debug(TAG, "stop upload old log files")
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "upload old log files error: [${e.message}]")
                result = Result.retry()
            }
        }
        return result
    }
}
