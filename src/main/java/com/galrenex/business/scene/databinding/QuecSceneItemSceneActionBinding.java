/*
 * Implements ViewBinding for a scene-action layout; getRoot returns the private LinearLayout field
 * and the class declares nothing else.
 */
package com.galrenex.business.scene.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 场景动作布局
 */
public final class QuecSceneItemSceneActionBinding implements ViewBinding {

    @NonNull private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
