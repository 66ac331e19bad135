/*
 * onClick asks ClickFilter.INSTANCE on every click and passes the view to onSingleClick only when
 * isFastClick returns false; subclasses implement onSingleClick instead of onClick.
 */
package listener;

import android.view.View;

import com.galrenex.basic.common.utils.ClickFilter;

/**
 * Click listener that drops a click coming too soon after the last accepted one (see
 * ClickFilter), so a double tap runs onSingleClick once.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickFilter.INSTANCE.isFastClick()) {
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
