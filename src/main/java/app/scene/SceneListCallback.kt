/*
 * Adapts the network layer's Callback2 to a ResultCallback: a failure is wrapped in a QuecResult
 * built from the throwable, and reply text is parsed by GsonUtil.fromJsonPage into a page of
 * QuecSceneModel before being passed on.
 */
package app.scene

import callback.ResultCallback
import app.network.api.Callback2
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.scene.bean.QuecSceneModel

class SceneListCallback(private val callback: ResultCallback<QuecResult<QuecPageResponse<QuecSceneModel>>?>)
    : Callback2 {

    override fun onFailure(e: Throwable?) {
        callback.onFail(QuecResult(e))
    }

    override fun onSuccess(response: String) {
        val result =
            GsonUtil.fromJsonPage(response, QuecSceneModel::class.java)
        callback.onSuccess(result)
    }
}
