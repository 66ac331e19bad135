package app.refresh.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public interface ViewStateCallback {
    /**
     * Limited to library and subclass use; receives both the old and the new com.scwang.smart.refresh.layout.constant.RefreshState.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onOverlayUpdated(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState);
}
