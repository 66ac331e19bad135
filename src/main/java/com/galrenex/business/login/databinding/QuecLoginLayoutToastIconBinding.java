package com.galrenex.business.login.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the toast icon layout.
 */
public final class QuecLoginLayoutToastIconBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    /**
     * Exposes only the root LinearLayout; no child views are bound by this class.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
