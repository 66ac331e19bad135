/*
 * Lists boolean or enum options and marks one row as chosen by comparing each row's position with
 * a stored index. The owner sets the index and then refreshes the list itself.
 */
package com.galrenex.business.automate.editauto.property;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.business.automate.R;

import java.util.List;

public class DevicePropertyBoolEnumAdapter extends BaseQuickAdapter<BooleanSpecs, BaseViewHolder> {

    /**
     * Defaults to the first row, so a fresh adapter shows row 0 as chosen even when nothing was
     * saved.
     */
    private int selectedPosition = 0;

    public DevicePropertyBoolEnumAdapter(int layoutResId, @Nullable List<BooleanSpecs> data) {
        super(layoutResId, data);
    }

    public DevicePropertyBoolEnumAdapter(@Nullable List<BooleanSpecs> data) {
        this(R.layout.quec_automate_item_bool_enum_pop, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BooleanSpecs item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imgChoose = helper.getView(R.id.img_choose);
        // Both branches set the background and the tick, since a recycled view would otherwise
        // keep the previous row's look.
        if (getItemPosition(item) == selectedPosition) {
            helper.setBackgroundResource(R.id.rootView, com.galrenex.ui.config.R.color.B1);
            imgChoose.setVisibility(View.VISIBLE);
        } else {
            helper.setBackgroundResource(R.id.rootView, com.galrenex.ui.config.R.color.B2);
            // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned across
            // rows.
            imgChoose.setVisibility(View.INVISIBLE);
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; callers call notifyDataSetChanged afterwards to redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
