/*
 * Holds app-type constants and reports energy-app status when appTypeId equals ENERGY or the
 * business home list is turned off.
 */
package com.galrenex.oem.config.utils

import com.galrenex.oem.config.QuecOemAppConfig

object QuecOemConfigUtil {

    fun isEnergyApp() =
        QuecOemAppConfig.basic.appTypeId == ENERGY || !QuecOemAppConfig.business.isHomeList

    const val ENERGY = 1166110884101666L
    const val COMMON_APP = 1
    const val SMART_HOME_APP = 2
}
