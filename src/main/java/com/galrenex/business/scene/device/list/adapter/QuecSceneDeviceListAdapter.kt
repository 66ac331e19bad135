/*
 * Binds DeviceModel items to grid cells used to pick devices for a scene; each bind sets the icon,
 * the name, an optional room label, a connection-status line and a selection checkbox. Three flags
 * fixed at construction decide whether room labels appear, whether groups lose their checkbox, and
 * what is passed to DeviceListManager when working out status. convert drives the whole cell and
 * calls getRoomText and updateStatus. Selection itself lives on each model's isSelected flag,
 * which the checkbox only mirrors.
 */
package com.galrenex.business.scene.device.list.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrenex.basic.common.utils.ActivityTracker
import com.galrenex.basic.common.utils.ImageLoader
import com.galrenex.business.device.list.api.DeviceListManager
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.scene.device.list.R
import com.galrenex.business.scene.device.list.wiget.QuecTextIndicatorView
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import app.iot.device.DeviceState2

/**
 * The single-argument primary constructor leaves all three flags false, so room labels stay hidden
 * and groups keep their checkbox.
 */
class QuecSceneDeviceListAdapter(layoutResId: Int) : BaseQuickAdapter<DeviceModel, BaseViewHolder>(layoutResId) {
    private var filterEnabled: Boolean = false
    private var familyModeEnabled: Boolean = false
    private var supportChannel: Boolean = false

    /**
     * Always uses the grid item layout; isFilter and enableFamilyMode drive the checkbox and
     * room-label logic, and supportChannel is only forwarded to the status lookup.
     */
    constructor(isFilter: Boolean, enableFamilyMode: Boolean, supportChannel: Boolean) : this(R.layout.quec_scene_device_list_grid_item) {
        this.filterEnabled = isFilter
        this.familyModeEnabled = enableFamilyMode
        this.supportChannel = supportChannel
    }

    constructor() : this(R.layout.quec_scene_device_list_grid_item)

    override fun convert(viewHolder: BaseViewHolder, model: DeviceModel) {
        model?.let { deviceModel ->
            val defaultRes = if (deviceModel.gdid != null) {
                com.galrenex.ui.config.R.mipmap.quec_device_group_icon
            } else {
                com.galrenex.ui.config.R.mipmap.quec_device_icon
            }

            // logoImage wins over productIcon; for example, a model with both set loads logoImage,
            // and one with neither shows defaultRes directly.
            if (!TextUtils.isEmpty(deviceModel.logoImage)) {
                ImageLoader.loadImage(context, viewHolder.getView(R.id.img_device_icon), deviceModel.logoImage, defaultRes)
            } else if (!TextUtils.isEmpty(deviceModel.productIcon)) {
                ImageLoader.loadImage(context, viewHolder.getView(R.id.img_device_icon), deviceModel.productIcon, defaultRes)
            } else {
                viewHolder.getView<ImageView>(R.id.img_device_icon).setImageResource(defaultRes)
            }

            viewHolder.setText(R.id.tv_device_name, deviceModel.deviceName)
            // Both labels are reset on every bind because holders are recycled; outside family
            // mode they stay hidden and the room lookup is skipped.
            viewHolder.setGone(R.id.tv_room_name, !familyModeEnabled)
            viewHolder.setGone(R.id.tv_symbol_isolation, !familyModeEnabled)

            if (familyModeEnabled) {
                val roomText = getRoomText(deviceModel)
                if (TextUtils.isEmpty(roomText)) {
                    viewHolder.setGone(R.id.tv_room_name, true)
                } else {
                    viewHolder.setGone(R.id.tv_room_name, false)
                    viewHolder.setText(R.id.tv_room_name, roomText)
                }
            }

            updateStatus(deviceModel, viewHolder)

            val itemCheckBox = viewHolder.getView<CheckBox>(R.id.checkbox)
            if (QuecDarkModeUtil.isDarkMode(context)){
                itemCheckBox.setBackgroundResource(R.drawable.quec_scene_device_list_checkbox_dark)
            }else{
                itemCheckBox.setBackgroundResource(R.drawable.quec_scene_device_list_checkbox)
            }
            // The box only mirrors isSelected, so a selection change must be written to the model
            // and the item rebound before it shows.
            itemCheckBox.isChecked = deviceModel.isSelected

            // Groups in filter mode and BLE-only devices cannot be selected
            val checkboxVisible = !((isFilter() && deviceModel.gdid != null) || deviceModel.isOnlyBle)
            if (checkboxVisible) {
                // An item of a selectable kind still hides its box when the model is disabled; for
                // example, filter off, a single device and isEnabled false give GONE.
                if (deviceModel.isEnabled) {
                    itemCheckBox.visibility = View.VISIBLE
                } else {
                    itemCheckBox.visibility = View.GONE
                }
            } else {
                itemCheckBox.visibility = View.GONE
            }
        }
    }

