/*
 * A factory callback that receives a context and the layout being set up. It returns the footer to
 * attach, and an implementation must never return null.
 */
package app.refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Creates the RefreshFooter for a layout; the result is marked non-null.
 */
public interface RefreshFooterCreator {
    @NonNull
    com.scwang.smart.refresh.layout.api.RefreshFooter createClient(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout);
}
