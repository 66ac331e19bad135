/*
 * Contract that opens GroupEditListActivity with one serialized group under the "device" key and
 * edit type 2, and returns the raw result code.
 */
package com.galrenex.business.group.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.galrenex.sdk.group.bean.QuecGroupBean

class EditGroupWithEditListContract : ActivityResultContract<QuecGroupBean, Int>() {
    /**
     * The returned intent is ignored, so callers can branch only on the code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode

    override fun createIntent(context: Context, input: QuecGroupBean): Intent {
        val bundle = Bundle().apply {
            putSerializable("device", input)
        }
        return Intent(context, GroupEditListActivity::class.java)
            .apply {
                putExtras(bundle.apply {
                    // Unlike the create contract, no resultNeed flag is put here.
                    putInt("editType", 2)
                })
            }
    }

}
