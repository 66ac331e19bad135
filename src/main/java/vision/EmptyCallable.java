package vision;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

/**
 * A single shared instance whose call() always returns null.
 */
public final class EmptyCallable implements Callable {
    public static final  EmptyCallable instance;

    @Override
    public final Object call() {
        // The field is read but its value is not used.
        int ignored = MobileVisionBase.CcVGWrsONk;
        return null;
    }

    private EmptyCallable() {
    }

    static {
        instance = new EmptyCallable();
    }
}
