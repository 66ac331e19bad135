package group

import android.app.Activity
import android.content.Intent
import com.galrenex.business.group.ui.GroupCreateActivity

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
}
