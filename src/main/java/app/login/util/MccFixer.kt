/*
 * Brings the cached country MCC in line with the cached international code by looking the code up
 * in LoginHelper's country map, and rewrites the MCC only when it differs.
 */
package app.login.util

import app.log.Logger2
import cache.CacheConfigManager

object MccFixer {

    fun fixMcc() {
        val internationCode = CacheConfigManager.getCache().getString("internationalCode", "460")
        Logger2.info("FixUtils", "fixMcc: $internationCode")
        // Nothing is looked up or written when the stored code is empty.
        if (internationCode.isEmpty()) {
            return
        }
        val areaCode = LoginHelper.addPlusPrefix(internationCode)
        val countryMap = LoginHelper.getCountryMap()
        val country = countryMap[areaCode]
        // A code missing from the map leaves the cached MCC untouched.
        if (country == null) {
            Logger2.info("FixUtils", "fixMcc: country is null")
            return
        }
        val oldMcc = CacheConfigManager.getCache().getString("QUEC_LOGIN_COUNTRY_MCC", "")
        if (country.mcc != oldMcc) {
            Logger2.log("fixMcc: old: $oldMcc ,new: ${country.mcc}")
            CacheConfigManager.getCache().putString("QUEC_LOGIN_COUNTRY_MCC", country.mcc)
        }
    }

}
