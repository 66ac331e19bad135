/*
 * Sends user-message and push-notification requests, one function per endpoint, and reports each
 * outcome through the caller's callback. Most functions hand their callback straight to the HTTP
 * helper along with the class to decode into. The push-setting and message-list calls instead
 * route the reply through a private handler that reshapes it first. Optional string filters go
 * into a request map only when they are non-null and non-empty.
 */
package message

import message.ApiUrls
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.app.usersdk.bean.MsgPushSettingModel
import com.galrenex.app.usersdk.bean.QuecPushSettingModel
import com.galrenex.app.usersdk.bean.QuecReadMsgModel
import com.galrenex.app.usersdk.bean.QuecUserMessageListModel
import com.galrenex.app.usersdk.bean.QuecUserMessageStatsModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.LocaleUtil
import http.HttpMethod

object MessageApi {

    /**
     * Unit's class is cast to a nullable type so that it matches the callbacks typed with Unit?
     * that are passed alongside it.
     */
    @Suppress("UNCHECKED_CAST")
    private val unitClass = Unit::class.java as Class<Unit?>

    /**
     * 设置推送开关
     */
    fun setMsgPushSetting(config: QuecPushSettingModel, callback: QuecCallback<Unit?>) {
        QuecHttp.requestWithCallback(
            ApiUrls.getSetMsgPushSettingUrl(), HttpMethod.POST, unitClass, config, null, callback
        )
    }

    /**
     * 添加推送Token
     */
    fun addPushToken(pushToken: String, callback: QuecCallback<Unit?>) {
        // The token is stored before the request is made, so storing it does not wait on the
        // server's reply.
        QuecUserService.currentToken = pushToken
        val lang = LocaleUtil.getAppLanguage()
        val param: MutableMap<String, String> = HashMap()
        param["deviceId"] = pushToken
        param["deviceLanguage"] = lang
        QuecHttp.requestWithCallback(
            ApiUrls.getAddPushTokenUrl(), HttpMethod.POST, unitClass, param, null, callback
        )
    }

    /**
     * 移除推送Token
     */
    fun removePushToken(pushToken: String, callback: QuecCallback<Unit?>) {
        // No body is sent, and the token travels as the deviceId query parameter.
        QuecHttp.requestWithCallback(
            ApiUrls.getRemovePushTokenUrl(), HttpMethod.DELETE, unitClass, null, RequestOptions().apply { queryParams = mapOf("deviceId" to pushToken) }, callback
        )
    }

    /**
     * 获取推送设置
     */
    fun getMsgPushSetting(callback: QuecCallback<QuecPushSettingModel?>) {
        // The reply, typed as the wrapper model, goes to the handler below instead of straight to
        // the caller.
        QuecHttp.requestWithCallback(
            ApiUrls.getGetMsgPushSettingUrl(), HttpMethod.GET, MsgPushSettingModel::class.java, null, null
        ) { quecResult: QuecResult<MsgPushSettingModel> ->
            handleMsgPushSettingResult(
                callback, quecResult
            )
        }
    }

    private fun handleMsgPushSettingResult(
        callback: QuecCallback<QuecPushSettingModel?>, quecResult: QuecResult<MsgPushSettingModel>
    ) {
        // A successful reply still reports failure with FAILURE_CODE when the data or its
        // msgPushSetting is missing, or when the decoded model is null. Any other failure is
        // passed on as an error instance built from the original result.
        if (quecResult.isSuccess) {
            val model = quecResult.data?.msgPushSetting?.let {
                GsonUtil.fromJsonObject(it, QuecPushSettingModel::class.java)
            }
            model?.let {
                callback.onResult(QuecResult(true, it))
            } ?: callback.onResult(QuecResult(false, null, QuecResult.FAILURE_CODE))
        } else {
            callback.onResult(quecResult.newErrorInstance())
        }
    }

