/*
 * Shared ReactViewGroup base that the AMap, Baidu and Google info window views extend.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public class QInfoWindow extends ReactViewGroup {

    public QInfoWindow(Context context) {
        super(context);
    }
}
