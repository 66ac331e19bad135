package app.scene;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import serviceapi.BaseService;
import app.sceneapi.SceneService;
import app.service.ServiceManager;
import com.galrenex.basic.common.base.QuecBaseApp;

/**
 * 场景管理器
 */
public class SceneManager implements SceneService, BaseService {
    private static volatile SceneManager instance;


    /**
     * The delegate is looked up under a fixed key when the singleton is first created, so
     * QuecBaseApp must already have an instance by then.
     */
    private final SceneService sceneService = (SceneService) ServiceManager.getInstance()
            .getService(QuecBaseApp.getInstance(), "QUEC_SCENESCENE_SERVICE");

    public static SceneManager getInstance() {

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
     * Scene calls are forwarded unchanged to the looked-up service.
     */
    @Override
    public void openScene(Context context, long sceneId) {
        sceneService.openScene(context, sceneId);
    }

    @Override
    public void attachSceneView(Context context, ViewGroup viewGroup) {
        sceneService.attachSceneView(context, viewGroup);
    }

    @Override
    public void attachSceneEntry(Context context, ViewGroup viewGroup) {
        sceneService.attachSceneEntry(context, viewGroup);
    }

    @Override
    public void init(@NonNull Context context) {

    }


}
