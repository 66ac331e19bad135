/*
 * Gives typed access to a text-input popup: an edit field, a title, a close label and an included
 * submit/cancel bar under a ConstraintLayout root. The caller inflates the layout and passes its
 * root to bind, which resolves the four children in order and returns a populated binding or
 * throws on the first one missing.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

public final class QuecScenePopImputTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editContent;

    /**
     * Binding of the included bar rather than a plain View.
     */
    @NonNull
    public final QuecSceneLayoutSubmitAndCancelBinding submitCancel;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView titleText;

    private QuecScenePopImputTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editContent, @NonNull QuecSceneLayoutSubmitAndCancelBinding submitCancel,
            @NonNull TextView closeText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.editContent = editContent;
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
    public static QuecScenePopImputTextBinding bind(@NonNull View rootView) {
        int id;
        // id names each lookup before it runs, so after a break it identifies the missing view.
        missingId: {
            id = R.id.editContent;
            EditText editContent = rootView.findViewById(id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.submit_cancel;
            View submitCancel = rootView.findViewById(id);
            if (submitCancel == null) {
                break missingId;
            }
            // Bound only after the include is found; a missing include breaks out before this
            // call.
            QuecSceneLayoutSubmitAndCancelBinding binding_submitCancel = QuecSceneLayoutSubmitAndCancelBinding.bind(submitCancel);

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

            // Requires a ConstraintLayout root, or the cast throws ClassCastException.
            return new QuecScenePopImputTextBinding((ConstraintLayout) rootView, editContent, binding_submitCancel,
                    closeText, titleText);
        }
        // For example, a layout lacking editContent fails at the first check, so the message names
        // R.id.editContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
