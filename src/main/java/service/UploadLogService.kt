package service

import android.content.Context
import serviceapi.BaseService

/**
 * The log-upload service, registered as "QUEC_UPLOAD_LOG_UPLOAD_SERVICE".
 */
interface UploadLogService : BaseService {

    /**
     * Uploads every log file at the given time (epoch ms; 0 or a past time uploads at once),
     * with a progress dialog and result toasts when isShowDialog is true.
     */
    fun uploadLogsDelayed(context: Context, time: Long, isShowDialog: Boolean)
}
