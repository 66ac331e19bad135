/*
 * A string-list adapter whose bind step writes nothing and whose constructor passes layout id 0.
 * The constructor is protected, so instances come only from this package or from subclasses.
 */
package com.galrenex.business.scene.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SceneActionImputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String strValue) {

    }

    protected SceneActionImputAdapter() {
        super(0);
    }

}
