/*
 * Contract for fetching scene pages. page and pageSize are passed through as given, and the one
 * callback receives either the wrapped page or the failed result.
 */
package scene.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import callback.ResultCallback;

/**
 * One page of the family's scenes (keyword: the family id, or null for the user's own scenes).
 */
public interface ScenePageSource {
    void searchScenes(@Nullable String keyword, int page, int pageSize,
                      @NonNull ResultCallback<QuecResult<QuecPageResponse<QuecSceneModel>>> callback);
}
