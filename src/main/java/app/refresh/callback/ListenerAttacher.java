/*
 * Hands an implementer the RefreshLayout it attaches to.
 */
package app.refresh.callback;

import androidx.annotation.NonNull;

public interface ListenerAttacher {
    void attach(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
