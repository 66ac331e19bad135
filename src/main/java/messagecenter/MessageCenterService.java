/*
 * Keeps two listener lists, one for the per-category stats model and one for the unread total,
 * both filled through addListener. refreshMessages sends one stats request and passes its answer
 * on: stat listeners get the converted model or the failure, and unread listeners get only a
 * successful sum. Listeners registered from a lifecycle owner are dropped when it is destroyed.
 */
package messagecenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.message.center.api.model.MsgStatData;
import com.galrenex.business.message.center.api.model.MsgStatModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.router.RouteManager;
import message.MessageApi;
import serviceapi.BaseService;

/**
 * 消息中心服务（"QUEC_MESSAGE_CENTERservice"）：拉取各类消息的已读/未读统计，分发给监听者。
 * 首页角标收到未读总数，消息列表收到分类统计。监听者随其页面的生命周期结束而移除。
 */
public class MessageCenterService implements BaseService {

    /**
     * Copy-on-write lists let a destroy event remove a listener while refreshMessages is
     * iterating, without a ConcurrentModificationException.
     */
    private final List<QuecCallback<MsgStatModel>> statListeners = new CopyOnWriteArrayList<>();
    private final List<QuecCallback<Integer>> unreadListeners = new CopyOnWriteArrayList<>();

    @Override
    public void init(@NonNull Context context) {
    }

    /**
     * 打开消息列表
     */
    public void openMessageCenter(Context context) {
        RouteManager.getInstance().navigate(context, "QUEC_MESSAGE_CENTERMESSAGE_LIST", null);
    }

    /**
     * 监听分类统计（设备/智能/系统）
     */
    public void registerListener(Context context, QuecCallback<MsgStatModel> listener) {
        addListener(context, statListeners, listener);
    }

    /**
     * 监听未读总数
     */
    public void observeMessageUnread(Context context, QuecCallback<Integer> listener) {
        addListener(context, unreadListeners, listener);
    }

    /**
     * 重新拉取统计并通知所有监听者
     */
    public void refreshMessages(Context context) {
        MessageApi.INSTANCE.getMsgStats(result -> {
            if (!result.isSuccess()) {
                // The failure's code and message are copied into a new result typed for
                // MsgStatModel, because the request's own data type differs.
                QuecResult<MsgStatModel> error = new QuecResult<>(false, null, result.getCode(), result.getMsg());
                for (QuecCallback<MsgStatModel> listener : statListeners) {
                    listener.onResult(error);
                }
                // Unread listeners get nothing on failure, so they keep their last count.
                return;
            }
            // A JSON round trip turns the request's data into MsgStatModel; a null model still
            // reaches stat listeners as a success and gives an unread total of 0.
            MsgStatModel stats = GsonUtil.INSTANCE.fromJsonObject(GsonUtil.INSTANCE.toJson2(result.getData()), MsgStatModel.class);
            for (QuecCallback<MsgStatModel> listener : statListeners) {
                listener.onResult(new QuecResult<>(true, stats));
            }
            int unread = stats == null ? 0 : unreadOf(stats.getDevice()) + unreadOf(stats.getSmart()) + unreadOf(stats.getSystem());
            for (QuecCallback<Integer> listener : unreadListeners) {
                listener.onResult(new QuecResult<>(true, unread));
            }
        });
    }

    private static int unreadOf(MsgStatData data) {
        return data == null ? 0 : data.getUnRead();
    }

    /**
     * Registering the same callback twice adds it twice, and each destroy observer removes one
     * copy. Only a LifecycleOwner context gets automatic removal, and addObserver must run on the
     * main thread.
     */
    private static <T> void addListener(Context context, List<QuecCallback<T>> listeners, QuecCallback<T> listener) {
        listeners.add(listener);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    listeners.remove(listener);
                }
            });
        }
    }
}
