/*
 * Bridges the Activity Result API to EffectTimeActivity: it passes an optional precondition model
 * in and reads the edited precondition back. The optional bloc supplies a list of time models each
 * time an intent is built.
 */
package com.galrenex.business.automate.editauto.navigate

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.galrenex.business.automate.effectTime.EffectTimeActivity
import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel

class EffectTimeContract(private val requestCode: Int, private val bloc: (() -> List<QuecAutomationTimeModel>)? = null) :
    ActivityResultContract<QuecAutomationPreconditionModel?, QuecAutomationPreconditionModel?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): QuecAutomationPreconditionModel? {
        // Any result other than RESULT_OK, or a missing intent, yields null, so the caller gets
        // null on cancel.
        return if (resultCode == RESULT_OK && intent != null){
            val result = intent.getSerializableExtra(
                EffectTimeActivity.QUEC_KEY_INTENT_EXTRA_EFFECT_TIME
            )
            return result as QuecAutomationPreconditionModel
        }else{
            null
        }
    }

    override fun createIntent(context: Context, input: QuecAutomationPreconditionModel?): Intent {
        // Because bloc is invoked here, the time list reflects the caller's state at launch; with
        // no bloc, null is passed on.
        return EffectTimeActivity.createIntent(context, input, bloc?.invoke())
    }
}
