// Stand-in helper for the Baidu search SDK (not on Maven Central): with no Baidu service and no key here, a search answers on the main thread with an empty result marked PERMISSION_UNFINISHED, as the SDK does when its key check has not passed.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public final class NoServiceDelivery {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoServiceDelivery() {
    }

    public static <T extends SearchResult> boolean answer(T result, java.util.function.Consumer<T> listener) {
        result.error = SearchResult.ERRORNO.PERMISSION_UNFINISHED;
        if (listener != null) {
            MAIN.post(() -> listener.accept(result));
        }
        return true;
    }
}
