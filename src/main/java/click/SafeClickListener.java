/*
 * Subclasses implement onSafeClick instead of onClick, and each click first asks the shared
 * ClickFilter singleton whether it came too soon after the last one.
 */
package click;

import android.view.View;

import com.galrenex.basic.common.utils.ClickFilter;

/**
 * Click listener that ignores fast repeated clicks (see ClickFilter) and hands the others to
 * onSafeClick.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickFilter.INSTANCE.isFastClick()) {
            // Called directly from onClick, so it runs on the same thread and gets the same view.
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
