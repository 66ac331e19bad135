/*
 * Shows boolean or enum options as a single-choice list. The row whose position equals
 * selectedPosition gets the B1 background and a visible check image. All other rows get B2 and a
 * hidden check. The selection starts at the first item.
 */
package com.galrenex.business.scene.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.business.scene.R;

import java.util.List;

public class SceneActionBoolEnumAdapter extends BaseQuickAdapter<BooleanSpecs, BaseViewHolder> {
    /**
     * setSelectedPosition only stores the index, and rows repaint only when they are bound again.
     * Callers therefore have to notify the adapter for the highlight to move.
     */
    private int selectedPosition = 0;

    public SceneActionBoolEnumAdapter(@Nullable List<BooleanSpecs> data) {
        this(R.layout.quec_scene_item_bool_enum_pop, data);
    }

    public SceneActionBoolEnumAdapter(int layoutResId, @Nullable List<BooleanSpecs> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BooleanSpecs boolSpecs) {
        baseViewHolder.setText(R.id.tv_name, boolSpecs.getName());
        ImageView imgChoose = baseViewHolder.getView(R.id.img_choose);
        //设置item的选中状态
        if (getItemPosition(boolSpecs) == selectedPosition) {
            baseViewHolder.setBackgroundResource(R.id.rootView, com.galrenex.ui.config.R.color.B1);
            imgChoose.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.setBackgroundResource(R.id.rootView, com.galrenex.ui.config.R.color.B2);
            // INVISIBLE rather than GONE keeps the check's space, so the row layout does not shift
            // with selection.
            imgChoose.setVisibility(View.INVISIBLE);
        }

    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
