/*
 * Exposes the scene service as a lazily created shared instance that forwards every scene call to
 * the implementation looked up from ServiceManager under a fixed key; init does nothing.
 */
package app.scene;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import serviceapi.BaseService;
import sceneservice.SceneService;
import service.ServiceManager;
import com.galrenex.basic.common.base.QuecBaseApp;

/**
 * 场景管理器
 */
public class SceneManager implements SceneService, BaseService {
    private static volatile SceneManager instance;


    /**
     * Looked up once, when the shared instance is first built, with the application instance as
     * context, then reused for every forwarded call.
     */
    private final SceneService sceneService = (SceneService) ServiceManager.getInstance()
            .getService(QuecBaseApp.getInstance(), "QUEC_SCENESCENE_SERVICE");

    public static SceneManager getInstance() {

        // Double-checked locking on the volatile field keeps creation, and so the service lookup,
        // to one instance even when first calls run concurrently.
        if (instance == null) {
            synchronized (SceneManager.class) {
                if (instance == null) {
                    instance = new SceneManager();
                }
            }

        }

        return instance;
    }

    /**
     * Scene calls are forwarded to the looked-up service: attachScene builds the common-scene strip
     * into the layout, refreshScene loads the scenes into it.
     */
    public void attachScene(Context context, ViewGroup viewGroup) {
        sceneService.setupView(context, viewGroup);
    }

    public void refreshScene(Context context, ViewGroup viewGroup) {
        sceneService.loadScenes(context, viewGroup);
    }

    @Override
    public void setupView(Context context, ViewGroup layout) {
        sceneService.setupView(context, layout);
    }

    @Override
    public void loadScenes(Context context, ViewGroup parent) {
        sceneService.loadScenes(context, parent);
    }

    @Override
    public void openExecutionDetail(Context context, long executionId) {
        sceneService.openExecutionDetail(context, executionId);
    }

    /**
     * Empty: the delegate is already fetched at construction, so nothing is set up here.
     */
    @Override
    public void init(@NonNull Context context) {

    }


}
