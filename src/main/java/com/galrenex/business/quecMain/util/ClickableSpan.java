/*
 * Makes a link in text open an in-app web page instead of the default URL action: a click routes
 * to the privacy policy web view screen and passes the stored URL and title in a Bundle.
 */
package com.galrenex.business.quecMain.util;

import app.router.RouteManager;

import android.content.Context;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;

public class ClickableSpan extends URLSpan {
    private String webViewTitle;
    private String linkUrl;

    private Context context;

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        // The URL and title go under the keys url and webView_title, and navigation uses the
        // context given at construction.
        bundle.putString("url", linkUrl);
        bundle.putString("webView_title", webViewTitle);
        RouteManager.getInstance().navigate(context, "quec_privacy_policyweb_view_activity", bundle);
    }

    protected ClickableSpan() {
        super((String) null);
    }

    public ClickableSpan(Context context, String linkUrl, String webViewTitle) {
        super(linkUrl);
        this.context = context;
        this.linkUrl = linkUrl;
        this.webViewTitle = webViewTitle;
    }

}
