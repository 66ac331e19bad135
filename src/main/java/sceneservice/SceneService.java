/*
 * Contract only, with no default behaviour. Every call takes the caller's Context, and
 * openExecutionDetail names one log entry by its long execution id.
 */
package sceneservice;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The common-scene strip the scene module offers (service QUEC_SCENESCENE_SERVICE): build it into
 * a container, load the common scenes into it, and open an execution's log.
 */
public interface SceneService {
    void setupView(Context context, ViewGroup layout);

    void loadScenes(Context context, ViewGroup parent);

    void openExecutionDetail(Context context, long executionId);
}
