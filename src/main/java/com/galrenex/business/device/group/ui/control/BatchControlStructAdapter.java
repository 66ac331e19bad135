/*
 * Shows one row per StructModelBasic with its model name, attribute name and a checkbox themed for
 * dark or light mode. enterSelectionMode and exitSelectionMode flip the shared selectionMode flag
 * and rebind all rows. Only while the flag is set are checkboxes visible, checked from
 * item.isSelected() and wired to onCheckChanged, which forwards the row's current position and new
 * state to the one listener given by setCheckedChangeListener. The adapter never writes
 * isSelected() back, so a later rebind restores each checkbox from the item, not from the last
 * tap.
 */
package com.galrenex.business.device.group.ui.control;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.model.StructModelBasic;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

/**
 * 结构体批量控制适配器
 */
public class BatchControlStructAdapter extends BaseQuickAdapter<StructModelBasic, BaseViewHolder> {


    /**
     * Only in selection mode are the row checkboxes shown and wired to the listener.
     */
    private boolean selectionMode = false;
    /**
     * Null until setCheckedChangeListener is called, and onCheckChanged drops events while it is
     * null.
     */
    private CheckedChangeListener checkedChangeListener;

    /**
     * The default layout must hold tv_name, tv_attr_name and checkbox, since convert looks up all
     * three.
     */
    public BatchControlStructAdapter() {
        this(R.layout.quec_device_group_item_batch_control_struct);
    }

    /**
     * 进入多选模式
     */
    public void enterSelectionMode() {
        selectionMode = true;
        // Rebinds every row so each checkbox's visibility follows the new mode.
        notifyDataSetChanged();
    }

    /**
     * 退出多选模式
     */
    public void exitSelectionMode() {
        selectionMode = false;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StructModelBasic item) {
        helper.setText(R.id.tv_name, item.getModelBasic().getName());
        helper.setText(R.id.tv_attr_name, item.getAttributeName());

        CheckBox checkbox = helper.getView(R.id.checkbox);
        // The theme is read on every bind from the current context, so a recycled row takes the
        // mode in force when it is bound.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
            checkbox.setBackgroundResource(R.drawable.quec_device_group_checkbox_dark);
        } else {
            checkbox.setBackgroundResource(R.drawable.quec_device_group_checkbox);
        }

        // Detached first so that setChecked on a recycled view does not fire the previous item's
        // callback.
        checkbox.setOnCheckedChangeListener(null);
        if (selectionMode) {
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setChecked(item.isSelected());
            // Hidden checkboxes get no listener, so outside selection mode no check events are
            // reported.
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * Any layout passed here needs the same three view ids that convert reads.
     */
    public BatchControlStructAdapter(int layoutResId) {
        super(layoutResId);
    }

    private void onCheckChanged(StructModelBasic model, CompoundButton compoundButton, boolean isChecked) {
        if (checkedChangeListener != null) {
            // The position is looked up at event time, not at bind time, so it matches the item's
            // current place in the list.
            checkedChangeListener.onCheckedChanged(getItemPosition(model), isChecked);
        }
    }

    /**
     * 设置选择状态改变监听
     *
     * @param checkedChangeListener listener
     */
    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        // Replaces any earlier listener, and passing null stops check events from being reported.
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * 选中状态回调
     */
    public interface CheckedChangeListener {
        /**
         * 状态改变
         *
         * @param position  选中的位置
         * @param isChecked 是否选中
         */
        void onCheckedChanged(int position, boolean isChecked);
    }
}
