/*
 * Exposes a LinearLayout root through the ViewBinding contract; getRoot returns the rootView
 * field, and no factory methods are declared.
 */
package com.galrenex.business.scene.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecScenePopNumberInputBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
