/*
 * Binds each device model to a category row, showing its product name and its product icon over a
 * default device icon.
 */
package com.galrenex.business.device.group.ui.control;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

public class GroupControlCategoryAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    public GroupControlCategoryAdapter(@Nullable List<DeviceModel> data) {
        super(R.layout.quec_device_group_item_control_categroy, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceModel item) {
        helper.setText(R.id.tv_name, item.getProductName());
        ImageView imgLogo = helper.getView(R.id.img_logo);
        // The default icon is set first, so a recycled row drops the previous item's image and an
        // empty icon value still shows something. A non-empty product icon then loads over it.
        imgLogo.setImageResource(com.galrenex.ui.config.R.mipmap.quec_device_icon);
        if (!TextUtils.isEmpty(item.getProductIcon())) {
            ImageLoader.loadImage(getContext(), imgLogo, item.getProductIcon());
        }

    }
}