    /**
     * 删除消息
     */
    fun deleteMessage(msgId: String?, language: String?, callback: QuecCallback<Unit?>) {
        // Both fields are optional, so with both null or empty an empty map is sent as the body of
        // the DELETE.
        val map = HashMap<String, String>()
        if (!msgId.isNullOrEmpty()) map["msgId"] = msgId
        if (!language.isNullOrEmpty()) map["language"] = language
        QuecHttp.requestWithCallback(
            ApiUrls.getUserDeleteMessage(), HttpMethod.DELETE, unitClass, null, RequestOptions().apply { body = map }, callback
        )
    }

    /**
     * 标记消息已读
     */
    fun readMessages(
        msgIdList: String?, firstLabelList: String?, secondaryLabelList: String?, callback: QuecCallback<QuecReadMsgModel?>
    ) {
        // Each list is sent as a string in the body only when present, so a call with all three
        // empty posts an empty map.
        val map = HashMap<String, String>()
        if (!msgIdList.isNullOrEmpty()) map["msgIdList"] = msgIdList
        if (!firstLabelList.isNullOrEmpty()) map["firstLabelList"] = firstLabelList
        if (!secondaryLabelList.isNullOrEmpty()) map["secondaryLabelList"] = secondaryLabelList
        QuecHttp.requestWithCallback(
            ApiUrls.getUser_read_message(), HttpMethod.POST, QuecReadMsgModel::class.java as Class<QuecReadMsgModel?>, null, RequestOptions().apply { body = map }, callback
        )
    }

    /**
     * 获取消息列表
     */
    fun getMessageList2(
        page: Int, pageSize: Int, firstLabelList: String?, secondaryLabelList: String?, isRead: Boolean, dk: String?, pk: String?, callback: QuecCallback<QuecPageResponse<QuecUserMessageListModel>?>
    ) {
        // page, pageSize and isRead are always sent as text; for example page 2, pageSize 20 and
        // isRead false become "2", "20" and "false". The other keys are added only when present.
        val map = HashMap<String, String>()
        if (!pk.isNullOrEmpty()) map["pk"] = pk
        if (!dk.isNullOrEmpty()) map["dk"] = dk
        map["page"] = page.toString()
        map["pageSize"] = pageSize.toString()
        map["isRead"] = isRead.toString()
        if (!firstLabelList.isNullOrEmpty()) map["firstLabelList"] = firstLabelList
        if (!secondaryLabelList.isNullOrEmpty()) map["secondaryLabelList"] = secondaryLabelList
        // The reply is requested as a raw string, which the handler below parses into a page of
        // messages.
        QuecHttp.enqueueString(
            ApiUrls.getMessageList(), HttpMethod.GET, null, RequestOptions().apply { queryParams = map }
        ) { result ->
            handleMessageListResult(
                callback, result
            )
        }
    }

    /**
     * 获取消息统计
     */
    fun getMsgStats(callback: QuecCallback<QuecUserMessageStatsModel?>) {
        QuecHttp.requestWithCallback(
            ApiUrls.getMsgStatsV2(), HttpMethod.GET, QuecUserMessageStatsModel::class.java as Class<QuecUserMessageStatsModel?>, null, null, callback
        )
    }

    private fun handleMessageListResult(
        callback: QuecCallback<QuecPageResponse<QuecUserMessageListModel>?>, result: QuecResult<*>
    ) {
        if (result.isSuccess) {
            // The string body is parsed into a page result, which is then cast to the callback's
            // nullable type.
            val msgs = GsonUtil.fromJsonPage(
                result.data as String, QuecUserMessageListModel::class.java
            )
            @Suppress("UNCHECKED_CAST")
            callback.onResult(msgs as QuecResult<QuecPageResponse<QuecUserMessageListModel>?>)
        } else {
            // On failure a new result keeps the code, message and sub-code but carries no data.
            callback.onResult(QuecResult(false, null, result.code, result.msg, result.subCode))
        }
    }
}
