/*
 * A vertical LinearLayout. The orientation is set after super has read the attributes, so it
 * overrides any orientation given in XML.
 */
package com.galrenex.business.device.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip above the device list that the scene module fills with the frequently used scenes.
 */
public class MyViewGroup extends LinearLayout {

    public MyViewGroup(Context context) {
        this(context, null);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
