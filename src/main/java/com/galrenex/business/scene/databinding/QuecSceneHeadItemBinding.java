/*
 * Implements ViewBinding for a header layout by returning its private RelativeLayout field from
 * getRoot, the class's only method.
 */
package com.galrenex.business.scene.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 场景头部布局
 */
public final class QuecSceneHeadItemBinding implements ViewBinding{

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
