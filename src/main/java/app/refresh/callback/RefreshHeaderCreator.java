/*
 * A factory callback that receives a context and the layout being set up. It returns the header to
 * attach, which must never be null.
 */
package app.refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Creates the RefreshHeader for a layout; the result is marked non-null.
 */
public interface RefreshHeaderCreator {
    @NonNull
    com.scwang.smart.refresh.layout.api.RefreshHeader createClient(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
