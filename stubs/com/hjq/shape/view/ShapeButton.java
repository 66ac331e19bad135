// Stands for the ShapeView library's ShapeButton (JitPack only, not on Maven Central): a plain Button; the layouts set its background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.Button;

public class ShapeButton extends Button {

    public ShapeButton(Context context) {
        super(context);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
