/*
 * Builds a never-null LoadingObserver for a context, wiring in the callback that reports loading
 * state.
 */
package lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;

public interface LifecycleObserverFactory {
    /**
     * @param context            上下文
     * @param callback           回调
     */
    @NonNull
    LoadingObserver create(@NonNull Context context, @NonNull LoadingObserver.LoadingCallback callback);

}
