/*
 * Stores each network status result in CacheConfigManager under "isOnline", where
 * RNFragmentViewModel's download step reads it.
 */
package com.galrenex.business.panel.viewmodel

import cache.CacheConfigManager
import com.galrenex.oem.config.utils.NetworkUtil

class NetworkStateCallback internal constructor() : NetworkUtil.OnNetWorkCallback {
    override fun onResult(isOnline: Boolean) {
        CacheConfigManager.getInstance().put("isOnline", isOnline)
    }
}
