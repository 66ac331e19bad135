/*
 * Renders second-level device entries with an icon, a name and a bracketed network-way label, and
 * forwards row taps to an optional OnItemClickListener. convert handles the display and the click
 * wiring, while getNetWayLabel maps the numeric network-way string to its label.
 */
package com.galrenex.business.smart.config.handConfig.ui;

import click.SafeClickListener;
import app.guidance.SecondLevelModel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.smart.config.R;

public class RightAdapter extends BaseQuickAdapter<SecondLevelModel, BaseViewHolder> {
    public RightAdapter() {
        this(R.layout.quec_smart_config_view_hand_right);
    }

    public RightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SecondLevelModel item) {
        // A null or empty icon URL falls back to the default device icon, which is also the
        // placeholder while a remote icon loads.
        if (TextUtils.isEmpty(item.getIcon())) {
            holder.setImageResource(R.id.ivIcon, com.galrenex.ui.config.R.mipmap.quec_device_icon);
        } else {
            ImageLoader.loadImage(getContext(), holder.getView(R.id.ivIcon), item.getIcon(), com.galrenex.ui.config.R.mipmap.quec_device_icon);
        }
        holder.setText(R.id.tvName, item.getShowItemValue());
        // A null label from getNetWayLabel is concatenated as the text null, giving (null).
        holder.setText(R.id.tvCategory, "(" + getNetWayLabel(item.getNetWay()) + ")");
        // The click listener is set again on every convert, so it refers to the item currently
        // bound to this row.
        holder.getView(R.id.rootView).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

    }

    /**
     * 根据网络工作方式获取相应的标签
     * 此方法将网络工作方式的数字代码转换为人类可读的标签
     *
     * @param netWay 网络工作方式的数字代码
     * @return 相应的网络工作方式标签
     */
    private String getNetWayLabel(String netWay) {
        // netWay must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // on null or non-numeric input, and that exception propagates out of convert.
        int netWayInt = Integer.parseInt(netWay);
        switch (netWayInt) {
            // Codes 1 and 5 both use the localized BLE pairing string, with Wi-Fi+ prefixed for
            // code 1; code 4 and any other code fall through to null.
            case 1:
                // 返回配网 + WiFi标签
                return "Wi-Fi+" + getContext().getString(R.string.quec_pairing_ble);
            case 2:
                // 返回4G标签
                return "4G";
            case 3:
                // 返回NB-IoT标签
                return "NB-IoT";
            case 5:
                // 配网标签
                return getContext().getString(R.string.quec_pairing_ble);
            default:
                // 未知代码返回null
                return null;
        }
    }


    /**
     * RightAdapter 的 Item 点击回调接口。
     */
    interface OnItemClickListener {
        /**
         * 当Item被点击时触发的方法。
         *
         * @param item2Data 被点击的Item对应的二级数据模型。
         */
        void onItemClick(SecondLevelModel item2Data);
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    /**
     * 设置Item点击监听器。
     *
     * @param listener 要设置的Item点击监听器。
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
