/*
 * Writes a progress baseline into the shared cache through one instance that is created lazily.
 */
package ota.config

import cache.CacheConfigManager
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.ota.upgrade.entry.QuecProgressInfo

/**
 * 云端升级进度缓存配置
 *
 * Stores the progress baseline under a device's cache key when the user confirms an upgrade, so
 * QuecCloudOtaStateManager.computeProgress counts the smooth increase from that moment.
 */
class Configurator private constructor() {

    companion object {
        @JvmStatic
        val instance: Configurator by lazy { Configurator() }
    }

    /**
     * 保存进度起点：进度 0，时间为当前时间
     */
    fun saveCacheKey(key: String) {
        // The baseline is QuecProgressInfo(0f, now) serialized to JSON, stored under exactly the
        // key the caller passes.
        CacheConfigManager.getCache().put(key, GsonUtil.toJson2(QuecProgressInfo(0f, System.currentTimeMillis())))
    }
}
