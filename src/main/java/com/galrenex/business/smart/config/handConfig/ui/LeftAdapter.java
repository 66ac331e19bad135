/*
 * Renders first-level category rows as a single-selection list. convert paints each row's
 * background from its select flag and dark mode, then wires the row click. A click clears every
 * item's flag, marks the tapped one, rebinds all rows and reports the item to the
 * OnItemSelectedListener.
 */
package com.galrenex.business.smart.config.handConfig.ui;

import app.guidance.FirstLevelItem;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.smart.config.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<FirstLevelItem, BaseViewHolder> {
    public LeftAdapter() {
        // Uses the default row layout when no layout is supplied.
        this(R.layout.quec_smart_config_view_hand_left);

    }

    public LeftAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, FirstLevelItem item) {
        // The position is looked up at bind time and captured by the click lambda;
        // notifyDataSetChanged after each selection rebinds the rows so the captured values are
        // refreshed.
        int position = getItemPosition(item);
        holder.setText(R.id.tvName, item.getShowItemValue());
        TextView textView = holder.getView(R.id.tvName);
        // Selected rows use B2; unselected rows use B1 in dark mode or a fixed color literal
        // otherwise.
        if (item.isSelect()) {
            textView.setBackgroundColor(getContext().getColor(com.galrenex.ui.config.R.color.B2));
        } else {
            if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
                textView.setBackgroundColor(getContext().getColor(com.galrenex.ui.config.R.color.B1));
            } else {
                textView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
        }

        textView.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * 处理Item点击事件。更新数据源中的选中状态，刷新列表，并调用监听器回调（如果已设置）。
     *
     * @param position 被点击的Item的位置
     * @param v        被点击的View
     */
    private void onItemClick(int position, @NonNull View v) {
        // 获取当前数据源
        List<FirstLevelItem> data = getData();
        // 将所有Item的选中状态设为false
        for (FirstLevelItem item : data) {
            // Clearing every flag first keeps at most one item selected.
            item.setSelect(false);
        }
        // 将被点击的Item的选中状态设为true
        data.get(position).setSelect(true);
        // 通知Adapter数据集已改变，刷新列表
        notifyDataSetChanged();
        // 如果设置了Item选中监听器，则回调监听器方法
        if (listener != null) {
            // The listener is optional; the selection state still updates without it.
            listener.onItemSelected(data.get(position));
        }
    }

    /**
     * Item选中监听器接口。用于在Item被选中时执行自定义操作。
     */
    interface OnItemSelectedListener {
        /**
         * Item被选中时的回调方法。
         *
         * @param item1 被选中的数据项
         */
        void onItemSelected(FirstLevelItem item1);
    }

    /**
     * Package-private callback set by the hosting screen; it stays null until
     * setOnItemSelectedListener is called.
     */
    private OnItemSelectedListener listener;

    /**
     * 设置Item选中监听器。当Item被选中时，会调用该监听器的onItemSelected方法。
     *
     * @param listener 要设置的Item选中监听器
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
