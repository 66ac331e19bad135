package com.galrenex.app.quecnetwork.v2

import com.galrenex.basic.common.entity.QuecError

/**
 * subCode stays -1 unless given; code, message and cause are passed through to QuecError.
 */
data class HttpError(
    val type: ErrorType,
    override val code: Int,
    override val message: String? = null,
    override val subCode: Int = -1,
    override val cause: Throwable? = null
) : QuecError(code, message, subCode, cause) {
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
