/*
 * Runs automation operations against a remote AutomationApi, such as reading a product's published
 * abilities, saving, editing, deleting, switching, listing, testing and reading or clearing logs.
 * Each public method launches a coroutine on GlobalScope and returns at once. Inside it, the
 * method builds the request (often a string map seeded by buildBaseParams), calls the lazily
 * created API, sets isSuccess from successCode() on the returned QuecResult and passes it to the
 * callback. Any exception thrown inside the try becomes QuecResult(e) instead. Because launch on
 * GlobalScope without a dispatcher uses Dispatchers.Default, callbacks run on a background worker,
 * not on the caller's thread.
 */
package com.galrenex.sdk.automate.service

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.FamilyModeUtils
import com.galrenex.basic.common.utils.TimeZoneUtils
import com.galrenex.sdk.automate.api.model.QuecAutoListModel
import com.galrenex.sdk.automate.api.model.QuecAutoLogDataModel
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationModel
import com.galrenex.sdk.automate.api.model.QuecPublishedAutoProductTSLModel
import com.galrenex.sdk.automate.api.model.QuecTestAutomationResultModel
import com.galrenex.sdk.automate.http.ApiClient
import com.galrenex.sdk.automate.http.AutomationApi
import com.galrenex.sdk.automate.http.SaveAutoModel
import app.automation.model.TestRequest
import parser.JsonListParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Service layer for automation business operations (coroutine-based).
 *
 * <p>Encapsulates coroutine execution, HTTP requests and error handling,
 * and reports every outcome through the given callback.
 */
internal object QuecAutomateService {

    /**
     * The getter hands back GlobalScope, so launched jobs are not tied to any caller lifecycle;
     * nothing here cancels them, and they still call back after the caller is gone.
     */
    private val ioScope: CoroutineScope get() = GlobalScope

    /**
     * lazy() defaults to synchronized mode, so concurrent coroutines share one service instance,
     * created on first use.
     */
    private val apiLazy = lazy {
        ApiClient.createService(AutomationApi::class.java)
    }

    private fun resolveApi(): AutomationApi = apiLazy.value

