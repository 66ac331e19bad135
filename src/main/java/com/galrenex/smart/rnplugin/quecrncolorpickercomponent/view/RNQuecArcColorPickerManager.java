/*
 * Registers the arc colour picker with React Native under the JS name QuecArcColorPicker, creating
 * one QuecArcColorPickerView per instance and forwarding each JS prop unchanged to the matching
 * view setter.
 */
package com.galrenex.smart.rnplugin.quecrncolorpickercomponent.view;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNQuecArcColorPickerManager extends ViewGroupManager<QuecArcColorPickerView> {
    @Override
    protected QuecArcColorPickerView createViewInstance(ThemedReactContext reactContext) {
        return new QuecArcColorPickerView(reactContext);
    }

    @Override
    public String getName() {
        return "QuecArcColorPicker";
    }

    /**
     * When a prop is removed, React Native passes the ReactProp default: 0 for these int props and
     * false for value.
     */
    @ReactProp(name = "url")
    public void setUrl(QuecArcColorPickerView view, String url) {
        view.setUrl(url);
    }

    /**
     * The JS prop arc is passed to the view's setArc.
     */
    @ReactProp(name = "arc")
    public void setInnerRingRadius(QuecArcColorPickerView view, int arc) {
        view.setArc(arc);
    }

    /**
     * picHeight and picWidth are the JS names; the view receives them through setHeight and
     * setWidth.
     */
    @ReactProp(name = "picHeight")
    public void setHeight(QuecArcColorPickerView view, int height) {
        view.setHeight(height);
    }

    @ReactProp(name = "picWidth")
    public void setWidth(QuecArcColorPickerView view, int width) {
        view.setWidth(width);
    }

    @ReactProp(name = "min")
    public void setMin(QuecArcColorPickerView view, int min) {
        view.setMin(min);
    }

    @ReactProp(name = "max")
    public void setMax(QuecArcColorPickerView view, int max) {
        view.setMax(max);
    }

    @ReactProp(name = "current")
    public void setCurrent(QuecArcColorPickerView view, int current) {
        view.setCurrent(current);
    }

    /**
     * The boolean value prop is forwarded to setValue.
     */
    @ReactProp(name = "value")
    public void setEnable(QuecArcColorPickerView view, boolean enable) {
        view.setValue(enable);
    }

    /**
     * bigRadius and smallRadius go unchanged to the view's circle radius setters.
     */
    @ReactProp(name = "bigRadius")
    public void setBigCircleRadius(QuecArcColorPickerView view, int bigRadius) {
        view.setBigCircleRadius(bigRadius);
    }

    @ReactProp(name = "smallRadius")
    public void setSmallCircleRadius(QuecArcColorPickerView view, int smallRadius) {
        view.setSmallCircleRadius(smallRadius);
    }
}
