/*
 * A lazily created singleton. Its refresh sends one stats request and, on success, writes the
 * summed unread counts of the device, smart and system categories to the main tab badge.
 */
package message;

import android.content.Context;

import com.galrenex.app.usersdk.bean.QuecUserMessageStatsModel;

import app.log.Logger2;
import app.maintab.MainTabUtil;

/**
 * 消息统计：刷新未读消息数，显示在主页消息 tab 的角标上
 */
public class MessageManager {
    private static final String TAG = "MessageManager";

    private static volatile MessageManager instance;

    private MessageManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock keeps two threads from creating two instances.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the cloud for the message statistics; the unread count of all labels goes to the
     * badge. A failed request leaves the badge as it was.
     */
    public void refresh(Context context) {
        MessageApi.INSTANCE.getMsgStats(result -> {
            if (!result.isSuccess() || result.getData() == null) {
                Logger2.error(TAG, "getMsgStats failed: " + result.getMsg());
                return;
            }
            QuecUserMessageStatsModel stats = result.getData();
            // A missing category counts as 0: device 3, smart 2 and system null give a badge of 5.
            int unread = unread(stats.getDevice()) + unread(stats.getSmart()) + unread(stats.getSystem());
            MainTabUtil.getInstance().setBadgeCount(unread);
        });
    }

    private static int unread(QuecUserMessageStatsModel.QuecUserMessageStatModel stat) {
        return stat == null ? 0 : stat.getUnRead();
    }
}
