/*
 * Gives every link span as a NoLineClickableSpan, passing the context, link type and click
 * listener, and null for the other two arguments.
 */
package app.linkspan

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import com.galrenex.business.privacy.policy.NoLineClickableSpan

class LinkSpanFactory : BaseLinkSpanFactory() {
    override fun createSpan(context: Context, type: String, listener: View.OnClickListener?): URLSpan {
        return NoLineClickableSpan(context, null, null, type, listener)
    }
}
