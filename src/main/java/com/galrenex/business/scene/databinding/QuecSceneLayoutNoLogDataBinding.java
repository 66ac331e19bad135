/*
 * Binds an empty log-search layout, whose root is a LinearLayout, to that root and a tip text
 * view. bind fails with a NullPointerException naming the missing id when the tip view cannot be
 * found.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

/**
 * 日志查询为空布局
 */
public final class QuecSceneLayoutNoLogDataBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout object that getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tipText;

    private QuecSceneLayoutNoLogDataBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.container = container;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSceneLayoutNoLogDataBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // container is the root cast directly, so it cannot be missing. If the root is some
            // other view type, the cast throws ClassCastException before any id is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvTip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            return new QuecSceneLayoutNoLogDataBinding((LinearLayout) rootView, container, tipText);
        }
        // id can only be R.id.tvTip here, because that is the only checked lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
