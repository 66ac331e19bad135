/*
 * Reports a cancelled verification to the caller as a failed result with code -2 and message
 * "cancel", then stops the verifier.
 */
package com.galrenex.business.smart.config.device.verify

import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack

internal class CancelAction(
    private val listener: QuecSimpleCallBack,
    private val verifier: SmartConfigVerifier
) : Function0<Unit> {
    override fun invoke() {
        listener.onResult(QuecResult(false, null, -2, "cancel"))
        verifier.stopVerify()
    }
}
