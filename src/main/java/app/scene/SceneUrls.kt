/*
 * Builds the endpoint URLs for scene operations by appending a fixed /enduserapi path to the base
 * returned by ServerConfig.getCepUrl(). The base is fetched on every call and not stored here, so
 * each URL follows whatever ServerConfig returns at that moment. No separator is inserted, so a
 * base B yields B/enduserapi/sceneCreate, and a base ending in a slash would give a doubled one.
 * @JvmStatic lets Java callers write SceneUrls.sceneCreateUrl() without going through INSTANCE.
 */
package app.scene

import app.config.ServerConfig

object SceneUrls {

    /**
     * 查询场景执行日志详情
     */
    @JvmStatic
    fun selectSceneLogDetailUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/selectSceneLogDetail"
    }

    /**
     * 删除场景日志
     */
    @JvmStatic
    fun deleteSceneLogUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/deleteSceneLog"
    }

    /**
     * 当前场景的删除
     */
    @JvmStatic
    fun sceneDeleteUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/sceneDelete"
    }

    /**
     * 当前场景的编辑
     */
    @JvmStatic
    fun sceneEditUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/sceneEdit"
    }

    /**
     * 当前场景的添加
     */
    @JvmStatic
    fun sceneCreateUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/sceneCreate"
    }

    /**
     * 执行场景
     */
    @JvmStatic
    fun sceneExecuteUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/sceneExecute"
    }

    /**
     * 查询场景执行日志
     */
    @JvmStatic
    fun selectSceneLogListUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/selectSceneLogList"
    }

    /**
     * 批量删除常用场景
     */
    @JvmStatic
    fun batchDeleteCommonSceneUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/batchDeleteCommonScene"
    }

    /**
     * 查询场景详情
     */
    @JvmStatic
    fun selectSceneDetailUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/selectSceneDetail"
    }

    /**
     * 查询常用场景列表
     */
    @JvmStatic
    fun selectCommonSceneListUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/selectCommonSceneList"
    }

    /**
     * 批量添加常用场景
     */
    @JvmStatic
    fun batchAddCommonSceneUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/batchAddCommonScene"
    }

    /**
     * 场景测试
     */
    @JvmStatic
    fun sceneTestUrl(): String {
        return ServerConfig.getCepUrl() + "/enduserapi/sceneTest"
    }

    /**
     * 查询场景列表
     */
    @JvmStatic
    fun selectSceneListUrl(): String {
        // SceneListApi.fetchSceneList sends this URL with GET, adding fid, page and pageSize as
        // parameters.
        return ServerConfig.getCepUrl() + "/enduserapi/selectSceneList"
    }
}
