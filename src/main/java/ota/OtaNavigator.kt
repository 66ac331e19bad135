/*
 * Packs the arguments into a Bundle under fixed string keys and hands it to RouteManager with a
 * route name; the keys are the only contract with the destination page. @JvmOverloads gives Java
 * callers versions without the trailing defaulted device and fromList.
 */
package ota

import android.content.Context
import android.os.Bundle
import app.router.RouteManager

/**
 * Opens a device's OTA pages (the routes OtaupgradeRegister registers): its upgrade page for a plan,
 * or its version page when it has no plan.
 */
object OtaNavigator {

    /**
     * @param notFirstLoad the page shows the stored upgrade state first instead of a fresh start
     * @param device the device JSON (the page reads whether the family role may upgrade it)
     * @param fromList opened from the device list
     */
    @JvmOverloads
    fun openUpgradeWithPlan(
        context: Context, deviceKey: String?, productKey: String?, deviceStatus: Int,
        notFirstLoad: Boolean, planId: Long, device: String? = null, fromList: Boolean = false
    ) {
        // Null strings are stored as null rather than skipped, so the bundle still contains those
        // keys.
        val bundle = Bundle()
        bundle.putString("quec_ota_upgrade_product_dk", deviceKey)
        bundle.putString("quec_ota_upgrade_product_pk", productKey)
        bundle.putInt("quec_ota_upgrade_device_status", deviceStatus)
        bundle.putBoolean("quec_ota_upgrade_is_not_first_load", notFirstLoad)
        bundle.putLong("quec_ota_upgrade_plan_id", planId)
        bundle.putString("quec_ota_upgrade_device_model", device)
        bundle.putBoolean("quec_ota_upgrade_form_list", fromList)
        RouteManager.getInstance().navigate(context, "quec_ota_upgrade_single", bundle)
    }

    fun openUpgradePage(context: Context, deviceKey: String?, productKey: String?) {
        val bundle = Bundle()
        bundle.putString("quec_ota_upgrade_product_dk", deviceKey)
        bundle.putString("quec_ota_upgrade_product_pk", productKey)
        // The version page gets only these two keys: no status, plan or device JSON.
        RouteManager.getInstance().navigate(context, "quec_ota_upgrade_single_version", bundle)
    }
}
