/*
 * Deletes dated log files older than the kept window, then asks the upload service to send the
 * rest with no delay. The service is looked up by name on every call. The deletion runs on the
 * calling thread before the upload is queued.
 */
package logupload

import android.app.Activity
import app.log.Logger2
import com.galrenex.business.upload.log.UploadLogUtils
import service.ServiceManager
import service.UploadLogService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Uploads the app's log files for a panel (RN log module) through the log-upload service
 * "QUEC_UPLOAD_LOG_UPLOAD_SERVICE".
 */
object LogUploader {

    private const val TAG = "LogUploader"

    /**
     * Uploads at once. logSaveDays is how many days of logs the panel keeps: log files dated
     * (yyyyMMdd in their names) before that are deleted first. isNeedNotification shows the
     * progress dialog and the result toasts.
     */
    fun uploadLog(activity: Activity, logSaveDays: Int, isNeedNotification: Boolean) {
        val service = ServiceManager.getInstance()
            .getService<UploadLogService>(activity, "QUEC_UPLOAD_LOG_UPLOAD_SERVICE")
        Logger2.info(TAG, "uploadLog logSaveDays: $logSaveDays, isNeedNotification: $isNeedNotification")
        val cutoff = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -logSaveDays) }
        // Locale.US keeps the digits ASCII so toLong can parse them. With logSaveDays 7 this is
        // the day seven days back, as a yyyyMMdd number, where a larger number is always a later
        // day.
        val checkDate = SimpleDateFormat("yyyyMMdd", Locale.US).format(cutoff.time).toLong()
        UploadLogUtils.getAllLogFiles().forEach { file ->
            val date = Regex("_(\\d{8})").find(file.name)?.groupValues?.get(1)?.toLong()
            if (date != null && date < checkDate) {
                Logger2.info(TAG, "old file: ${file.name}, delete ret: ${file.delete()}")
            }
        }
        service.uploadLogsDelayed(activity, 0, isNeedNotification)
    }
}
