/*
 * Single-method contract for every registered service. init receives a non-null Context and is the
 * only setup hook.
 */
package serviceapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A service registered with ServiceManager. ServiceManager creates it through its public no-arg
 * constructor and calls init once before handing it out.
 */
public interface BaseService {
    void init(@NonNull Context context);
}
