/*
 * Binds each BleDeviceInfo in the adapter's data to the search item layout, showing the product
 * logo or a default icon. Taps on a row go to the single OnItemClickListener given to
 * setOnItemClickListener. The no-argument constructor delegates to the layout-taking one, which
 * hands the layout id to BaseQuickAdapter.
 */
package com.galrenex.business.smart.config.handConfig.ui;


import com.galrenex.business.smart.config.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import click.SafeClickListener;
import pairing.BleDeviceInfo;

/**
 * Describe：待配网的设备的适配器
 */
public class DeviceSearchAdapter extends BaseQuickAdapter<BleDeviceInfo, BaseViewHolder> {

    /**
     * Public and read at click time, not at bind time, so a listener set after rows are bound
     * still gets their clicks. While it is null, taps do nothing.
     */
    public OnItemClickListener itemClickListener;

    public DeviceSearchAdapter() {
        this(R.layout.quec_smart_config_item_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BleDeviceInfo item) {

        // The index is captured when the row is bound, and the click closure reports that value.
        // If the list later changes without a rebind, the reported position can differ from the
        // item's current index.
        int position = getItemPosition(item);
        // A null or empty logo URL shows the bundled icon directly. Any other value is handed to
        // ImageLoader together with the same icon resource.
        if (TextUtils.isEmpty(item.getProductLogo())) {
            helper.setImageResource(R.id.ivDeviceIcon,R.mipmap.quec_device_icon);
        } else {
            ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.ivDeviceIcon), item.getProductLogo(), R.mipmap.quec_device_icon);
        }
        // A new click listener is set on every bind, so a recycled row view never keeps the
        // listener of the item it showed before.
        helper.getView(R.id.rootView).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id, so ids follow positions rather than
        // particular devices.
        return position;
    }

    /**
     * 单击监听
     */
    public interface OnItemClickListener {
        /**
         * item 监听
         *
         * @param bleDeviceInfo 对象
         * @param position      位置
         */
        void onItemClick(BleDeviceInfo bleDeviceInfo, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DeviceSearchAdapter(int layoutResId) {
        super(layoutResId);
    }
}
