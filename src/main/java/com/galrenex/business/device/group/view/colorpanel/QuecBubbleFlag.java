/*
 * Flag bubble for the color picker: the constructor inflates the bubble layout and keeps its image
 * view, and the overridden callback tints that image with the color int taken from the passed
 * value.
 */
package com.galrenex.business.device.group.view.colorpanel;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.galrenex.business.device.group.R;
import com.skydoves.colorpickerview.flag.FlagView;

public class QuecBubbleFlag extends FlagView {

    private final AppCompatImageView bubbleView;

    public QuecBubbleFlag(Context context) {
        super(context, R.layout.quec_device_group_flag_bubble);
        bubbleView = findViewById(R.id.bubble);
    }

    @Override
    public void Q4Zrbmj562(o30i10FuBt.ZL36XNi8me_2 colorValue) {
        ImageViewCompat.setImageTintList(bubbleView, ColorStateList.valueOf(colorValue.ZL36XNi8me()));
    }
}
