/*
 * Lazily creates one shared instance that holds a single push-data listener, letting payload
 * receivers look up whoever registered to handle incoming push strings.
 */
package push;

public class PushDataManager {
    public static PushDataManager instance = null;

    private PushDataManager() {
    }

    public static PushDataManager getInstance() {
        if (instance == null) {
            instance = new PushDataManager();
        }
        return instance;
    }

    private PushDataListener pushDataListener;

    public PushDataListener getPushDataListener() {
        return pushDataListener;
    }

    /**
     * Replaces any earlier listener; passing null clears it, so getPushDataListener returns null.
     */
    public void setOnPushDataListener(PushDataListener pushDataListener) {
        this.pushDataListener = pushDataListener;
    }
}