    /**
     * A new mutable map is built on every call because callers add their own keys (paging, log
     * ids) to it. The fid key is added only when the family id is non-null and non-empty;
     * otherwise the server receives no fid at all.
     */
    private fun buildBaseParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        val fid = FamilyModeUtils.getFamilyId()
        if (!fid.isNullOrEmpty()) {
            params["fid"] = fid
        }
        return params
    }

    // Reads the published "actions" (type 2) or "conditions" list of a product and converts it.
    fun <T : Any> getAutomationTSLWithProductKey(
        productKey: String,
        type: Int,
        convertor: JsonListParser<T>,
        callBack: QuecCallback<QuecPublishedAutoProductTSLModel<T>>
    ) {
        // The raw body is parsed by hand, not as a typed result, so the list items can be
        // converted by the caller's convertor.
        ioScope.launch {
            try {
                val responseBody = resolveApi().checkAbilityPublished(productKey, type)
                val jsonObject = JSONObject(responseBody.string())
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("msg")
                // Only code 200 counts as success; any other code is forwarded with the server's
                // msg and no data.
                if (code == 200) {
                    // getJSONObject throws if "data" is missing or not an object, and the catch
                    // turns that into QuecResult(e).
                    val resultData = jsonObject.getJSONObject("data")
                    // For example, type 2 reads "actions", and any other value, such as 1, reads
                    // "conditions".
                    val filedName = if (type == 2) {
                        "actions"
                    } else {
                        "conditions"
                    }
                    // The field is treated as empty when it is absent, blank, or JSON null, since
                    // org.json's getString renders null as the text "null". In those cases the
                    // callback gets three empty lists.
                    val quecPublishedAutoProductTSLModel: QuecPublishedAutoProductTSLModel<T> = if (!resultData.has(filedName) ||
                        resultData.getString(filedName).isNullOrBlank() || resultData.getString(filedName) == "null"
                    ) {
                        QuecPublishedAutoProductTSLModel(
                            emptyList(),
                            emptyList(),
                            emptyList(),
                        )
                    } else {
                        val jsonArray = resultData.getJSONArray(filedName)
                        val tslInfoModel = convertor.parseList(jsonArray)
                        // When data is present, only the third slot is filled; the first two are
                        // null here, whereas the empty case gives empty lists.
                        QuecPublishedAutoProductTSLModel(
                            null,
                            null,
                            tslInfoModel,
                        )
                    }
                    callBack.onResult(QuecResult(true, quecPublishedAutoProductTSLModel, 200))
                } else {
                    callBack.onResult(QuecResult(false, null, code, msg))
                }
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun addAutomation(automationModel: QuecAutomationModel, callBack: QuecCallback<Long>) {
        ioScope.launch {
            try {
                // Fields are copied one by one from the model, and the second argument is always
                // null.
                val saveAutoModel = SaveAutoModel(
                    automationModel.fid, null, automationModel.conditionType, automationModel.icon,
                    automationModel.name, automationModel.nameType, automationModel.precondition,
                    automationModel.conditions, automationModel.actions
                )
                val rsp = resolveApi().save(saveAutoModel)
                // isSuccess is overwritten from the response's own code, so callers should read
                // it, not any value the deserializer set.
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun deleteAutomation(automationId: Long, callBack: QuecCallback<Any>) {
        ioScope.launch {
            try {
                val header = buildBaseParams()
                val rsp = resolveApi().delete(header, automationId)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun editAutomation(automationModel: QuecAutomationModel, callBack: QuecSimpleCallBack) {
        ioScope.launch {
            try {
                // Before sending, the device time zone is written into the precondition and into
                // every condition that has a timer. This changes the caller's model in place, and
                // conditions without a timer are left untouched.
                val timezone = TimeZoneUtils.getTimeZone()
                val precondition = automationModel.precondition
                if (precondition != null) {
                    precondition.timeZone = timezone
                }

                for (condition in automationModel.conditions) {
                    val timer = condition.timer
                    if (timer == null) continue
                    timer.timeZone = timezone
                }
                val rsp = resolveApi().edit(automationModel)
                rsp.isSuccess = rsp.successCode()
                // toSimpleResult drops the payload because QuecSimpleCallBack reports only the
                // outcome.
                callBack.onResult(rsp.toSimpleResult())
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    /**
     * The family header scopes which logs are cleared; with no family id, no fid is sent.
     */
    fun clearAutomationLogs(callBack: QuecCallback<Any>) {
        ioScope.launch {
            try {
                val header = buildBaseParams()
                val rsp = resolveApi().clearLogs(header)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun getTestAutomationResult(testResultId: Long, callBack: QuecCallback<QuecTestAutomationResultModel>) {
        ioScope.launch {
            try {
                val rsp = resolveApi().getTestAutomation(testResultId)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun getAutomationLogList(lastLogId: Long, pageSize: Int, callBack: QuecCallback<List<QuecAutoLogDataModel>>) {
        ioScope.launch {
            // A lastLogId of 0 means the first page, so the key is left out. For example,
            // lastLogId=0 with pageSize=20 sends {pageSize:"20"} plus any fid, while lastLogId=57
            // also sends lastLogId:"57".
            val header = buildBaseParams()
            if (lastLogId != 0L) {
                header["lastLogId"] = lastLogId.toString()
            }
            header["pageSize"] = pageSize.toString()
            try {
                val rsp = resolveApi().listLogs(header)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    /**
     * open is passed through as the target state, not toggled, so repeating a call with the same
     * value asks for the same state again.
     */
    fun updateAutomationSwitchStatus(automationId: Long, open: Boolean, callBack: QuecCallback<Any>) {
        ioScope.launch {
            try {
                val header = buildBaseParams()
                val rsp = resolveApi().updateStatus(header, automationId, open)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun getAutomationList(
        pageNumber: Int,
        pageSize: Int,
        callBack: QuecCallback<QuecAutoListModel>,
    ) {
        ioScope.launch {
            try {
                val header = buildBaseParams()
                // Paging values go as separate arguments; the header map carries only the optional
                // family id.
                val rsp = resolveApi().listAutomations(header, pageNumber, pageSize)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun getAutomationInfo(automationId: Long, callBack: QuecCallback<QuecAutomationModel>) {
        ioScope.launch {
            try {
                val header = buildBaseParams()
                val rsp = resolveApi().getDetail(header, automationId)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun testAutomationInfo(
        actions: List<QuecAutomationActionModel>,
        timeout: Long,
        callBack: QuecCallback<Long>,
    ) {
        ioScope.launch {
            try {
                // The family id is passed here exactly as FamilyModeUtils returns it, without the
                // null-or-empty filtering that buildBaseParams applies.
                val testRequest = TestRequest(
                    FamilyModeUtils.getFamilyId(),
                    actions,
                    timeout)
                val rsp = resolveApi().test(testRequest)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

    fun getAutomationLogDetail(logId: Long, callBack: QuecCallback<QuecAutoLogDataModel>) {
        ioScope.launch {
            try {
                val hashMap = buildBaseParams()
                // As with lastLogId, a logId of 0 is left out of the map, so the request then
                // carries only the optional fid.
                if (logId != 0L) {
                    hashMap["logId"] = logId.toString()
                }
                val rsp = resolveApi().getLogDetail(hashMap)
                rsp.isSuccess = rsp.successCode()
                callBack.onResult(rsp)
            } catch (e: Exception) {
                callBack.onResult(QuecResult(e))
            }
        }
    }

}
