/*
 * Service contract for crash-log setup, given the Application at startup.
 */
package app.crash;

import android.app.Application;

public interface CrashHandlerInitializer extends serviceapi.BaseService {
    void attach(Application app);
}
