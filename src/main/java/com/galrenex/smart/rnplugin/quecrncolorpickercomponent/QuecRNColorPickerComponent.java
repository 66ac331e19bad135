/*
 * A React Native view manager that creates QuecImageView instances and forwards each JavaScript
 * prop to the matching view setter, truncating float sizes to int. It keeps the context from the
 * most recent createViewInstance so that onChange can send a topChange event to JavaScript,
 * addressed by the view's id.
 */
package com.galrenex.smart.rnplugin.quecrncolorpickercomponent;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.galrenex.smart.rnplugin.quecrncolorpickercomponent.view.QuecImageView;

@ReactModule(name = "QuecRNColorPickerComponent")
public class QuecRNColorPickerComponent extends SimpleViewManager<QuecImageView> {

    /**
     * Set only in createViewInstance and overwritten by each new view, so it is null before the
     * first view is created and otherwise holds the latest view's context.
     */
    private ReactContext mReactContext;

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    /**
     * 改变事件，以 topChange 发送给 JS
     */
    public void onChange(View view, WritableMap event) {
        // Nothing is sent before any view has been created, or when the view is null.
        if (getReactApplicationContext() != null) {
            if (view == null) {
                return;
            }
            getReactApplicationContext().getJSModule(RCTEventEmitter.class)
                    .receiveEvent(view.getId(), "topChange", event);

        }
    }



    @Override
    protected QuecImageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Storing the context here is what lets onChange work; the view itself receives the themed
        // context for construction.
        mReactContext = reactContext;
        return new QuecImageView(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "QuecRNColorPickerComponent";
    }



    @ReactProp(name = "showMask")
    public void setShowMask(QuecImageView view, boolean showMask) {
    }

    @ReactProp(name = "picWidth")
    public void setPicWidth(QuecImageView view, float radius) {
        // The cast drops the fraction toward zero, so 120.9 becomes 120 and -0.5 becomes 0; every
        // float prop below is truncated the same way.
        view.setWidth((int) radius);
    }

    @ReactProp(name = "picHeight")
    public void setPicHeight(QuecImageView view, float radius) {
        view.setHeight((int) radius);
    }

    @ReactProp(name = "rgbValue")
    public void setRgbValue(QuecImageView view, ReadableMap rgbValue) {
        view.setRgbValue(rgbValue);
    }




    @ReactProp(name = "url")
    public void setUrl(QuecImageView view, String url) {
        view.setUrl(url);
    }

    @ReactProp(name = "value")
    public void setValue(QuecImageView view, boolean value) {
        view.setValue(value);
    }

    @ReactProp(name = "type")
    public void setType(QuecImageView view, int type) {
        view.setType(type);
    }

    @ReactProp(name = "smallRadius")
    public void setSmallRadius(QuecImageView view, float smallRadius) {
        view.setSmallCircleRadius((int) smallRadius);
    }

    @ReactProp(name = "bigRadius")
    public void setBigRadius(QuecImageView view, float bigRadius) {
        view.setBigCircleRadius((int) bigRadius);
    }

    @ReactProp(name = "innerRingRadius")
    public void setInnerRingRadius(QuecImageView view, float innerRingRadius) {
        view.setInnerRingRadius((int) innerRingRadius);
    }

    @ReactProp(name = "paintRadius")
    public void setPaintRadius(QuecImageView view, float innerRingRadius) {
        view.setPaintRadius((int) innerRingRadius);
    }


}
