/*
 * Wraps the scene HTTP endpoints as callback-based calls on a singleton object that holds no state
 * between calls. Most calls build a string map holding per-call fields plus the current family id,
 * added only when FamilyModeUtils returns one. The map is sent to QuecHttp either as query params
 * or as the options body. When the callback needs a different type than the raw response, private
 * helpers convert it: an array becomes a List, a JSON string becomes a page, or the payload is
 * replaced by EmptyData. Otherwise the callback goes straight to QuecHttp.
 */
package scene.api

import app.scene.SceneUrls
import util.EmptyData
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.FamilyModeUtils
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.scene.bean.QuecActionExecuteResultModel
import com.galrenex.sdk.scene.bean.QuecAddCommonSceneIdModel
import com.galrenex.sdk.scene.bean.QuecSceneLogItemModel
import com.galrenex.sdk.scene.bean.QuecSceneModel
import scene.converter.SceneConverter
import http.HttpMethod

object SceneApi {

    /**
     * Requests a page of execution logs. The response is decoded as an array so parseLogListResult
     * can turn it into a List. Both numbers go out as decimal strings in the query, so a pageSize
     * of 20 becomes limit=20.
     */
    fun getExecutionLogs(
        lastExecutionId: Long,
        pageSize: Int,
        callback: QuecCallback<List<QuecSceneLogItemModel>>
    ) {
        val params = hashMapOf<String, String>()
        // fid is put in the map only when a family id is available; otherwise the key is absent
        // rather than empty.
        FamilyModeUtils.getFamilyId()?.let { params["fid"] = it }
        params["lastExecutionId"] = lastExecutionId.toString()
        params["limit"] = pageSize.toString()

        QuecHttp.requestWithCallback(
            SceneUrls.selectSceneLogListUrl(),
            HttpMethod.POST,
            Array<QuecSceneLogItemModel>::class.java,
            body = null,
            option = RequestOptions().apply { queryParams = params }
        ) { res -> parseLogListResult(callback, res) }
    }

    fun executeScene(sceneId: String, callback: QuecCallback<QuecActionExecuteResultModel>) {
        val params = hashMapOf<String, String>()
        FamilyModeUtils.getFamilyId()?.let { params["fid"] = it }
        params["sceneId"] = sceneId
        // Unlike the GET calls, these fields travel in the options body, and the callback is
        // handed straight to QuecHttp with no conversion.
        QuecHttp.requestWithCallback(
            SceneUrls.sceneExecuteUrl(),
            HttpMethod.POST,
            QuecActionExecuteResultModel::class.java,
            body = null,
            option = RequestOptions().apply { body = params },
            callback = callback
        )
    }

    fun getCommonScenePage(
        currentPage: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<QuecSceneModel>>
    ) {
        val params = hashMapOf<String, String>()
        FamilyModeUtils.getFamilyId()?.let { params["fid"] = it }
        params["page"] = currentPage.toString()
        params["pageSize"] = pageSize.toString()
        // enqueueString delivers the payload as raw text, which parseSceneModelResult then decodes
        // into a page of scenes.
        QuecHttp.enqueueString(
            SceneUrls.selectCommonSceneListUrl(),
            HttpMethod.GET,
            body = null,
            option = RequestOptions().apply { queryParams = params },
        ) { res -> parseSceneModelResult(callback, res) }
    }

    fun getScenePage(
        currentPage: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<QuecSceneModel>>
    ) {
        val params = hashMapOf<String, String>()
        FamilyModeUtils.getFamilyId()?.let { params["fid"] = it }
        params["page"] = currentPage.toString()
        params["pageSize"] = pageSize.toString()

        // Same request shape as getCommonScenePage but against the scene list URL, with the result
        // decoded by parseSceneResult.
        QuecHttp.enqueueString(
            SceneUrls.selectSceneListUrl(),
            HttpMethod.GET,
            body = null,
            option = RequestOptions().apply { queryParams = params },
        ) { res -> parseSceneResult(callback, res) }
    }

