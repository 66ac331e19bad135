/*
 * A URL span for clickable text that draws without an underline. On tap, it either hands the click
 * to a supplied listener or opens the privacy-policy web view route. In the second case it passes
 * whichever of url, title and term type are non-empty in a Bundle.
 */
package com.galrenex.business.privacy.policy;

import app.router.RouteManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class NoLineClickableSpan extends URLSpan {

    private String url;
    private String title;
    private String termType;
    private View.OnClickListener clickListener;
    private Context context;

    public NoLineClickableSpan(Context context,String url,String title,String termType,View.OnClickListener clickListener){
        super(url);
        this.context=context;
        this.url=url;
        this.title=title;
        this.clickListener=clickListener;
        this.termType=termType;
    }

    @Override
    public void onClick(@NonNull View view) {
        // A non-null listener takes over entirely, so both the route navigation and URLSpan's own
        // url opening are skipped.
        if (clickListener!=null){
            clickListener.onClick(view);
        }else {
            Bundle bundle =new Bundle();
            if (!TextUtils.isEmpty(url)){
                bundle.putString("url",url);
            }
            if (!TextUtils.isEmpty(title)){
                bundle.putString("webView_title",title);
            }
            if (!TextUtils.isEmpty(termType)){
                bundle.putString("TermType",termType);
            }
            // This route key must match the one QuecPrivacyRouteRegister maps to WebViewActivity.
            RouteManager.getInstance().navigate(context,"quec_privacy_policyweb_view_activity",bundle);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The parent call applies link styling first, and only then is the underline turned off,
        // so this order matters.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
