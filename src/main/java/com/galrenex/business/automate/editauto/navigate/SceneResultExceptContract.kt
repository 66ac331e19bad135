/*
 * Opens a device-selection screen with the current selection and a group-filter flag, and returns
 * the devices picked there. The target activity comes from RouteManager by route key. The
 * family-tab variant is chosen when a family id is set. The result is read back from the "result"
 * extra.
 */
package com.galrenex.business.automate.editauto.navigate

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import app.router.RouteManager
import app.family.mode.FamilyMode
import app.log.Logger2

import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel

import java.io.Serializable

class SceneResultExceptContract : ActivityResultContract<Pair<Boolean, List<QuecSelecteDeviceModel>>, List<QuecSelecteDeviceModel>>() {
    override fun createIntent(context: Context, input: Pair<Boolean, List<QuecSelecteDeviceModel>>): Intent {
        val intent: Intent
        val bundleScene = Bundle()
        // The list must be Serializable at runtime, or this cast throws ClassCastException.
        bundleScene.putSerializable("SCENE_SLELECTED_LIST", input.second as Serializable)
        bundleScene.putBoolean("KEY_IS_FILTER_GROUP_DEVICE", input.first)
        // A non-empty family id selects the family-tab route, and an empty one selects the plain
        // route; both receive the same bundle.
        if (FamilyMode.getFamilyId().isNotEmpty()){
            val sceneSelectClass =
                RouteManager.getInstance().getActivityClass("scene_select_tab_family_activity")
            intent = Intent(context, sceneSelectClass)
            intent.putExtras(bundleScene)
        }else{
                val sceneSelectClass =
                    RouteManager.getInstance().getActivityClass("scene_select_activity")
                intent = Intent(context, sceneSelectClass)
                intent.putExtras(bundleScene)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?):List<QuecSelecteDeviceModel> {
        // Only result code 200 with a non-null intent produces a list. Any other code, cancel
        // included, gives an empty list, so the caller cannot tell cancel from an empty selection.
        return if (resultCode == 200 && intent != null) {
            val list = intent.getSerializableExtra("result") as List<QuecSelecteDeviceModel>
            // Both branches return the list's contents; only a non-empty list is logged.
            return if (list.isNotEmpty()){
                Logger2.warn("tag1111", list.size.toString())
                list
            }else{
                emptyList()
            }
        }else{
            emptyList()
        }
    }
}
