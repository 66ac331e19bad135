package app.location.callback;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Creates the MatterCatBean for a layout; the result is marked non-null.
 */
public interface ClientFactory {
    @NonNull
    refresh.MatterCatBean createClient(@NonNull Context context, @NonNull refresh.RefreshLayout layout);
}
