/*
 * Turns the callback-based automation service into suspend functions that each return a
 * QuecResult. Every public call wraps one service request in suspendCancellableCoroutine and hands
 * it a small callback class that resumes the coroutine with the service's result, adapting the
 * result type where needed. testAutomation chains two requests: it starts a test run, then polls
 * for its outcome. Successful detail fetches are stored in a shared in-memory cache keyed by
 * automation id, which getCachedAutomation reads back.
 */
package com.galrenex.business.automate.reposity

import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.business.automate.utils.TslModelUtils
import com.galrenex.sdk.automate.api.model.QuecAutoListModel
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationModel
import com.galrenex.sdk.automate.api.model.QuecPublishedAutoProductTSLModel
import com.galrenex.sdk.automate.api.model.QuecTestAutomationResultModel
import com.galrenex.sdk.automate.service.QuecAutomateService
import app.automation.model.AutomationListItem
import parser.JsonListParser
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap

object AutoRepository {
    /**
     * Each callback resumes only while the continuation is still active, so a callback that fires
     * after cancellation, or a second time, is ignored instead of resuming a coroutine that has
     * already finished.
     */
    private class LongResultCallback(
        private val cont: CancellableContinuation<QuecResult<Long>>,
    ) : QuecCallback<Long> {
        override fun onResult(it: QuecResult<Long>) {
            if (cont.isActive) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(it as QuecResult<Long>)
            }
        }
    }

    private class TestResultCallback(
        private val cont: CancellableContinuation<QuecResult<QuecTestAutomationResultModel>>,
    ) : QuecCallback<QuecTestAutomationResultModel> {
        override fun onResult(it: QuecResult<QuecTestAutomationResultModel>) {
            if (cont.isActive) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(it as QuecResult<QuecTestAutomationResultModel>)
            }
        }
    }

    private class RemoveResultCallback(
        private val cont: CancellableContinuation<QuecResult<Any>>,
    ) : QuecCallback<Any> {
        override fun onResult(it: QuecResult<Any>) {
            if (cont.isActive) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(it as QuecResult<Any>)
            }
        }
    }

    private class AutoListCallback(
        private val cont: CancellableContinuation<QuecResult<QuecAutoListModel>>,
    ) : QuecCallback<QuecAutoListModel> {
        override fun onResult(it: QuecResult<QuecAutoListModel>) {
            if (cont.isActive) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(it as QuecResult<QuecAutoListModel>)
            }
        }
    }

    // Editing reports no id, so the edit's outcome is returned with 0 as the id.
    private class SimpleLongCallback(
        private val cont: CancellableContinuation<QuecResult<Long>>,
    ) : QuecSimpleCallBack {
        override fun onResult(it: QuecResult<Int>) {
            if (cont.isActive) {
                // The success flag, code and message are carried over unchanged; only the data
                // type changes from Int to Long.
                cont.resume(QuecResult(it.isSuccess, 0L, it.code, it.msg))
            }
        }
    }

    private class ObjectResultCallback(
        private val cont: CancellableContinuation<QuecResult<Any>>,
    ) : QuecCallback<Any> {
        override fun onResult(it: QuecResult<Any>) {
            if (cont.isActive) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(it as QuecResult<Any>)
            }
        }
    }

    private class SaveAutomationCallback(
        private val cont: CancellableContinuation<QuecResult<Long>>,
    ) : QuecCallback<Long> {
        override fun onResult(it: QuecResult<Long>) {
            if (cont.isActive) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(it as QuecResult<Long>)
            }
        }
    }

    private class AutomationCallback(
        private val cont: CancellableContinuation<QuecResult<QuecAutomationModel>>,
    ) : QuecCallback<QuecAutomationModel> {
        override fun onResult(it: QuecResult<QuecAutomationModel>) {
            // The model is cached before the coroutine resumes, so code running after
            // getAutomationInfo returns can already find it through getCachedAutomation.
            if (it.isSuccess) {
                cacheAutomation(it.data)
            }
            if (cont.isActive) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(it as QuecResult<QuecAutomationModel>)
            }
        }
    }

    private class TslPropertiesCallback(
        private val cont: CancellableContinuation<QuecResult<List<ModelBasic<*>>>>,
    ) : QuecCallback<QuecPublishedAutoProductTSLModel<ModelBasic<*>>> {
        override fun onResult(it: QuecResult<QuecPublishedAutoProductTSLModel<ModelBasic<*>>>) {
            if (cont.isActive) {
                // On success only the property list is passed on and the rest of the TSL model is
                // dropped; on failure newErrorInstance() is resumed, so the caller still gets a
                // failure typed as the list result.
                if (it.isSuccess) {
                    val result = it.data
                    cont.resume(
                        QuecResult(
                            true,
                            result.`property`
                        )
                    )
                } else {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(it.newErrorInstance())
                }
            }
        }
    }

    @JvmStatic
    internal var automateService = QuecAutomateService
        private set

    /**
     * Used by getAutomationTsl to turn the TSL property JSON array into ModelBasic entries through
     * TslModelUtils.
     */
    @JvmStatic
    var propertyParser = object : JsonListParser<ModelBasic<*>> {
        // TslModelUtils returns its own list, which is copied into a mutable list because the
        // parser interface requires one.
        override fun parseList(objectJson: JSONArray): MutableList<ModelBasic<*>> {
            return TslModelUtils.parseModelList(objectJson).toMutableList()
        }
    }
        private set

    private suspend fun startTestAutomation(
        timeout: Long, actions: List<QuecAutomationActionModel>
    ) = suspendCancellableCoroutine {
        // On success the result's data is the id of the started test, which fetchTestResult uses
        // to look up the outcome.
        automateService.testAutomationInfo(actions, timeout, LongResultCallback(it))
    }

    private suspend fun fetchTestResult(
        id: Long
    ) = suspendCancellableCoroutine {
        automateService.getTestAutomationResult(id, TestResultCallback(it))
    }

    suspend fun testAutomation(
        timeout: Long, actions: List<QuecAutomationActionModel>
    ): QuecResult<QuecTestAutomationResultModel> {

        // A failure to start is passed back with null data, keeping the service's code and
        // message.
        val result = startTestAutomation(timeout, actions)
        if (!result.isSuccess) {
            return QuecResult(false, null, result.code, result.msg)
        }

        val id = result.data
        var testResult: QuecResult<QuecTestAutomationResultModel> =
            QuecResult(false, null, -1, "time out")
        // Poll the result at most twice, waiting half the timeout before each attempt.
        var loop = 0;
        // With timeout 10000, the loop waits 5000 ms and fetches; if that fails, it waits another
        // 5000 ms and fetches again. It returns the first successful fetch, or otherwise the
        // second failed one. Integer division means a timeout of 1 gives a zero delay.
        while (loop < 2) {
            delay(timeout / 2)
            loop++
            testResult = fetchTestResult(id)
            if (testResult.isSuccess) {
                break
            }
        }
        return testResult
    }

    suspend fun getAutomationList(
        fid: String, pageNum: Int, size: Int, loadingType: Int
    ) = suspendCancellableCoroutine {
        // Only pageNum and size reach the service; the callback delivers the page as a
        // QuecAutoListModel.
        automateService.getAutomationList(pageNum, size, AutoListCallback(it))
    }

    suspend fun deleteAutomation(
        fid: String, automateId: Long
    ) = suspendCancellableCoroutine {
        // The service's result is returned untyped as QuecResult<Any>.
        automateService.deleteAutomation(automateId, RemoveResultCallback(it))
    }

    /**
     * The map allows concurrent reads and writes. A later model with the same automationId
     * replaces the earlier entry, and entries are never removed here.
     */
    private val automationCache = ConcurrentHashMap<Long, QuecAutomationModel>();
    fun cacheAutomation(curAuto: QuecAutomationModel) {
        automationCache[curAuto.automationId] = curAuto;
    }

    /**
     * Returns null for any id that no successful getAutomationInfo call has cached.
     */
    fun getCachedAutomation(autoId: Long): QuecAutomationModel? {
        return automationCache[autoId];
    }

    suspend fun getAutomationInfo(
        fid: String, automate: AutomationListItem
    ): QuecResult<QuecAutomationModel> = suspendCancellableCoroutine {
        // Only the item's automationId is sent; AutomationCallback caches the returned model when
        // the request succeeds.
        automateService.getAutomationInfo(automate.automationId, AutomationCallback(it))
    }

    suspend fun getAutomationTsl(
        pk: String, type: Int
    ) = suspendCancellableCoroutine {
        // propertyParser is passed with the request so the service can turn the product's TSL
        // property JSON into ModelBasic entries.
        automateService.getAutomationTSLWithProductKey(
            pk, type, propertyParser, TslPropertiesCallback(it)
        )
    }

    suspend fun toggleAutomation(
        fid: String, automate: AutomationListItem
    ) = suspendCancellableCoroutine {
        // The request asks for the opposite of the item's current status; the AutomationListItem
        // itself is not changed, so the caller has to update its own copy after a success.
        automateService.updateAutomationSwitchStatus(
            automate.automationId,
            !automate.status,
            ObjectResultCallback(it)
        )
    }

    suspend fun saveAutomation(
        isCreate: Boolean, automationModel: QuecAutomationModel
    ) = suspendCancellableCoroutine {
        // Creating returns the new automation's id from the service, while editing goes through
        // SimpleLongCallback and always reports 0.
        if (isCreate) {
            automateService.addAutomation(automationModel, SaveAutomationCallback(it))
        } else {
            automateService.editAutomation(automationModel, SimpleLongCallback(it))
        }
    }
}
