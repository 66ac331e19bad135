/*
 * Renders the devices of a scene with a logo, a name and a summary of their configured actions,
 * with a divider under every row except the last. The logo falls back to a group icon for device
 * type 2 and to a single-device icon otherwise. hideArrow applies to all rows but only takes
 * effect on rows bound after it is set.
 */
package com.galrenex.business.scene.adapter;

import utils.ActionTextUtils;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.scene.R;
import com.galrenex.sdk.scene.bean.QuecMetaDataModel;

/**
 * @description 场景设备Adapter
 */
public class SceneDeviceAdapter extends BaseQuickAdapter<QuecMetaDataModel, BaseViewHolder> {

    /**
     * Applied on each bind, so changing it needs the adapter to be notified before visible rows
     * update.
     */
    private boolean hideArrow = false;

    public SceneDeviceAdapter() {
        super(R.layout.quec_scene_item_scene_device);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuecMetaDataModel model) {
        baseViewHolder.setGone(R.id.ivRight, hideArrow);
        // Used only when the logo image cannot supply one, with type 2 choosing the group icon.
        int defaultIcon = model.getDeviceType() == 2 ? com.galrenex.ui.config.R.mipmap.quec_device_group_icon : com.galrenex.ui.config.R.mipmap.quec_device_icon;
        ImageLoader.loadImage(getContext(), baseViewHolder.getView(R.id.ivHead), model.getLogoImage(), defaultIcon);
        baseViewHolder.setText(R.id.tvTitle, model.getDeviceName());
        // With actions, the summary is shown in W3. Without any, the text says the device has no
        // properties when there is no TSL data, or that none are set otherwise, both in M2.
        if (null != model.getActionList() && model.getActionList().size() > 0) {
            baseViewHolder.setText(R.id.tvContent, ActionTextUtils.getActionListText(model.getActionList()));
            baseViewHolder.setTextColor(R.id.tvContent, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
        } else {
            if (model.isNoTSLData()) {
                baseViewHolder.setText(R.id.tvContent, getContext().getText(R.string.quec_scene_device_action_no_attr));
            } else {
                baseViewHolder.setText(R.id.tvContent, getContext().getText(R.string.quec_scene_device_action_attr_notset));
            }
            baseViewHolder.setTextColor(R.id.tvContent, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M2));
        }
        // Example with 3 items: positions 0 and 1 show the divider and only 2 hides it. After an
        // append, the old last row keeps its hidden divider until it is bound again.
        if (getData().size() > 0) {
            int currentPosition = getItemPosition(model);
            if (getData().size() - 1 == currentPosition) {
                baseViewHolder.getView(R.id.viewLine).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.viewLine).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only stores the flag; rows pick it up on their next bind.
     */
    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
    }
}
