/*
 * Drives the message-center screen. Each public method starts a repository request with a
 * callback, and the matching private handler clears the loading state. The handler then either
 * posts the result to one of the public LiveData fields or passes the error code to the base
 * class. Pages go to messagePage, the list left after marking read goes to messageList,
 * mark-all-read and delete both post true to allReadResult, and device lookups post to device.
 * Values are sent with postValue, which hands them to the main thread, so the callbacks may run on
 * any thread.
 */
package com.galrenex.business.message.center.viewModel;

import repository.MessageCenterRepository;
import com.galrenex.business.message.center.R;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.usersdk.bean.QuecReadMsgModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.message.center.model.MessageListData;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import dialog.LoadingDialogManager;

import java.util.Iterator;
import java.util.List;

public class MessageListViewModel extends QuecBaseViewModel {

    /**
     * One repository per view model; every request in this class goes through it.
     */
    private MessageCenterRepository repository = new MessageCenterRepository();

    public MutableLiveData<QuecPageResponse<MessageListData>> messagePage = new MutableLiveData<>();
    /**
     * Shared by markAllRead and deleteMessage and only ever set to true, so an emission means one
     * of those two calls succeeded.
     */
    public MutableLiveData<Boolean> allReadResult = new MutableLiveData<>();
    public MutableLiveData<List<MessageListData>> messageList = new MutableLiveData<>();
    /**
     * Receives the id given to queryMessageCount when no failures come back, or an empty string
     * when some do.
     */
    public MutableLiveData<String> messageText = new MutableLiveData<>();

    public MutableLiveData<List<DeviceModel>> deviceList = new MutableLiveData<>();
    public MutableLiveData<DeviceModel> device = new MutableLiveData<>();

    public boolean isLoading = false;

    /**
     * 请求网络
     */
    public void loadMessageList(String msgTitle, String msgContent, String msgType, String businessType, int pageIndex, int pageSize, boolean containAllApp, String startTime, String endTime) {
        setLoading(true);
        repository.queryMessagePage(msgTitle, msgContent, msgType, businessType, pageIndex, pageSize, containAllApp, startTime, endTime, result -> handleMessagePageResult(result));
    }

    /**
     * Clears loading on both outcomes. A failed page request goes to handleError with an empty
     * message and the flag set to true, and messagePage stays unchanged.
     */
    private void handleMessagePageResult(QuecResult<QuecPageResponse<MessageListData>> result) {
        setLoading(false);
        if (result.isSuccess()) {
            messagePage.postValue(result.getData());
        } else {
            handleError(result.getCode(), "", true);
        }
        // The loading dialog is dismissed after success and failure alike.
        LoadingDialogManager.getInstance().dismiss(QuecBaseApp.getInstance());
    }

    /**
     * 请求标记为已读
     */
    public void markMessagesRead(List<MessageListData> messageListData, String businessType) {
        // An empty list returns without a request or any LiveData update, and a null list throws
        // NullPointerException here.
        if (messageListData.isEmpty()) return;
        StringBuilder stringBuilder = new StringBuilder();
        for (MessageListData datum : messageListData) {
            // 非本地消息 且消息未读
            if (datum.getItemType() == MessageListData.ITEM_TYPE_DATA && !datum.isRead()) {
                // Builds a comma-joined id string; for example, ids 7 and 9 give "7,9," before
                // trimming.
                stringBuilder.append(datum.getId());
                stringBuilder.append(",");
            }
        }
        // If nothing qualified, no request is sent and the loading flag is never set.
        if (stringBuilder.length() <= 0) return;
        // Drops the trailing comma, so "7,9," becomes "7,9".
        String msgStr = stringBuilder.substring(0, stringBuilder.length() - 1);
        setLoading(true);
        // The callback receives the whole original list, including read and non-data items, not
        // only the ids that were sent.
        repository.markRead(msgStr, businessType, result -> handleReadMessagesResult(messageListData, result));

    }

