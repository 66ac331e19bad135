/*
 * Binds each DeviceModel to a grid cell that shows an icon, a name, a room label, a status and a
 * selection checkbox. The flags set in the constructors decide what each cell shows. The room
 * label appears only in family mode. The checkbox appears only in edit mode. bluetoothEnabled is
 * passed on when the status is looked up. For each row, convert resolves the icon and the room
 * label, then calls bindStatus, which asks DeviceListManager for the state and sets the status
 * views to match. Then convert sets the checkbox and the AI badge.
 */
package com.galrenex.business.device.list.adapter;

import app.iot.device.DeviceState2;
import app.log.Logger2;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.ActivityTracker;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.list.view.QuecTextIndicatorView;
import com.galrenex.business.family.api.model.FamilyDeviceModel;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.Locale;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {
    /**
     * When true, convert shows a checkbox for enabled items and mirrors their selected state in
     * it.
     */
    private boolean editMode = false;
    /**
     * When true, every item must be a FamilyDeviceModel, because convert casts it to that type to
     * build the room label.
     */
    private boolean familyMode = false;
    /**
     * Passed to DeviceListManager.getDeviceStatus, so BLE availability can change the state shown
     * for a row.
     */
    private boolean bluetoothEnabled = false;
    // Set when the list is already scoped to a named room, so the per-item room label is hidden
    private boolean hasRoomName = false;

    /**
     * Uses the default grid layout with family mode off, no room and Bluetooth off.
     */
    public DeviceListAdapter(boolean editMode) {
        this(editMode, false, null, false);
    }

    public DeviceListAdapter() {
        this(R.layout.quec_device_list_grid_item);
    }

    /**
     * Sets a custom layout with every flag left false, so no room labels or checkboxes are shown.
     */
    public DeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * An empty but non-null room name still sets hasRoomName, and that hides every per-item room
     * label.
     */
    public DeviceListAdapter(boolean editMode, boolean familyMode, RoomModel roomModel, boolean bluetoothEnabled) {
        this(R.layout.quec_device_list_grid_item);
        Logger2.info("DeviceListAdapter", "enableFamilyMode " + familyMode + ", room info: " + (roomModel != null ? roomModel.getRoomName() : "null"));
        this.editMode = editMode;
        this.familyMode = familyMode;
        this.bluetoothEnabled = bluetoothEnabled;
        this.hasRoomName = roomModel != null && roomModel.getRoomName() != null;
    }

    /**
     * Checks in a fixed order, so a share code always beats the room name. A code such as
     * "share_gd_1" gives the group share title, and any other non-empty code gives the
     * shared-device title. Without a share code, the room name is used, then the multi-bind text
     * when bindMode is 1, and otherwise the not-joined-room text.
     */
    private String getRoomDisplayName(FamilyDeviceModel device) {
        if (!TextUtils.isEmpty(device.getShareCode())) {
            if (device.getShareCode().startsWith("share_gd_")) {
                return getContext().getString(R.string.quec_group_share_title);
            } else {
                return getContext().getString(R.string.quec_device_shared_device);
            }
        }

        if (!TextUtils.isEmpty(device.getRoomName())) {
            return device.getRoomName();
        } else {
            if (device.getBindMode() == 1) {
                return getContext().getString(R.string.quec_device_multi_bind_device);
            } else {
                return getContext().getString(R.string.quec_device_not_joined_room);
            }
        }
    }

    private void bindStatus(DeviceModel item, BaseViewHolder holder) {
        QuecTextIndicatorView tvDeviceStatus = holder.getView(R.id.tv_device_status);
        // Only Chinese and English locales get 12sp status text, and all others get 8sp. The 8sp
        // size is likely there because the translated labels are longer.
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "en")) {
            tvDeviceStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            tvDeviceStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }
        // The switch assumes a non-null state, which the service contract marks as @NonNull.
        DeviceState2 status = DeviceListManager.getInstance().getDeviceStatus(item, bluetoothEnabled);
        switch (status) {
            case ONLINE:
                tvDeviceStatus.setTextColor(ActivityTracker.getColor(R.color.quec_list_online_status_color));
                tvDeviceStatus.setText(getContext().getString(R.string.quec_home_device_status_online));
                break;
            case OFFLINE:
                tvDeviceStatus.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_offline));
                tvDeviceStatus.setText(getContext().getString(R.string.quec_device_offline));
                break;
            case LOW_POWER:
                tvDeviceStatus.setTextColor(ActivityTracker.getColor(R.color.quec_list_lowpower_color));
                tvDeviceStatus.setText(getContext().getString(R.string.quec_home_device_low_power));
                break;
            case UPGRADING:
                tvDeviceStatus.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_update));
                tvDeviceStatus.setText(getContext().getString(R.string.quec_ota_upgrading));
                break;
            case INVALID:
                tvDeviceStatus.setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M0));
                tvDeviceStatus.setText(getContext().getString(R.string.quec_device_invalid));
                break;
            // Only the two BLE-only states set the status image, and the visibility check below
            // hides the image for every other state.
            case ONLY_BLE_CONNECT:
                ((ImageView) holder.getView(R.id.iv_device_status)).setImageResource(R.mipmap.quec_device_list_icon_bt_online);
                tvDeviceStatus.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_online));
                tvDeviceStatus.setText(getContext().getString(R.string.quec_device_bt_connect));
                break;
            case ONLY_BLE_NOT_CONNECT:
                ((ImageView) holder.getView(R.id.iv_device_status)).setImageResource(R.mipmap.quec_device_list_icon_bt_offline);
                tvDeviceStatus.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_offline));
                tvDeviceStatus.setText(getContext().getString(R.string.quec_device_bt_disconnect));
            default:
                break;
        }
        // The bluetooth icon is only shown for BLE-only devices
        if (status == DeviceState2.ONLY_BLE_CONNECT || status == DeviceState2.ONLY_BLE_NOT_CONNECT) {
            holder.getView(R.id.iv_device_status).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_device_status).setVisibility(View.GONE);
        }
        // setVisible is passed true only for UPGRADING, so the other states set text and colour
        // without that flag.
        tvDeviceStatus.setVisible(status == DeviceState2.UPGRADING);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceModel item) {
        // A non-null gdid marks a group, which gets the group icon as its fallback. The fallback
        // is also stored on the item so other code can reuse it.
        int defaultLogo;
        if (item.getGdid() != null) {
            defaultLogo = com.galrenex.ui.config.R.mipmap.quec_device_group_icon;
        } else {
            defaultLogo = com.galrenex.ui.config.R.mipmap.quec_device_icon;
        }
        item.setDefaultLogoResId(defaultLogo);
        // Icon priority is the custom logo, then the product icon, then the fallback resource. The
        // fallback is also passed to the loader for use while loading or on failure.
        if (!TextUtils.isEmpty(item.getLogoImage())) {
            ImageLoader.loadImage(getContext(), holder.getView(R.id.img_device_icon), item.getLogoImage(), defaultLogo);
        } else if (!TextUtils.isEmpty(item.getProductIcon())) {
            ImageLoader.loadImage(getContext(), holder.getView(R.id.img_device_icon), item.getProductIcon(), defaultLogo);
        } else {
            ((ImageView) holder.getView(R.id.img_device_icon)).setImageResource(defaultLogo);
        }
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        // Hides the label outside family mode. In family mode the branch below decides again,
        // because recycled views may still hold a previous row's state.
        holder.setGone(R.id.tv_room_name, !familyMode);
        if (familyMode) {
            // Throws ClassCastException if a non-family model reaches a family-mode adapter.
            FamilyDeviceModel familyItem = (FamilyDeviceModel) item;
            String roomName = getRoomDisplayName(familyItem);
            if (!TextUtils.isEmpty(roomName) && !hasRoomName) {
                holder.setGone(R.id.tv_room_name, false);
                holder.setText(R.id.tv_room_name, roomName);
            } else {
                holder.setGone(R.id.tv_room_name, true);
            }
        }
        bindStatus(item, holder);
        CheckBox checkbox = holder.getView(R.id.checkbox);
        // The checkbox background is chosen again on every bind, so a dark mode switch shows up as
        // rows are rebound.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            checkbox.setBackground(QuecBaseApp.getInstance().getResources().getDrawable(R.drawable.quec_device_list_checkbox_dark));
        } else {
            checkbox.setBackground(QuecBaseApp.getInstance().getResources().getDrawable(R.drawable.quec_device_list_checkbox));
        }
        // In edit mode, disabled items get no visible checkbox at all. Their checked state and
        // enabled flag are still set so a recycled view stays consistent.
        if (editMode) {
            if (item.isEnabled()) {
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }
            checkbox.setChecked(item.isSelected());
            checkbox.setEnabled(item.isEnabled());
        } else {
            checkbox.setVisibility(View.GONE);
        }
        // The AI badge is hidden unless the item reports AI capability.
        holder.setGone(R.id.lav_ai, !item.isAiCapabilityStatus());
    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag. Rows show the new mode only when convert runs for them again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
