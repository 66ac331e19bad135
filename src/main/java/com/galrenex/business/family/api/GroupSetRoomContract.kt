/*
 * Wraps launching the group-setting activity as an ActivityResultContract. The activity class is
 * looked up by route key, the input bean travels as a serializable extra, and a RoomModel is read
 * back from the result.
 */
package com.galrenex.business.family.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.router.RouteManager
import com.galrenex.business.family.api.model.RoomModel

class GroupSetRoomContract : ActivityResultContract<GroupSetRoomBean, RoomModel>() {
    override fun createIntent(context: Context, input: GroupSetRoomBean): Intent {
        val cls = RouteManager.getInstance().getActivityClass("quec_family_set_group_activity")

        val intent = Intent(
            context,
            cls
        )
        val bundle = Bundle()
        bundle.putSerializable("quec_family_need_move_device_list", input)
        intent.putExtras(bundle)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): RoomModel {

        // A non-OK code, missing extras, or a "result" extra that is not a RoomModel each yield a
        // fresh RoomModel(), so the result is never null.
        return if (Activity.RESULT_OK == resultCode) {
            val bundle: Bundle? = intent?.extras
            if (bundle != null) {
                return (bundle.getSerializable("result") as? RoomModel) ?: RoomModel()
            } else {
                RoomModel()
            }
        } else {
            RoomModel()
        }

    }
}