    /**
     * 处理已读后更新列表
     *
     * @param messages 消息列表
     * @param result   服务端返回的标记已读结果
     */
    private void handleReadMessagesResult(List<MessageListData> messages, QuecResult<QuecReadMsgModel> result) {
        // Mutates the passed list in place, so the list must support Iterator.remove; an
        // unmodifiable list would throw UnsupportedOperationException.
        setLoading(false);
        if (result.isSuccess()) {
            if (result.getData() != null) {
                // 校验数据
                List<QuecReadMsgModel.QuecReadMsgListModel> failureList = result.getData().getFailureList();
                // When the server reports no failures or returns no data, the list is posted
                // unchanged.
                if (failureList != null && !failureList.isEmpty()) {
                    Iterator<MessageListData> iterator = messages.iterator();
                    while (iterator.hasNext()) {
                        MessageListData item = iterator.next();
                        String messageId = item.getId();
                        // Items without an id cannot match a failure entry, so they are kept.
                        if (messageId == null) continue;
                        for (QuecReadMsgModel.QuecReadMsgListModel failureMessage : failureList) {
                            if (messageId.equals(failureMessage.getId())) {
                                iterator.remove();
                                // One match is enough to remove the item, so the inner scan stops.
                                break;
                            }
                        }
                    }
                }
            }
            // Posts the same list object that was passed in; for example, ids [1,2,3] with failure
            // entry [2] post [1,3].
            messageList.postValue(messages);
        } else {
            // On failure, messageList is not updated.
            handleErrorMessage(result.getCode(), "");
        }
        LoadingDialogManager.getInstance().dismiss(QuecBaseApp.getInstance());
    }

    /**
     * 清除所有消息
     *
     * @param businessType 消息所在应用列表
     */
    public void markAllRead(String businessType) {
        setLoading(true);
        repository.markAllRead(businessType, result -> handleMarkAllReadResult(result));
    }

    private void handleMarkAllReadResult(QuecResult<Void> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Failures never post false; they go to handleErrorMessage instead.
            allReadResult.postValue(true);
        } else {
            handleErrorMessage(result.getCode(), "");
        }
        LoadingDialogManager.getInstance().dismiss(QuecBaseApp.getInstance());
    }

    /**
     * 调用Switch，把消息类型转换为基础服务的消息类型
     *
     * @param msgType 对外展示的消息类型
     */
    public void loadMessagesByType(int msgType, int pageIndex, int pageSize) {
        String newMsgType;
        // Maps the displayed type to the service type by swapping 1 and 3. Input 1 sends "3", 2
        // sends "2", 3 sends "1", and any other value sends null.
        switch (msgType) {
            case 1:
                newMsgType = "3";
                break;
            case 2:
                newMsgType = "2";
                break;
            case 3:
                newMsgType = "1";
                break;
            default:
                newMsgType = null;
                break;
        }
        // Only the type and paging are set; the other text and time filters are null and
        // containAllApp is false.
        loadMessageList(null, null, newMsgType, null, pageIndex, pageSize, false, null, null);
    }

    /**
     * 以空的消息ID列表请求标记已读，成功且无失败项时发布传入的值
     *
     * @param msgId 传给标记已读接口的第二个参数
     */
    public void queryMessageCount(String msgId) {
        // Sends an empty id string and passes msgId in the business-type position. It does not
        // call setLoading(true), although the handler calls setLoading(false).
        repository.markRead("", msgId, result -> handleMessageTextResult(msgId, result));
    }

    private void handleMessageTextResult(String clickMessageId, QuecResult<QuecReadMsgModel> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // 校验数据
            List<QuecReadMsgModel.QuecReadMsgListModel> list = result.getData() != null ? result.getData().getFailureList() : null;
            // A missing data object counts as no failures, so the clicked id is posted.
            if (list != null && !list.isEmpty()) {
                messageText.postValue("");
            } else {
                messageText.postValue(clickMessageId);
            }
        } else {
            handleErrorMessage(result.getCode(), "");
        }
        LoadingDialogManager.getInstance().dismiss(QuecBaseApp.getInstance());
    }

    /**
     * 删除消息，成功后通过 allReadResult 通知页面重新加载
     */
    public void deleteMessage(String msgId) {
        setLoading(true);
        repository.deleteMessage(msgId, this::handleDeleteResult);
    }

    /**
     * On failure this handler forwards the server's message text, and it does not dismiss the
     * loading dialog.
     */
    private void handleDeleteResult(QuecResult<Void> result) {
        setLoading(false);
        if (result.isSuccess()) {
            allReadResult.postValue(true);
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }

    /**
     * 根据账户和设备id查询设备
     *
     * @param accountId  账户id,
     * @param deviceKeys 设备的唯一业务id
     */
    public void loadDevice(String accountId, String deviceKeys) {
        setLoading(true);
        repository.queryDeviceDetail(accountId, deviceKeys, this::handleDeviceResult);
    }

    private void handleDeviceResult(QuecResult<DeviceModel> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // The data is posted as returned, even if it is null.
            device.postValue(result.getData());
        } else {
            // Error code 5141 shows the no-device toast instead of the generic error handling.
            if (result.getCode() == 5141) {
                ToastUtils2.showToast(getApp(), QuecBaseApp.getInstance().getString(R.string.quec_device_no_device));
            } else {
                handleErrorMessage(result.getCode(), "");
            }
        }
    }
}
