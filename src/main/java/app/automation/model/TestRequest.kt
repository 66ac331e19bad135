/*
 * Serializable request that pairs an optional fid with a non-null list of SDK action models and a
 * timeout value.
 */
package app.automation.model

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

import java.io.Serializable

data class TestRequest(
    /**
     * 设备Id
     */
    val fid: String?,

    /**
     * 触发条件内容的实体类
     */
    val actions: List<QuecAutomationActionModel>,

    /**
     * 超时时间
     */
    val timeout: Long,
) : Serializable {
    /**
     * Uses the label TestRequestModel, and the actions are printed through their own toString.
     */
    override fun toString(): String {
        return "TestRequestModel(fid=$fid, actions=$actions, timeout=$timeout)"
    }
}