    /**
     * Exposes the filter flag set at construction; nothing in this class changes it afterwards.
     */
    fun isFilter(): Boolean {
        return filterEnabled
    }

    /**
     * Picks the label in a fixed priority: a room name, then shared wording (group or device, by
     * gdid), then multi-bind wording when bindMode is 1, else the not-in-room text. For example, a
     * shared device with no room gets the shared-device string even if bindMode is 1.
     */
    private fun getRoomText(deviceModel: DeviceModel): String {
        return when {
            !TextUtils.isEmpty(deviceModel.roomName) -> deviceModel.roomName
            !TextUtils.isEmpty(deviceModel.shareCode) -> {
                if (deviceModel.gdid != null) {
                    context.getString(R.string.quec_group_share_title)
                } else {
                    context.getString(com.galrenex.ui.config.R.string.quec_device_shared_device)
                }
            }

            deviceModel.bindMode == 1 -> context.getString(com.galrenex.ui.config.R.string.quec_device_multi_bind_device)
            else -> context.getString(com.galrenex.ui.config.R.string.quec_device_not_joined_room)
        }
    }

    /**
     * Status comes from DeviceListManager.getDeviceStatus with the adapter's supportChannel flag;
     * each listed state sets the text colour and wording, and only the two BLE-only states also
     * set the status icon image.
     */
    private fun updateStatus(model: DeviceModel, holder: BaseViewHolder) {
        val statusTextView = holder.getView<QuecTextIndicatorView>(R.id.tv_device_status)
        val deviceState = DeviceListManager.getInstance().getDeviceStatus(model, supportChannel)

        when (deviceState) {
            DeviceState2.ONLY_BLE_NOT_CONNECT -> {
                holder.getView<ImageView>(R.id.iv_device_status).setImageResource(R.mipmap.quec_device_list_icon_bt_offline)
                statusTextView.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_offline))
                statusTextView.text = context.getString(R.string.quec_device_bt_disconnect)
            }
            DeviceState2.ONLY_BLE_CONNECT -> {
                holder.getView<ImageView>(R.id.iv_device_status).setImageResource(R.mipmap.quec_device_list_icon_bt_online)
                statusTextView.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_online))
                statusTextView.text = context.getString(R.string.quec_device_bt_connect)
            }
            DeviceState2.ONLINE -> {
                statusTextView.setTextColor(ActivityTracker.getColor(R.color.quec_list_online_status_color))
                statusTextView.text = context.getString(R.string.quec_home_device_status_online)
            }
            DeviceState2.OFFLINE -> {
                statusTextView.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_offline))
                statusTextView.text = context.getString(R.string.quec_device_offline)
            }
            DeviceState2.LOW_POWER -> {
                statusTextView.setTextColor(ActivityTracker.getColor(R.color.quec_list_lowpower_color))
                statusTextView.text = context.getString(R.string.quec_home_device_low_power)
            }
            DeviceState2.INVALID -> {
                statusTextView.setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M0))
                statusTextView.text = context.getString(R.string.quec_device_invalid)
            }
            DeviceState2.UPGRADING -> {
                statusTextView.setTextColor(ActivityTracker.getColor(R.color.quec_device_list_update))
                statusTextView.text = context.getString(R.string.quec_ota_upgrading)
            }
        }

        // The icon is shown only for the BLE-only states whose image was just set, so other states
        // never display a stale icon left on a recycled holder.
        if (deviceState == DeviceState2.ONLY_BLE_CONNECT || deviceState == DeviceState2.ONLY_BLE_NOT_CONNECT) {
            holder.getView<View>(R.id.iv_device_status).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.iv_device_status).visibility = View.GONE
        }
        // Animation is switched off explicitly for every other state, so a recycled view that was
        // upgrading stops animating.
        statusTextView.setAnimate(deviceState == DeviceState2.UPGRADING)
    }
}
