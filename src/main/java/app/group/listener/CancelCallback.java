package app.group.listener;

/**
 * @Description 取消回调
 */
public interface CancelCallback {
    /**
     * 取消时的回调
     */
    void onCancel();
}
