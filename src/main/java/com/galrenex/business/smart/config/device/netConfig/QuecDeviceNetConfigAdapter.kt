/*
 * Displays a list of Wi-Fi networks in a RecyclerView and reports taps to the callback passed to
 * the constructor. setData replaces the whole list and redraws it. Each row shows the SSID and a
 * signal icon set from the RSSI. It also shows a phone icon when the network is the phone's
 * current one and a key icon when a password is set.
 */
package com.galrenex.business.smart.config.device.netConfig

import permissionstate.WifiSignalHelper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import wifi.WifiItem
import com.galrenex.business.smart.config.databinding.QuecSmartConfigNetConfigItemBinding

class QuecDeviceNetConfigAdapter(private val onItemClick: (data: WifiItem) -> Unit) :
    RecyclerView.Adapter<QuecDeviceNetConfigAdapter.VH>() {

    /**
     * Filled only by setData, which copies the given elements, so later changes to the caller's
     * list show only after the next setData call.
     */
    private val items = ArrayList<WifiItem>()

    data class VH(val binding: QuecSmartConfigNetConfigItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            QuecSmartConfigNetConfigItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = items[position]
        with(holder.binding) {
            // INVISIBLE keeps the icon's space in the row, while the key icon below uses GONE and
            // gives its space up.
            phoneIcon.visibility = if (data.isCurrentPhoneWifi) View.VISIBLE else View.INVISIBLE
            keyIcon.visibility = if (data.password.isNotEmpty()) View.VISIBLE else View.GONE
            WifiSignalHelper.setSignalStrengthIcon(data.wifiInfo.rssi, strengthIcon)
            phoneText.text = data.wifiInfo.ssid
            // Set on every bind, so a recycled holder reports the item it is now showing rather
            // than an earlier one.
            root.setOnClickListener {
                onItemClick(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<WifiItem>) {
        items.clear()
        items.addAll(list)
        // The whole list is redrawn because no per-item difference is worked out.
        notifyDataSetChanged()
    }
}
