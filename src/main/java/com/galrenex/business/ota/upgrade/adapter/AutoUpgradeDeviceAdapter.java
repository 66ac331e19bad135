/*
 * Binds each UpgradeDevice to a row of the auto-upgrade device list, showing its product icon (or
 * a bundled default when the icon is empty) and its name, and lets the host hear taps on the row's
 * remove view.
 */
package com.galrenex.business.ota.upgrade.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.ota.upgrade.R;
import com.galrenex.business.ota.upgrade.bean.UpgradeDevice;

public class AutoUpgradeDeviceAdapter extends BaseQuickAdapter<UpgradeDevice, BaseViewHolder> {

    public AutoUpgradeDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AutoUpgradeDeviceAdapter() {
        this(R.layout.quec_ota_upgrade_item_auto_upgrade_device);
        // Only this constructor registers the remove view for child clicks, so an adapter built
        // with a custom layout id never reports it.
        addChildClickViewIds(R.id.tv_remove);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UpgradeDevice device) {
        if (!TextUtils.isEmpty(device.getProductIcon())) {
            ImageLoader.loadImage(getContext(), holder.getView(R.id.img_device_icon), device.getProductIcon());
        } else {
            ((ImageView)holder.getView(R.id.img_device_icon)).setImageResource(com.galrenex.ui.config.R.mipmap.quec_device_icon);
        }
        holder.setText(R.id.tv_device_name, device.getDeviceName());
    }
}
