/*
 * Implements ScenePageSource by forwarding each scene search to a SceneListApi instance it owns,
 * passing fid, vid, code and the callback through unchanged.
 */
package scene.api

import callback.ResultCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.sdk.scene.bean.QuecSceneModel
import app.scene.SceneListApi
import scene.search.ScenePageSource

class ScenePageLoader : ScenePageSource {

    private val pageRequester = SceneListApi()

    override fun searchScenes(
        fid: String?,
        vid: Int,
        code: Int,
        callback: ResultCallback<QuecResult<QuecPageResponse<QuecSceneModel>>?>,
    ) {
        pageRequester.fetchSceneList(fid, vid, code, callback)
    }
}
