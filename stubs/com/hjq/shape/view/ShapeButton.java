// Stands for hjq ShapeView (com.github.getActivity:ShapeView, not on Maven Central): a Button whose shape comes from XML.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ShapeButton extends Button {
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