    fun updateScene(sceneModel: QuecSceneModel, callback: QuecCallback<EmptyData>) {
        // enqueueBoolean reports only whether the call succeeded. passEmptyResult maps that to
        // EmptyData, so callers get the same result type as addScene.
        QuecHttp.enqueueBoolean(
            SceneUrls.sceneCreateUrl(),
            HttpMethod.POST,
            body = sceneModel,
            option = null,
        ) { result -> passEmptyResult(callback, result) }
    }

    fun resetScenes(callback: QuecCallback<EmptyData>) {
        val params = hashMapOf<String, String>()
        FamilyModeUtils.getFamilyId()?.let { params["fid"] = it }
        QuecHttp.requestWithCallback(
            SceneUrls.deleteSceneLogUrl(),
            HttpMethod.POST,
            EmptyData::class.java,
            body = null,
            option = RequestOptions().apply { body = params },
            callback = callback
        )
    }

    fun addScene(sceneModel: QuecSceneModel, callback: QuecCallback<EmptyData>) {
        QuecHttp.requestWithCallback(
            SceneUrls.sceneEditUrl(),
            HttpMethod.POST,
            EmptyData::class.java,
            body = sceneModel,
            option = null,
            callback = callback
        )
    }

    fun executeSceneInfo(
        sceneInfoModel: QuecSceneModel, callback: QuecCallback<QuecActionExecuteResultModel>
    ) {
        // The family id here comes from the model itself, not FamilyModeUtils, and is left out
        // when the model's fid is null. The linked map keeps fid, isCommon and sceneInfo in
        // insertion order.
        val body = linkedMapOf<String, Any>()
        sceneInfoModel.fid?.let { body["fid"] = it }
        body["isCommon"] = sceneInfoModel.isIsCommon
        body["sceneInfo"] = sceneInfoModel.sceneInfo
        QuecHttp.requestWithCallback(
            SceneUrls.sceneTestUrl(),
            HttpMethod.POST,
            QuecActionExecuteResultModel::class.java,
            body = body,
            option = null,
            callback = callback
        )
    }

    fun deleteScene(sceneId: String, callback: QuecCallback<EmptyData>) {
        val params = hashMapOf<String, String>()
        params["sceneId"] = sceneId
        FamilyModeUtils.getFamilyId()?.let { params["fid"] = it }
        // A DELETE request whose sceneId and optional fid are sent through the options body rather
        // than as query params.
        QuecHttp.requestWithCallback(
            SceneUrls.sceneDeleteUrl(),
            HttpMethod.DELETE,
            EmptyData::class.java,
            body = null,
            option = RequestOptions().apply { body = params },
            callback = callback
        )
    }

    fun getScene(sceneId: String, callback: QuecCallback<QuecSceneModel>) {
        val params = hashMapOf<String, String>()
        FamilyModeUtils.getFamilyId()?.let { params["fid"] = it }
        params["sceneId"] = sceneId
        // The result goes through cacheSceneResult, so SceneConverter sees the scene before the
        // caller does.
        QuecHttp.requestWithCallback(
            SceneUrls.selectSceneDetailUrl(),
            HttpMethod.GET,
            QuecSceneModel::class.java,
            body = null,
            option = RequestOptions().apply { queryParams = params },
        ) { res -> cacheSceneResult(callback, res) }
    }

    fun addCommonScenes(
        sceneIdList: List<String>, callback: QuecCallback<QuecAddCommonSceneIdModel>
    ) {
        // The id list is sent as given, even when empty, under sceneIdList with the current fid.
        // removeCommonScenes builds the same body for its own URL.
        val body = linkedMapOf<String, Any>()
        FamilyModeUtils.getFamilyId()?.let { body["fid"] = it }
        body["sceneIdList"] = sceneIdList
        QuecHttp.requestWithCallback(
            SceneUrls.batchAddCommonSceneUrl(),
            HttpMethod.POST,
            QuecAddCommonSceneIdModel::class.java,
            body = body,
            option = null,
            callback = callback
        )
    }

