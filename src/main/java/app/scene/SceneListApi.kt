/*
 * Requests one page of scenes with a GET to the scene-list URL and hands the raw reply to
 * SceneListCallback, which parses it for the caller's callback.
 */
package app.scene

import callback.ResultCallback
import app.network.api.HttpRequester
import http.HttpMethod
import app.token.ApiServiceFactory
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.sdk.scene.bean.QuecSceneModel

class SceneListApi {

    private val service: HttpRequester =
        ApiServiceFactory.getInstance().getService(HttpRequester::class.java)


    fun fetchSceneList(fid: String?, page: Int, pageSize: Int,
                       callback: ResultCallback<QuecResult<QuecPageResponse<QuecSceneModel>>?>) {
        val params = mutableMapOf<String, String>()
        // fid is sent only when it is non-null; page and pageSize are always sent as decimal text,
        // with no range check here.
        if (fid != null) {
            params["fid"] = fid
        }
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        service.request(SceneUrls.selectSceneListUrl(), HttpMethod.GET, params,
                        SceneListCallback(callback))
    }
}
