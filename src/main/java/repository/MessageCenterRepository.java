/*
 * Wraps the message center calls so that every answer reaches the caller as a QuecResult through
 * one QuecCallback. The page query builds its own GET with query parameters and parses the string
 * body into a page of MessageListData. Read, read-all and delete go through MessageApi, and the
 * device lookup goes through QuecDeviceService and turns the answer into a DeviceModel. Failures
 * are passed on with the server's code and message and null data.
 */
package repository;

import android.text.TextUtils;

import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.app.quecnetwork.v2.QuecHttp;
import com.galrenex.app.quecnetwork.v2.RequestOptions;
import com.galrenex.app.usersdk.bean.QuecReadMsgModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.message.center.model.MessageListData;

import java.util.HashMap;
import java.util.Map;

import http.HttpMethod;
import message.ApiUrls;
import message.MessageApi;

/**
 * 消息中心数据仓库：消息分页、标记已读、删除与设备查询
 */
public class MessageCenterRepository {

    /**
     * 分页查询消息，msgType 为一级标签（1 系统，2 智能，3 设备）；空的条件不发送
     */
    public void queryMessagePage(String msgTitle, String msgContent, String msgType, String businessType, int pageIndex, int pageSize,
                                 boolean containAllApp, String startTime, String endTime, QuecCallback<QuecPageResponse<MessageListData>> callback) {
        // Page and size are always sent, and every other filter is added only when it has text.
        // For example, msgType "1" with businessType null sends page, pageSize and firstLabelList
        // only.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        putIfPresent(params, "firstLabelList", msgType);
        putIfPresent(params, "secondaryLabelList", businessType);
        putIfPresent(params, "title", msgTitle);
        putIfPresent(params, "content", msgContent);
        putIfPresent(params, "startTime", startTime);
        putIfPresent(params, "endTime", endTime);
        // When false the flag is left out entirely rather than sent as "false".
        if (containAllApp) {
            params.put("containAllApp", "true");
        }
        RequestOptions options = new RequestOptions();
        options.setQueryParams(params);
        // No body goes with this GET; the filters travel in the query string set on options, and
        // the string body is parsed by fromJsonPage on success.
        QuecHttp.INSTANCE.enqueueString(ApiUrls.getMessageList(), HttpMethod.GET, null, options, result -> {
            if (result.isSuccess()) {
                callback.onResult(GsonUtil.INSTANCE.fromJsonPage(result.getData(), MessageListData.class));
            } else {
                // A failed request is rebuilt as an unsuccessful result, so the caller sees the
                // same code and message under the page type.
                callback.onResult(new QuecResult<>(false, null, result.getCode(), result.getMsg()));
            }
        });
    }

    /**
     * 标记已读，msgIds 以逗号分隔；businessType 为一级标签
     */
    public void markRead(String msgIds, String businessType, QuecCallback<QuecReadMsgModel> callback) {
        // The result already has the callback's type and is forwarded unchanged.
        MessageApi.INSTANCE.readMessages(msgIds, businessType, null, callback::onResult);
    }

    /**
     * 将一级标签下的消息全部标记已读
     */
    public void markAllRead(String businessType, QuecCallback<Void> callback) {
        // Passing null msgIds reuses readMessages for the whole label. The read model in the
        // answer is dropped, and only success, code and message reach the caller.
        MessageApi.INSTANCE.readMessages(null, businessType, null,
                result -> callback.onResult(new QuecResult<>(result.isSuccess(), null, result.getCode(), result.getMsg())));
    }

    public void deleteMessage(String msgId, QuecCallback<Void> callback) {
        // The app's current language goes with the delete, and the answer is reduced to success,
        // code and message.
        MessageApi.INSTANCE.deleteMessage(msgId, LocaleUtil.INSTANCE.getAppLanguage(),
                result -> callback.onResult(new QuecResult<>(result.isSuccess(), null, result.getCode(), result.getMsg())));
    }

    /**
     * 查询消息所属的设备（点击设备消息时打开其面板）
     */
    public void queryDeviceDetail(String productKey, String deviceKey, QuecCallback<DeviceModel> callback) {
        // queryDeviceInfo takes the device key first. On success the returned data is converted
        // with DeviceModel.transform before it reaches the caller.
        QuecDeviceService.INSTANCE.queryDeviceInfo(deviceKey, productKey, result -> {
            if (result.isSuccess()) {
                callback.onResult(new QuecResult<>(true, DeviceModel.transform(result.getData())));
            } else {
                callback.onResult(new QuecResult<>(false, null, result.getCode(), result.getMsg()));
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so neither adds a parameter.
     */
    private static void putIfPresent(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
