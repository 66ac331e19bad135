/*
 * Wraps a plain callback so callers can invoke it as a suspend function.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.app.device.bean.ModelBasic

internal class InvokeWithDeviceList(
    private val block: (list: List<ModelBasic<*>>) -> Unit
) {
    suspend operator fun invoke(list: List<ModelBasic<*>>) {
        block.invoke(list)
    }
}
