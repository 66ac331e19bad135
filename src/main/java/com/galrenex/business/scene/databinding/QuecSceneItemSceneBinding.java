/*
 * Implements ViewBinding for a scene list item; getRoot returns the private AnimationCardView
 * field, which is the class's only state.
 */
package com.galrenex.business.scene.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.cardView.AnimationCardView;

/**
 * 场景列表item
 */
public final class QuecSceneItemSceneBinding implements ViewBinding {
    @NonNull
    private AnimationCardView rootView;

    @NonNull
    @Override
    public AnimationCardView getRoot() {
        return rootView;
    }
}