    fun getExecutionLog(executionId: Long, callback: QuecCallback<QuecSceneLogItemModel>) {
        // No family id is attached here; only the execution id is sent, as a string.
        val params = hashMapOf<String, String>()
        params["executionId"] = executionId.toString()
        QuecHttp.requestWithCallback(
            SceneUrls.selectSceneLogDetailUrl(),
            HttpMethod.POST,
            QuecSceneLogItemModel::class.java,
            body = null,
            option = RequestOptions().apply { body = params },
            callback = callback
        )
    }

    fun removeCommonScenes(
        sceneIdList: List<String>, callback: QuecCallback<QuecAddCommonSceneIdModel>
    ) {
        val body = linkedMapOf<String, Any>()
        FamilyModeUtils.getFamilyId()?.let { body["fid"] = it }
        body["sceneIdList"] = sceneIdList
        QuecHttp.requestWithCallback(
            SceneUrls.batchDeleteCommonSceneUrl(),
            HttpMethod.POST,
            QuecAddCommonSceneIdModel::class.java,
            body = body,
            option = null,
            callback = callback
        )
    }

    /**
     * On success, response.data is cast to the JSON string produced by enqueueString and parsed
     * into a page of QuecSceneModel. On failure, a new result with null data is built that keeps
     * the server's code, msg and subCode, so the caller still sees why the call failed.
     */
    private fun parseSceneResult(
        callback: QuecCallback<QuecPageResponse<QuecSceneModel>>, response: QuecResult<*>
    ) = if (response.isSuccess()) {

        callback.onResult(
            GsonUtil.fromJsonPage(response.data as String, QuecSceneModel::class.java)
        )
    } else {
        callback.onResult(
            QuecResult<QuecPageResponse<QuecSceneModel>>(
                false, null, response.code, response.msg, response.subCode
            )
        )
    }

    /**
     * Same logic as parseSceneResult, used for the common scene list.
     */
    private fun parseSceneModelResult(
        callback: QuecCallback<QuecPageResponse<QuecSceneModel>>, response: QuecResult<*>
    ) = if (response.isSuccess()) {

        callback.onResult(
            GsonUtil.fromJsonPage(response.data as String, QuecSceneModel::class.java)
        )
    } else {
        callback.onResult(
            QuecResult<QuecPageResponse<QuecSceneModel>>(
                false, null, response.code, response.msg, response.subCode
            )
        )
    }

    private fun parseLogListResult(
        callback: QuecCallback<List<QuecSceneLogItemModel>>, response: QuecResult<*>
    ) = if (response.isSuccess()) {
        // requestWithCallback was asked to decode an array, so the data is cast to an Array and
        // copied into a List for the callback.
        callback.onResult(
            QuecResult(
                true,
                (response.data as Array<QuecSceneLogItemModel>).toList(),
            )
        )
    } else {
        callback.onResult(response.newErrorInstance())
    }

    private fun passEmptyResult(
        callback: QuecCallback<EmptyData>, response: QuecResult<*>
    ) = if (response.isSuccess()) {
        // Any success payload is discarded; the caller only learns that the call succeeded.
        callback.onResult(QuecResult(true, EmptyData))
    } else {
        callback.onResult(response.newErrorInstance())
    }

    private fun cacheSceneResult(
        callback: QuecCallback<QuecSceneModel>, response: QuecResult<QuecSceneModel>
    ) {
        // convertScene runs only on success, on the same data object that is then forwarded. On
        // failure the response is forwarded untouched.
        if (response.isSuccess()) {
            SceneConverter.convertScene(response.data)
        }

        callback.onResult(response)
    }
}
