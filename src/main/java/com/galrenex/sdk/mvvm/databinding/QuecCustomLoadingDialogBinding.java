/*
 * Wraps the root view of the loading dialog layout. inflate parses the layout and hands the view
 * to bind, which casts it to LinearLayout and stores it; getRoot returns that same view.
 */
package com.galrenex.sdk.mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecCustomLoadingDialogBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    private QuecCustomLoadingDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecCustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must add the
        // returned root to its window or container itself.
        return bind(inflater.inflate(com.galrenex.sdk.mvvm.R.layout.quec_custom_loading_dialog, null, false));
    }

    @NonNull
    public static QuecCustomLoadingDialogBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the view given is not a LinearLayout.
        return new QuecCustomLoadingDialogBinding((LinearLayout) rootView);
    }
}
