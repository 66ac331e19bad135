/*
 * Declares one operation on top of BaseService: open group creation for the given devices, with a
 * Context to start from.
 */
package groupservice

import android.content.Context
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean
import serviceapi.BaseService

/**
 * The group service registered under GroupServiceName: creates a group device from chosen devices.
 */
interface GroupService : BaseService {
    fun createGroup(context: Context, devices: List<QuecGroupDeviceBean>)
}
