/*
 * Shows a long, centred toast whose view is a custom layout carrying the given text.
 */
package app.login.util

import android.app.Activity
import android.view.Gravity
import android.widget.Toast
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.business.login.databinding.QuecLoginToastResultBinding

object LoginToast {

    fun showToast(activity: Activity, content: String) {
        // The toast is created on the application instance, and the activity only supplies the
        // inflater for the layout.
        val toast = Toast.makeText(QuecBaseApp.getInstance(), content, Toast.LENGTH_LONG)
        val contentBinding = QuecLoginToastResultBinding.inflate(activity.layoutInflater)
        contentBinding.contentText.text = content
        toast.view = contentBinding.root
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

}
