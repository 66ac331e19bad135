package com.galrenex.app.quecnetwork.v2

import com.galrenex.basic.common.entity.QuecError

/**
 * subCode stays -1 unless given; code, msg (null as "") and cause are passed through to QuecError.
 */
class HttpError(
    val type: ErrorType,
    code: Int,
    msg: String? = null,
    subCode: Int = -1,
    cause: Throwable? = null
) : QuecError(code, msg ?: "", subCode, cause) {
    enum class ErrorType {
        COMMON,
        DATA_NULL,
        NETWORK_ERROR,
        REQUEST_ILLEGAL
    }

    override fun toString(): String {
        return "QuecHttpError(type=$type, code=$code, message=$message, subCode=$subCode, cause=$cause)"
    }
}
