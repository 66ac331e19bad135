/*
 * A service subclass supplies the span for an agreement type, and createLinkSpan looks that
 * subclass up through ServiceManager by name on every call, then delegates to it. Callers must
 * handle a null span.
 */
package app.linkspan

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import service.ServiceManager
import serviceapi.BaseService

/**
 * Makes the link spans of agreement texts (type "PRIVACY" or "SERVICE"). The privacy module
 * registers its factory as service quec_privacy_policyweb_url_span.
 */
abstract class BaseLinkSpanFactory : BaseService {

    /**
     * No setup is needed, so init does nothing; as an override it stays open for subclasses.
     */
    override fun init(context: Context) {}

    abstract fun createSpan(context: Context, type: String, listener: View.OnClickListener?): URLSpan

    companion object {
        /**
         * A span from the registered factory; null when the privacy module is not in the app.
         */
        @JvmStatic
        fun createLinkSpan(context: Context, type: String, listener: View.OnClickListener?): URLSpan? {
            val factory = ServiceManager.getInstance()
                .getService<BaseLinkSpanFactory>(context, "quec_privacy_policyweb_url_span")
            return factory?.createSpan(context, type, listener)
        }
    }
}
