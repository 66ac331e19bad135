/*
 * A callback invoked with a context and a layout so that an implementation can configure that
 * layout; it returns nothing.
 */
package app.refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Binds to a layout using the given context; both arguments are marked non-null.
 */
public interface RefreshLayoutBinder {
    void bind(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
