/*
 * Builds intents for the group screens. Two of them target GroupCreateActivity and differ only in
 * editType and in what the "device" extra carries: a JSON string for an existing group, or a list
 * of device checks for a new one. The third parses group JSON first and opens the member editor
 * through its contract's intent.
 */
package group

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.business.group.ui.EditGroupWithEditListContract
import com.galrenex.business.group.ui.GroupCreateActivity
import com.galrenex.sdk.group.bean.QuecGroupBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean

/**
 * Opens the group-device pages.
 */
object GroupNavigator {

    /**
     * The group's page for an existing group (editType 2): the group device JSON carries its gdid.
     */
    fun openGroupDetail(activity: Activity, groupDevice: String) {
        val intent = Intent(activity, GroupCreateActivity::class.java)
        intent.putExtra("editType", 2)
        intent.putExtra("device", groupDevice)
        activity.startActivity(intent)
    }

    /**
     * Creates a group device from the chosen devices (editType 1).
     */
    fun openGroupDeviceSelect(context: Context, devices: List<QuecGroupDeviceCheckBean>) {
        val intent = Intent(context, GroupCreateActivity::class.java)
        intent.putExtra("editType", 1)
        // Copied into an ArrayList so that the Serializable overload of putExtra applies; a plain
        // List is not Serializable.
        intent.putExtra("device", ArrayList(devices))
        context.startActivity(intent)
    }

    /**
     * The member list of a group (its QuecGroupBean JSON), to add or remove devices.
     */
    fun openGroupDeviceManage(activity: Activity, groupJson: String) {
        // A null parse result opens nothing; the intent is started with startActivity, so no
        // result comes back to the caller.
        val group = GsonUtil.fromJsonObject(groupJson, QuecGroupBean::class.java) ?: return
        activity.startActivity(EditGroupWithEditListContract().createIntent(activity, group))
    }
}
