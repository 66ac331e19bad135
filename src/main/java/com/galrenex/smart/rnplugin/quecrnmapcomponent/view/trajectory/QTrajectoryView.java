/*
 * Declares, as an Android View, the properties that a trajectory view must implement: type, speed,
 * play progress, track points passed as a React Native ReadableMap, line colours and width, point
 * and pin icons, pin size, and calls to clear the track, draw overlays and refresh progress.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;

public abstract class QTrajectoryView extends View {

    /**
     * Static and mutable, so one value starting at 1 is shared by every instance.
     */
    public static int defaultType = 1;
    public QTrajectoryView(Context context) {
        super(context);
    }

    public abstract void setTrajectoryType(int type);
    public abstract void setSpeed(int speed);
    public abstract void setPlayProgress(float progress);
    public abstract void setTrackPoints(ReadableMap trackPoints);

    public abstract void clearTrack();

    public abstract void setLineColor(String rgbcolor);
    public abstract void setLineWidth(float lineWidth);
    public abstract void setActiveLineColor(String rgbColor);

    public abstract void setPointIcon(String icon);
    public abstract void setActivePointIcon(String icon);

    public abstract void setPinIcon(String icon);
    public abstract void setPinIconWidth(float iconWidth);
    public abstract void setPinIconHeight(float iconHeight);


    public abstract void drawOverlays();

    public abstract void refreshProgress();
}
