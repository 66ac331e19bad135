/*
 * Shows a long toast centred on screen, replacing the default toast view with an inflated custom
 * layout and writing the given text into that layout before showing it.
 */
package app.smartconfig

import android.app.Activity
import android.view.Gravity
import android.widget.Toast
import com.galrenex.business.smart.config.databinding.QuecSmartConfigToastResultBinding

object ResultToast {

    fun showResult(activity: Activity, content: String) {
        val toast = Toast.makeText(activity, content, Toast.LENGTH_LONG)
        val binding = QuecSmartConfigToastResultBinding.inflate(activity.layoutInflater)
        binding.contentText.text = content
        toast.view = binding.root
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
