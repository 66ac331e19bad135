/*
 * Binds a two-button bar, whose root is a LinearLayout, to that root and to cancel and submit text
 * views. The color-picker binding calls bind on its submit/cancel child, so a missing text view
 * here surfaces while binding that popup too. bind checks the cancel view first, then the submit
 * view, and throws naming whichever is absent first.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

/**
 * 弹窗提交&取消布局
 */
public final class QuecSceneLayoutSubmitAndCancelBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Same LinearLayout instance as rootView; bind passes the cast root for both.
     */
    @NonNull public final LinearLayout container;

    @NonNull public final TextView cancelText;

    @NonNull public final TextView submitText;

    private QuecSceneLayoutSubmitAndCancelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView cancelText,
            @NonNull TextView submitText) {
        this.rootView = rootView;
        this.container = container;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSceneLayoutSubmitAndCancelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // No lookup is needed for the container. A non-LinearLayout root throws
            // ClassCastException at this cast.
            LinearLayout container = (LinearLayout) rootView;

            // Checked before tvSubmit: if both are absent, the exception reports tvCancel.
            id = R.id.tvCancel;
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView submitText = rootView.findViewById(id);
            if (submitText == null) {
                break missingId;
            }

            return new QuecSceneLayoutSubmitAndCancelBinding((LinearLayout) rootView, container,
                    cancelText, submitText);
        }
        // Resolves the failing id, either tvCancel or tvSubmit, to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
