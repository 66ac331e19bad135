/*
 * Per-device verification callbacks. onVerifying has an empty default body, so an implementation
 * only has to handle onVerifyResult.
 */
package verify

import com.galrenex.basic.common.entity.QuecDeviceModel

/**
 * What QuecDeviceVerifyService reports per device: its verification started, then its result
 * (the VerifyResult says why it failed; null on success).
 */
interface VerifyListener {
    fun onVerifying(device: QuecDeviceModel) {}

    fun onVerifyResult(device: QuecDeviceModel, success: Boolean, result: VerifyResult?)
}
