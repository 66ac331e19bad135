/*
 * Launches the scene device picker with the currently selected devices and reads the picked list
 * back. createIntent serializes the input into extras under "SCENE_SLELECTED_LIST" and routes to
 * the family tab activity when a familyId is cached, otherwise to the plain select activity;
 * parseResult reads a serializable "result" list.
 */
package com.galrenex.business.scene.device.list.api

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import cache.CacheConfigManager
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel
import app.log.Logger2
import app.router.RouteManager
import java.io.Serializable

/**
 * 主要用来实现场景返回结果的Contract
 */
class SceneResultContract : ActivityResultContract<List<QuecSelecteDeviceModel>, List<QuecSelecteDeviceModel>>() {
    override fun createIntent(context: Context, input: List<QuecSelecteDeviceModel>): Intent {
        // An empty cached familyId, which is also the default here, selects the non-family
        // activity.
        val currentFamilyId = CacheConfigManager.getInstance().get("familyId", "") as String
        val bundle = Bundle()
        val intent = Intent()
        bundle.putSerializable("SCENE_SLELECTED_LIST", input as Serializable)
        return when {
            currentFamilyId.isNotEmpty() -> Intent(context,RouteManager.getInstance().getActivityClass("scene_select_tab_family_activity")).let { familyTab ->
                familyTab.putExtras(bundle)
                familyTab
            }

            else -> intent.setClass(context, RouteManager.getInstance().getActivityClass("scene_select_activity")).let { selectTab ->
                selectTab.putExtras(bundle)
                selectTab
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<QuecSelecteDeviceModel> {
        return when {
            // Only result code 200 with an intent counts as success; any other code, including a
            // cancel, yields an empty list, as does an empty returned list.
            resultCode != 200 || intent == null -> emptyList()
            else ->
                (intent.getSerializableExtra("result") as List<QuecSelecteDeviceModel>).let { list ->
                    if (list.isNotEmpty()) {
                        Logger2.warn("tag1111", list.size.toString())
                        list
                    } else {
                        emptyList()
                    }
                }
        }
    }


}
