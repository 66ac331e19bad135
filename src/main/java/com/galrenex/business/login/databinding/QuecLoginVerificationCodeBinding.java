/*
 * Exposes a RelativeLayout as the root view of a ViewBinding through getRoot; no child views are
 * bound and no inflate or bind method is provided.
 */
package com.galrenex.business.login.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the verification code layout.
 */
public final class QuecLoginVerificationCodeBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
