/*
 * Binds an already inflated color-picker layout, rooted at a ConstraintLayout, to a color panel, a
 * nested submit/cancel binding and two text views. No inflate method is offered, so callers
 * inflate the layout themselves and pass its root to bind. bind finds each child by id in a fixed
 * order and builds the submit/cancel binding from its child view. If any id is not found, it
 * throws a NullPointerException naming that id.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;
import com.galrenex.business.scene.view.QuecColorPanel;

/**
 * 颜色选择弹窗
 */
public final class QuecSceneItemColorActionBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final QuecColorPanel colorPanel;

    /**
     * Built by QuecSceneLayoutSubmitAndCancelBinding.bind over the child found at
     * R.id.submit_cancel.
     */
    @NonNull public final QuecSceneLayoutSubmitAndCancelBinding submitCancel;

    @NonNull public final TextView closeText;

    @NonNull public final TextView titleText;

    private QuecSceneItemColorActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull QuecColorPanel colorPanel,
            @NonNull QuecSceneLayoutSubmitAndCancelBinding submitCancel,
            @NonNull TextView closeText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.colorPanel = colorPanel;
        this.submitCancel = submitCancel;
        this.closeText = closeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSceneItemColorActionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break from this block leaves id naming the missing view
        // for the message below.
        missingId:
        {
            id = R.id.color_panel;
            QuecColorPanel colorPanel = rootView.findViewById(id);
            if (colorPanel == null) {
                break missingId;
            }

            id = R.id.submit_cancel;
            View submitCancel = rootView.findViewById(id);
            if (submitCancel == null) {
                break missingId;
            }
            // The nested bind also requires that child's cancel and submit text views and throws
            // from within if either is absent.
            QuecSceneLayoutSubmitAndCancelBinding binding = QuecSceneLayoutSubmitAndCancelBinding.bind(submitCancel);

            id = R.id.tvClose;
            TextView closeText = rootView.findViewById(id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a different root type throws
            // ClassCastException at this point.
            return new QuecSceneItemColorActionBinding((ConstraintLayout) rootView, colorPanel, binding,
                    closeText, titleText);
        }
        // The id is converted to its resource name so the exception states which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
