/*
 * Exposes a ConstraintLayout as the ViewBinding root and holds no child view references or factory
 * methods.
 */
package com.galrenex.business.group.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecGroupDeviceAlreadyAddItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
