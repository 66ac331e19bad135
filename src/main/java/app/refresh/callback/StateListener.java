/*
 * Receives the non-null RefreshLayout whose state has changed.
 */
package app.refresh.callback;

import androidx.annotation.NonNull;

public interface StateListener {
    void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
