/*
 * Converts each device into a check bean, then starts the same create intent that
 * GroupNavigator.openGroupDeviceSelect builds.
 */
package groupservice

import android.content.Context
import android.content.Intent
import com.galrenex.business.group.ui.GroupCreateActivity
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean
import java.io.Serializable

/**
 * Opens the create-group page (editType 1) with the chosen devices as its device checks.
 */
class GroupServiceImpl : GroupService {
    override fun init(context: Context) {
    }

    override fun createGroup(context: Context, devices: List<QuecGroupDeviceBean>) {
        val checks = ArrayList<QuecGroupDeviceCheckBean>()
        for (device in devices) {
            // A device that already is a check bean is reused as it is; any other goes through
            // transform.
            checks.add(device as? QuecGroupDeviceCheckBean ?: QuecGroupDeviceCheckBean.transform(device))
        }
        val intent = Intent(context, GroupCreateActivity::class.java)
        intent.putExtra("editType", 1)
        // The cast picks the Serializable overload of putExtra for the list.
        intent.putExtra("device", checks as Serializable)
        context.startActivity(intent)
    }
}
