/*
 * Registers the React Native view "RCTTrajectoryView" for trajectory playback and creates a Baidu,
 * Google or Amap subclass of QTrajectoryView based on the map type in MapConfig. Props arriving
 * from JS go to the matching view setters. Null maps and null or empty strings are ignored, so the
 * view keeps its last value. String commands drive drawing, progress and clearing. Progress
 * reaches JS through the direct event "onProgressEvent".
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import geotrack.AppUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory.AmapTrajectoryView;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory.BaiduTrajectoryView;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory.GoogleTrajectoryView;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory.QTrajectoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * 轨迹自定义view viewManager
 */
public class QTrajectoryViewManager extends SimpleViewManager<QTrajectoryView> {
    /**
     * JS refers to the component by this name, which getName returns.
     */
    public static final String VIEW_NAME = "RCTTrajectoryView";

    /**
     * Direct event key; the export map registers it under the same name, so JS listens through an
     * onProgressEvent prop.
     */
    public static final String JS_EVENT_ON_PROGRESS_EVENT = "onProgressEvent";

    /**
     * Command ids are matched as exact strings in receiveCommand, so JS must dispatch these same
     * values.
     */
    private static final String ACTION_RESET = "reset";
    private static final String ACTION_PLAY = "play";
    private static final String ACTION_PAUSE = "pause";
    private static final String ACTION_SET_PLAY_PROGRESS = "setPlayProgress";

    @Override
    protected @NonNull
    QTrajectoryView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The view subclass follows the map type in MapConfig.
        if (MapConfig.getInstance(null).getMapType() == MapConfig.MAP_TYPE_BAIDU)
            return new BaiduTrajectoryView(reactContext);
        else if (MapConfig.getInstance(null).getMapType() == MapConfig.MAP_TYPE_GOOGLE)
            return new GoogleTrajectoryView(reactContext);
        else if (MapConfig.getInstance(null).getMapType() == MapConfig.MAP_TYPE_AMAP)
            return new AmapTrajectoryView(reactContext);
        return null;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Each entry maps an event name to {registrationName: name}, which is the shape React
        // Native reads for direct events.
        Map<String, Object> export = new HashMap<>();
        export.put(JS_EVENT_ON_PROGRESS_EVENT,
                MapBuilder.of("registrationName", JS_EVENT_ON_PROGRESS_EVENT));
        return export;
    }

    /**
     * Unknown command ids match no case and do nothing. "play" calls drawOverlays, "pause" calls
     * refreshProgress and "reset" calls clearTrack.
     */
    @Override
    public void receiveCommand(@NonNull QTrajectoryView view, String commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case ACTION_PLAY:
                view.drawOverlays();
                break;
            case ACTION_PAUSE:
                view.refreshProgress();
                break;
            case ACTION_RESET:
                view.clearTrack();
                break;
            case ACTION_SET_PLAY_PROGRESS:
                // Index 0 of args is read as a double and narrowed to float, so 0.25 arrives as
                // 0.25f.
                view.setPlayProgress((float) args.getDouble(0));
                break;
        }
    }

    @Override
    public @NonNull
    String getName() {
        return VIEW_NAME;
    }

    /**
     * 设置途经点图标样式
     */
    @ReactProp(name = "pinIcon")
    public void setPinIcon(QTrajectoryView view, ReadableMap icon) {
        // A null map means the prop was removed or never set, and the current icon stays. Only the
        // map's "uri" string is passed on.
        if (icon == null)
            return;
        view.setPinIcon(icon.getString("uri"));
    }

    /**
     * 设置图标宽度
     */
    @ReactProp(name = "pinIconWidth", defaultFloat = 100f)
    public void setPinIconWidth(QTrajectoryView view, float pinIconWidth) {
        // When JS omits or removes the prop, React Native passes the default of 100. Height uses a
        // default of 0 instead.
        view.setPinIconWidth(pinIconWidth);
    }

    /**
     * 设置图标高度
     */
    @ReactProp(name = "pinIconHeight", defaultFloat = 0f)
    public void setPinIconHeight(QTrajectoryView view, float pinIconHeight) {
        // When JS omits or removes the prop, React Native passes the default of 0.
        view.setPinIconHeight(pinIconHeight);
    }

    /**
     * 轨迹模式
     */
    @ReactProp(name = "trajectoryType", defaultInt = 0)
    public void setTrajectoryType(QTrajectoryView view, int type) {
        view.setTrajectoryType(type);
    }

    /**
     * 轨迹坐标点
     */
    @ReactProp(name = "trackPoints")
    public void setTrackPoints(QTrajectoryView view, ReadableMap trackPoints) {
        if (trackPoints == null) {
            return;
        }
        // The whole map goes to the view unchanged, and the view is left to read the points from
        // it.
        view.setTrackPoints(trackPoints);
    }

    /**
     * 当前回放速度; 设置当前回放速度
     */
    @ReactProp(name = "speed", defaultInt = 1)
    public void setSpeed(QTrajectoryView view, int playSpeed) {
        // When JS omits or removes the prop, React Native passes the default speed of 1.
        view.setSpeed(playSpeed);
    }

    /**
     * 轨迹线宽度
     */
    @ReactProp(name = "width", defaultFloat = 10)
    public void setLineWidth(QTrajectoryView view, float width) {
        // Width arrives in dp, 10 by default, and AppUtils.dpToPx converts it with the view's
        // context before it reaches the view.
        view.setLineWidth(AppUtils.dpToPx(view.getContext(), width));
    }

    /**
     * 轨迹线颜色
     */
    @ReactProp(name = "color")
    public void setActiveLineColor(QTrajectoryView view, String color) {
        // The color string goes to the view unparsed. An empty or null value keeps the current
        // played-line color.
        if (color == null || color.length() == 0)
            return;
        view.setActiveLineColor(color);
    }

    /**
     * 设置背景轨迹线颜色
     */
    @ReactProp(name = "bgColor")
    public void setLineColor(QTrajectoryView view, String trajectoryColor) {
        // The same empty or null check keeps the current background line color.
        if (trajectoryColor == null || trajectoryColor.length() == 0)
            return;
        view.setLineColor(trajectoryColor);
    }

    /**
     * 当前播放图标
     */
    @ReactProp(name = "playedPointIcon")
    public void setActivePointIcon(QTrajectoryView view, ReadableMap icon) {
        if (icon == null)
            return;
        // Only the "uri" entry of the icon map is used for the played-position icon.
        view.setActivePointIcon(icon.getString("uri"));
    }

    /**
     * 轨迹未播放区域未播放图标
     */
    @ReactProp(name = "unplayedPointIcon")
    public void setPointIcon(QTrajectoryView view, ReadableMap icon) {
        if (icon == null)
            return;
        // Only the "uri" entry of the icon map is used for the unplayed-position icon.
        view.setPointIcon(icon.getString("uri"));
    }
}
