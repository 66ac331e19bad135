package app.location.callback;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Creates the AppSettingsOpener for a layout; the result is marked non-null.
 */
public interface ProviderFactory {
    @NonNull
    refresh.AppSettingsOpener createClient(@NonNull Context context, @NonNull refresh.RefreshLayout layout);
}
