/*
 * Lazily created singleton that forwards scene searches to a ScenePageLoader built in its
 * constructor, adding no logic of its own.
 */
package scene.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ResultCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.sdk.scene.bean.QuecSceneModel;
import scene.api.ScenePageLoader;

@Deprecated
public class SceneSearchManager implements ScenePageSource{
    private static volatile SceneSearchManager instance;
    private ScenePageSource pageSource;

    private SceneSearchManager() {
        // 默认注入 ScenePageLoader
        this.pageSource = new ScenePageLoader();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check inside the lock stops two threads from both creating one.
     */
    public static SceneSearchManager getInstance() {
        if (instance == null) {
            synchronized (SceneSearchManager.class) {
                if (instance == null) {
                    instance = new SceneSearchManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void searchScenes(@Nullable String keyword, int page, int pageSize, @NonNull ResultCallback<QuecResult<QuecPageResponse<QuecSceneModel>>> callback) {
        pageSource.searchScenes(keyword, page, pageSize, callback);
    }
}
