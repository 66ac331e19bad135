/*
 * Opens the app's web view route with a bundle, either given whole or built from a URL.
 */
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

        /** Opens [url] in the web view; with [blankTitle] its title bar stays empty. */
        fun openUrl(context: Context, url: String, blankTitle: Boolean) {
            val bundle = Bundle()
            bundle.putString("url", url)
            // The title is set to a single space rather than left out. With blankTitle false, no
            // title key is set at all.
            if (blankTitle) bundle.putString("webView_title", " ")
            openWebView(context, bundle)
        }
    }
}
