package app.location.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public interface ViewStateCallback {
    /**
     * Limited to library and subclass use; receives both the old and the new view.ViewHolder.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onOverlayUpdated(@NonNull refresh.RefreshLayout layout, @NonNull view.ViewHolder oldState, @NonNull view.ViewHolder newState);
}
