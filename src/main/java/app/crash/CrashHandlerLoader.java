/*
 * Forwards crash-log setup to a CrashHandlerInitializer, fetched from ServiceManager under the
 * name QUEC_CRASH_HANDLER_CRASH_SERVICE and cached in a static field. getInstance returns one
 * lazily created loader. attach resolves the service and delegates to it; init does nothing.
 */
package app.crash;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import service.ServiceManager;

/**
 * @description: 闪退日志采集相关类
 */

public class CrashHandlerLoader implements CrashHandlerInitializer {

    private static volatile CrashHandlerLoader instance = null;
    // 当前 Service
    private static volatile CrashHandlerInitializer crashService = null;


    private CrashHandlerLoader() {
    }


    public static CrashHandlerLoader getInstance() {
        if (instance == null) {
            synchronized (CrashHandlerLoader.class) {
                if (instance == null) {
                    instance = new CrashHandlerLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Lookup and cache write run under the class lock, so concurrent callers share one service. A
     * null result isn't cached and is looked up again next call.
     */
    private static CrashHandlerInitializer getCrashService(Context context) {
        synchronized (CrashHandlerLoader.class) {
            if (crashService == null) {
                CrashHandlerInitializer service = (CrashHandlerInitializer) ServiceManager.getInstance().getService(context, "QUEC_CRASH_HANDLER_CRASH_SERVICE");
                crashService = service;
            }
            return crashService;
        }
    }

    @Override
    public void attach(Application application) {
        // 闪退日志采集初始化
        getCrashService(application).attach(application);
    }


    @Override
    public void init(@NonNull Context context) {
        // Do Nothing
    }
}
