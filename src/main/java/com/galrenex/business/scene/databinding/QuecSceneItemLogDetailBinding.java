/*
 * Implements ViewBinding for a log-detail list item; getRoot returns the private ConstraintLayout
 * field, the class's only member besides that method.
 */
package com.galrenex.business.scene.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 执行日志详情item
 */
public final class QuecSceneItemLogDetailBinding implements ViewBinding {

    @NonNull private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
