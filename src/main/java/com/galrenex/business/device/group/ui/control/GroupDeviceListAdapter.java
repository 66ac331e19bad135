/*
 * Binds devices into grid cells with an icon, name, optional room label, status text and optional
 * checkbox. Three flags fixed at construction decide the room label, the checkbox and how online
 * status is computed. convert fills the icon and name, then the room label through getRoomText,
 * then the status through setStatusText, then the checkbox.
 */
package com.galrenex.business.device.group.ui.control;

import app.iot.device.DeviceState2;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ActivityTracker;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.view.colorpanel.QuecTextIndicatorView;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.family.api.model.FamilyDeviceModel;

public class GroupDeviceListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    /**
     * The three flags are set only by the three-argument constructor. The other constructors leave
     * them all false.
     */
    private boolean checkable = false;
    private boolean showRoomName = false;

    private boolean useBleStatus = false;

    public GroupDeviceListAdapter(boolean checkable, boolean showRoomName, boolean useBleStatus) {
        // Delegates to the no-argument constructor, so this variant always uses the default grid
        // item layout.
        this();
        this.checkable = checkable;
        this.showRoomName = showRoomName;
        this.useBleStatus = useBleStatus;
    }

    public GroupDeviceListAdapter() {
        this(R.layout.quec_device_group_grid_item);
    }

    public GroupDeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Picks the first label that applies: the room name, then a shared-device label for a
     * non-empty share code, then a multi-bind label when bindMode is 1, then not joined. Example:
     * no room name, a share code and bindMode 1 gives the shared label.
     */
    private String getRoomText(FamilyDeviceModel deviceModel) {
        if (!TextUtils.isEmpty(deviceModel.getRoomName())) {
            return deviceModel.getRoomName();
        } else if (!TextUtils.isEmpty(deviceModel.getShareCode())) {//分享设备
            return getContext().getString(R.string.quec_device_shared_device);
        } else if (deviceModel.getBindMode() == 1) {
            return getContext().getString(R.string.quec_device_multi_bind_device);
        } else {
            return getContext().getString(R.string.quec_device_not_joined_room);
        }
    }

    private void setStatusText(DeviceModel deviceModel, BaseViewHolder helper) {
        final QuecTextIndicatorView tvStatus = helper.getView(R.id.tv_device_status);

        // useBleStatus is passed through to DeviceListManager, which decides the state shown.
        DeviceState2 status = DeviceListManager.getInstance().getDeviceStatus(deviceModel, useBleStatus);
        // ONLINE and ONLY_BLE_CONNECT share the online text. OFFLINE and ONLY_BLE_NOT_CONNECT
        // share the offline text. Any other state leaves the text and color from the view's
        // previous binding.
        switch (status) {
            case ONLINE:
            case ONLY_BLE_CONNECT:
                tvStatus.setTextColor(ActivityTracker.getColor(R.color.quec_list_online_status_color));
                tvStatus.setText(getContext().getString(R.string.quec_home_device_status_online));

                break;
            case OFFLINE:
            case ONLY_BLE_NOT_CONNECT:
                tvStatus.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_offline));
                tvStatus.setText(getContext().getString(R.string.quec_device_offline));

                break;
            case LOW_POWER:
                tvStatus.setTextColor(ActivityTracker.getColor(R.color.quec_list_lowpower_color));
                tvStatus.setText(getContext().getString(R.string.quec_home_device_low_power));

                break;
            case INVALID:
                tvStatus.setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M0));
                tvStatus.setText(getContext().getString(R.string.quec_device_invalid));

                break;
            case UPGRADING:
                tvStatus.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_update));
                tvStatus.setText(getContext().getString(R.string.quec_ota_upgrading));

                break;
            default:
                break;
        }
        // Called for every state, so a recycled cell stops its active indicator once the device is
        // no longer upgrading.
        tvStatus.setActive(status == DeviceState2.UPGRADING);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceModel item) {
        // Icon order is the logo image, then the product icon, then the built-in default resource
        // when both are empty.
        if (!TextUtils.isEmpty(item.getLogoImage())) {
            ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.img_device_icon), item.getLogoImage());
        } else if (!TextUtils.isEmpty(item.getProductIcon())) {
            ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.img_device_icon), item.getProductIcon());
        } else {
            ((ImageView) helper.getView(R.id.img_device_icon)).setImageResource(com.galrenex.ui.config.R.mipmap.quec_device_icon);
        }
        helper.setText(R.id.tv_device_name, item.getDeviceName());

        // The room label and its separator are hidden together unless showRoomName is set.
        helper.setGone(R.id.tv_room_name, !showRoomName);
        helper.setGone(R.id.tv_symbol_isolation, !showRoomName);
        if (showRoomName) {
            // With showRoomName on, every item must be a FamilyDeviceModel, or this cast throws
            // ClassCastException.
            FamilyDeviceModel familyDeviceModel = (FamilyDeviceModel) item;
            String roomName = getRoomText(familyDeviceModel);
            if (TextUtils.isEmpty(roomName)) {
                helper.setGone(R.id.tv_room_name, true);
            } else {
                helper.setGone(R.id.tv_room_name, false);
                helper.setText(R.id.tv_room_name, roomName);
            }
        }

        setStatusText(item, helper);

        CheckBox checkbox = helper.getView(R.id.checkbox);
        // When checkable, the checkbox mirrors the item's selected and enabled flags on each bind.
        // Otherwise it is removed from layout.
        if (checkable) {
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setChecked(item.isSelected());
            checkbox.setEnabled(item.isEnabled());
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }
}
