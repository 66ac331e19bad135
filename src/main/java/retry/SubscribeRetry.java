package retry;

import com.galrenex.basic.common.utils.ThreadUtils;

import iot.mqtt.MessageListener;

/**
 * A pending re-subscribe round for the WS channel; its results go to the same listener as the
 * first subscribe. Any subscribe acknowledgement cancels it.
 */
public class SubscribeRetry {
    private final MessageListener listener;
    private Runnable task;

    public SubscribeRetry(MessageListener listener) {
        this.listener = listener;
    }

    public synchronized void cancel() {
        if (task != null) {
            ThreadUtils.removeCallbacks(task);
            task = null;
        }
    }
}
