/*
 * Binds AutoUpgradeModel items to selectable rows in a device picker, drawing an icon, the device
 * name and a check mark. The adapter only reads the model's check flag, so a selection change
 * shows after the model is updated and the row is bound again.
 */
package com.galrenex.business.ota.upgrade.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.ota.upgrade.R;
import com.galrenex.business.ota.upgrade.bean.AutoUpgradeModel;

public class UpgradeDeviceAddAdapter extends BaseQuickAdapter<AutoUpgradeModel, BaseViewHolder> {

    public UpgradeDeviceAddAdapter(int layoutResId) {
        super(layoutResId);
    }

    public UpgradeDeviceAddAdapter() {
        this(R.layout.quec_ota_upgrade_item_add_auto_upgrade_device);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AutoUpgradeModel model) {

        // Icon priority is the logo image, then the product icon, then the bundled default, so a
        // model carrying both URLs shows its logo.
        if (!TextUtils.isEmpty(model.getLogoImage())) {
            ImageLoader.loadImage(getContext(), holder.getView(R.id.img_device_icon), model.getLogoImage());
        } else if (!TextUtils.isEmpty(model.getProductIcon())) {
            ImageLoader.loadImage(getContext(), holder.getView(R.id.img_device_icon), model.getProductIcon());
        } else {
            ((ImageView)holder.getView(R.id.img_device_icon)).setImageResource(com.galrenex.ui.config.R.mipmap.quec_device_icon);
        }
        holder.setText(R.id.tv_device_name, model.getDeviceName());
        // Red checked icon when isCheck is true, grey unchecked otherwise; it is set on every bind
        // so a recycled row does not keep the previous item's mark.
        holder.setImageResource(R.id.iv_check_status, model.isCheck() ? com.galrenex.ui.config.R.mipmap.quec_checked_red : com.galrenex.ui.config.R.mipmap.quec_uncheck_grey);
    }
}
