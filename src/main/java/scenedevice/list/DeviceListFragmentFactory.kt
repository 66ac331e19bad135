/*
 * Builds the picker fragment and packs the family, the room and the group-device filter into its
 * arguments Bundle before returning it. The fragment's view model reads its inputs from that
 * Bundle.
 */
package scenedevice.list

import android.os.Bundle
import com.galrenex.business.family.api.model.FamilyModel
import com.galrenex.business.family.api.model.RoomModel
import com.galrenex.business.scene.device.list.ui.QuecSceneDeviceListFragment

/**
 * Makes the scene device picker's list (QuecSceneDeviceListFragment) for a family and room, or
 * the user's own devices when both are null; filterGroupDevice keeps group devices from being
 * chosen. The arguments are the keys the picker's view model reads.
 */
object DeviceListFragmentFactory {

    @JvmStatic
    fun newInstance(family: FamilyModel?, room: RoomModel?, filterGroupDevice: Boolean): QuecSceneDeviceListFragment {
        val fragment = QuecSceneDeviceListFragment()
        // Arguments are set before the fragment is attached, as Android requires. A null family or
        // room is stored as a null extra rather than left out.
        fragment.arguments = Bundle().apply {
            putSerializable("key_family_info", family)
            putSerializable("key_room_info", room)
            putBoolean("KEY_IS_FILTER_GROUP_DEVICE", filterGroupDevice)
        }
        return fragment
    }
}
