/*
 * Activity result contract that opens GroupEditListActivity with a device list, edit type 1 and a
 * request for a result, then reads the edited list back from the returned extras.
 */
package com.galrenex.business.group.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean

class CreateGroupByEditListContract : ActivityResultContract<
        List<QuecGroupDeviceCheckBean>, List<QuecGroupDeviceCheckBean>>() {
    override fun createIntent(context: Context, devices: List<QuecGroupDeviceCheckBean>): Intent {
        val bundle = Bundle().apply {
            // The cast requires the caller to pass an ArrayList; any other List implementation
            // throws ClassCastException here.
            putSerializable("device", devices as ArrayList)
        }
        return Intent(context, GroupEditListActivity::class.java).apply {
            putExtras(bundle.apply {
                putInt("editType", 1)
                putBoolean("resultNeed", true)
            })

        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<QuecGroupDeviceCheckBean> {
        // Only result code 200 with extras returns the list stored under "result"; any other code
        // or a null intent gives an empty list.
        if (resultCode == 200) {
            intent?.extras?.let {
                return it.getSerializable("result") as List<QuecGroupDeviceCheckBean>
            }
        }
        return emptyList()
    }
}
