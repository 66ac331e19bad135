/*
 * Implements ViewBinding for an array-selection popup layout; getRoot returns the private
 * RelativeLayout field and nothing else is declared.
 */
package com.galrenex.business.scene.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 数组类型选择弹窗布局
 */
public final class QuecSceneItemArrayPopBinding implements ViewBinding{

    @NonNull private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
