/*
 * Renders a list of WifiApInfo access points, one row per item, using the
 * quec_device_wifi_list_item layout by default. For each row, convert shows the SSID and picks the
 * signal-strength icon from the RSSI, hiding that icon for items flagged as input.
 */
package com.galrenex.business.wifiSwitch.module.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;

import permissionstate.WifiSignalHelper;

public class QuecDeviceWifiListAdapter extends BaseQuickAdapter<WifiApInfo, BaseViewHolder> {
    public QuecDeviceWifiListAdapter() {
        this(R.layout.quec_device_wifi_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WifiApInfo item) {
        holder.setText(R.id.tvName,item.getSsid());
        // Items marked as input hide the strength icon; the icon image below is still set from the
        // RSSI whatever the visibility.
        if (item.isInput()) {
            holder.setVisible(R.id.ivWifiStrength, false);
        } else {
            holder.setVisible(R.id.ivWifiStrength, true);
        }
        WifiSignalHelper.setSignalStrengthIcon(item.getRssi(), holder.getView(R.id.ivWifiStrength));
    }

    public QuecDeviceWifiListAdapter(int layoutResId) {
        super(layoutResId);
    }
}
