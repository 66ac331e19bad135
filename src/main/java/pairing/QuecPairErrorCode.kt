package pairing

import com.galrenex.basic.common.entity.QuecError

/**
 * Code defaults to the status code, so a status alone fully describes the error; subCode defaults
 * to -1. The values are QuecError's code, message, subCode and cause.
 */
data class QuecPairErrorCode(
        // 当前所处的配网状态
        val type: PairingStatus,
        // 错误码 - 这里用的type的值
        val errCode: Int = type.code,
        // 错误信息
        val errMessage: String? = null,
        // 子错误码
        val errSubCode: Int = -1,
        // 异常信息
        val errCause: Throwable? = null
) : QuecError(errCode, errMessage ?: "", errSubCode, errCause) {

    /**
     * Codes run 301 to 311, one per pairing step outcome.
     */
    enum class PairingStatus(val code: Int) {
        QUEC_PAIRING_WAITING(301),
        QUEC_PAIRING_BLE_CONNECTING(302),
        QUEC_PAIRING_BLE_CONNECTED_FAIL(303),
        QUEC_PAIRING_WIFI_GET_BINDING_CODE_FAIL(304),
        QUEC_PAIRING_WIFI_BINDING_SUCCESS(305),
        QUEC_PAIRING_WIFI_BINDING_FAIL(306),
        QUEC_PAIRING_BLE_CODE_AUTH_FAIL(307),
        QUEC_PAIRING_BLE_CODE_AUTH_SUCCESS(308),
        QUEC_PAIRING_BLE_BINDING_SUCCESS(309),
        QUEC_PAIRING_BLE_BINDING_FAIL(310),
        QUEC_PAIRING_FAIL(311);
    }
}
