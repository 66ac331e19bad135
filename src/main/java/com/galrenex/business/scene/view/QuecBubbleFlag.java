/*
 * A colour picker flag that shows a bubble image and tints it with the picker's current colour
 * every time the flag refreshes.
 */
package com.galrenex.business.scene.view;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.galrenex.business.scene.R;
import com.skydoves.colorpickerview.flag.FlagView;

import com.skydoves.colorpickerview.ColorEnvelope;

public class QuecBubbleFlag extends FlagView {
    private final AppCompatImageView bubbleView;
    public QuecBubbleFlag(Context context) {
        super(context, R.layout.quec_scene_flag_bubble);
        // The layout must contain an image view with id bubble, looked up once here.
        bubbleView = findViewById(R.id.bubble);
    }

    @Override
    public void onRefresh(ColorEnvelope colorValue) {
        // Tinting keeps the bubble's shape and recolours only its pixels.
        androidx.core.widget.ImageViewCompat.setImageTintList(bubbleView, ColorStateList.valueOf(colorValue.getColor()));
    }
}
