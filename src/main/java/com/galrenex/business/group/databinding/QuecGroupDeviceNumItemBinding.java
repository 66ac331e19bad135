/*
 * Gives typed access to the single text view of a row layout with a ConstraintLayout root. bind
 * checks R.id.tvCanAdd and throws with its resource name if absent; otherwise it wraps the root
 * and that text view.
 */
package com.galrenex.business.group.databinding;

import android.view.View;
import com.galrenex.business.group.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class QuecGroupDeviceNumItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView canAddText;

    private QuecGroupDeviceNumItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView canAddText) {
        this.rootView = rootView;
        this.canAddText = canAddText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecGroupDeviceNumItemBinding bind(@NonNull View rootView) {
        // With one lookup the failing id is known in advance, so a plain if replaces the labeled
        // block used elsewhere.
        int id = R.id.tvCanAdd;
        TextView canAddText = rootView.findViewById(id);
        if (canAddText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with a ClassCastException if the row root is not a ConstraintLayout.
        return new QuecGroupDeviceNumItemBinding((ConstraintLayout) rootView, canAddText);
    }
}
