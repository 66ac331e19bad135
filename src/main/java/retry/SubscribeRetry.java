/*
 * Runs a repeating timer that calls the listener's onConnected while the MQTT client is connected,
 * until cancel stops it.
 */
package retry;

import com.galrenex.basic.common.utils.ThreadUtils;

import iot.mqtt.MessageListener;
import iot.mqtt.MqttClient;

/**
 * A pending re-subscribe round for the WS channel; its results go to the same listener as the
 * first subscribe. Any subscribe acknowledgement cancels it.
 * <p>
 * Armed when made: every {@link #RETRY_DELAY_MS} while the MQTT client is connected, the round
 * hands the listener {@code onConnected()}, which subscribes every channel still waiting for its
 * acknowledgement again (off the main thread, as subscribing blocks).
 */
public class SubscribeRetry {
    static final long RETRY_DELAY_MS = 5000L;

    private final MessageListener listener;
    private Runnable task;

    public SubscribeRetry(MessageListener listener) {
        this.listener = listener;
        schedule();
    }

    private synchronized void schedule() {
        // The returned runnable is kept so that cancel can remove it and retry can tell that the
        // round was cancelled.
        task = ThreadUtils.postDelayed(RETRY_DELAY_MS, this::retry);
    }

    private void retry() {
        synchronized (this) {
            // A round that had already started when cancel ran finds task null and stops without
            // rescheduling.
            if (task == null) {
                return;
            }
            // The next round is booked before the connection check, so rounds keep coming while
            // the client is disconnected and only the call is skipped.
            schedule();
        }
        if (MqttClient.getInstance().isConnected()) {
            // This runs outside the lock, so a slow listener does not hold it.
            ThreadUtils.execute(listener::onConnected);
        }
    }

    public synchronized void cancel() {
        if (task != null) {
            ThreadUtils.removeCallbacks(task);
            task = null;
        }
    }
}
