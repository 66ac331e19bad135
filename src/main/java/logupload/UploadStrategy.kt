/*
 * Sends the log files not dated today one by one, in the order UploadLogUtils returns them,
 * blocking the calling thread on each upload.
 */
package logupload

import android.content.Context
import app.log.Logger2
import com.galrenex.business.upload.log.LogFileUploader
import com.galrenex.business.upload.log.UploadLogUtils

/**
 * Uploads the log files of earlier days (UploadLogWorker). Each file the cloud accepts is deleted,
 * so the worker's next run finds only what is still to be sent.
 */
object UploadStrategy {

    private const val TAG = "UploadStrategy"

    fun upload(context: Context) {
        UploadLogUtils.getNonTodayLogFiles().forEach { file ->
            val result = LogFileUploader.uploadLogFile(file)
            if (result.successCode()) {
                Logger2.info(TAG, "uploaded ${file.name}, delete ret: ${file.delete()}")
            } else {
                Logger2.error(TAG, "upload ${file.name} fail: ${result.msg}")
            }
        }
    }
}
