/*
 * Implements ViewBinding for a scene-log list item; getRoot returns the private ConstraintLayout
 * field and the class declares nothing else.
 */
package com.galrenex.business.scene.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 场景日志列表item
 */
public final class QuecSceneItemSceneLogBinding implements ViewBinding {

    @NonNull private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
