package router

import android.content.Context
import android.os.Bundle
import app.router.RouteManager

/**
 * Opens web pages in the app's web view (the privacy module's route). The bundle carries "url"
 * and "webView_title".
 */
class WebViewNavigator {
    companion object {
        private const val WEB_VIEW_ROUTE = "quec_privacy_policyweb_view_activity"

        fun openWebView(context: Context, bundle: Bundle) {
            RouteManager.getInstance().navigate(context, WEB_VIEW_ROUTE, bundle)
        }
    }
}
