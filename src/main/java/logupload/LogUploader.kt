package logupload

import android.app.Activity
import app.log.Logger2
import service.ServiceManager
import service.UploadLogService

/**
 * Uploads the app's log files for a panel (RN log module) through the log-upload service
 * "QUEC_UPLOAD_LOG_UPLOAD_SERVICE".
 */
object LogUploader {

    private const val TAG = "LogUploader"

    /**
     * Uploads at once. logSaveDays is how many days of logs the panel keeps; the files on disk are
     * already limited to seven days (UploadLogUtils.checkLogFiles), so it is only logged.
     * isNeedNotification shows the progress dialog and the result toasts.
     */
    fun uploadLog(activity: Activity, logSaveDays: Int, isNeedNotification: Boolean) {
        val service = ServiceManager.getInstance()
            .getService<UploadLogService>(activity, "QUEC_UPLOAD_LOG_UPLOAD_SERVICE")
        if (service == null) {
            Logger2.error(TAG, "upload log service is not registered")
            return
        }
        Logger2.info(TAG, "uploadLog logSaveDays: $logSaveDays, isNeedNotification: $isNeedNotification")
        service.uploadLogsDelayed(activity, 0, isNeedNotification)
    }
}
