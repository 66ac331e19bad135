// Stands for AndroidPicker's WheelView (com.github.gzu-liyujiang.AndroidPicker, not on Maven Central): a list of items, one selected.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.picker.WheelScrollListener;

/**
 * Shows the selected item's text; setSelectedPosition moves the selection and tells the listener
 * (scroll started, scrolling, finished at the position, item selected).
 */
public class WheelView extends TextView {
    private final List<Object> data = new ArrayList<>();
    private WheelScrollListener listener;
    private int selected;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        selected = 0;
        setText(data.isEmpty() ? "" : String.valueOf(data.get(0)));
    }

    public void setOnWheelChangedListener(WheelScrollListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        if (listener != null) {
            listener.onScrollStarted(this, selected);
            listener.onScrolling(this, position);
        }
        selected = position;
        setText(String.valueOf(data.get(position)));
        if (listener != null) {
            listener.onScrollFinished(this, position);
            listener.onItemSelected(this);
        }
    }
}
