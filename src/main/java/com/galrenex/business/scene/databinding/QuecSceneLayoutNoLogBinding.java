/*
 * Binds an empty-log layout, whose root is a LinearLayout, to that root and to one tip text view.
 * bind requires the tip view and throws a NullPointerException carrying the id's resource name if
 * it is absent.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

/**
 * 日志为空布局
 */
public final class QuecSceneLayoutNoLogBinding implements ViewBinding{

    @NonNull private final LinearLayout rootView;

    /**
     * The same LinearLayout as rootView, exposed a second time under this name.
     */
    @NonNull public final LinearLayout container;

    @NonNull public final TextView tipText;

    private QuecSceneLayoutNoLogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextView tipText) {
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
    public static QuecSceneLayoutNoLogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root doubles as container without a lookup. A root that is not a LinearLayout
            // throws ClassCastException here, before the tip view is looked up.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvTip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            return new QuecSceneLayoutNoLogBinding((LinearLayout) rootView, container, tipText);
        }
        // Only one lookup can fail here, so id is always R.id.tvTip at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
