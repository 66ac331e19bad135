/*
 * Process-wide singleton that keeps the last Context passed to registerListener behind a
 * WeakReference, so a registered page can still be garbage-collected.
 */
package subdevice;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 子设备操作的面板宿主：主页在可见时登记自己（只保留弱引用，最后登记的为准）
 */
public class ISubDeviceAction {
    private static final ISubDeviceAction INSTANCE = new ISubDeviceAction();

    private WeakReference<Context> listener = new WeakReference<>(null);

    private ISubDeviceAction() {
    }

    public static ISubDeviceAction getInstance() {
        return INSTANCE;
    }

    public void registerListener(Context context) {
        listener = new WeakReference<>(context);
    }
}
