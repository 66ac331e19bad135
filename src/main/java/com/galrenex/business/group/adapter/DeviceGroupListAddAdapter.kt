/*
 * Binds each QuecGroupDeviceBean to a quec_group_device_item row, showing the device name and
 * loading its logo through ImageLoader, with the default device icon resource passed along.
 */
package com.galrenex.business.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrenex.basic.common.utils.ImageLoader
import com.galrenex.business.group.R
import com.galrenex.business.group.databinding.QuecGroupDeviceItemBinding
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean

class DeviceGroupListAddAdapter :
    BaseQuickAdapter<QuecGroupDeviceBean, BaseViewHolder>(R.layout.quec_group_device_item) {

    override fun convert(holder: BaseViewHolder, item: QuecGroupDeviceBean) {
        // The binding is re-created from the recycled item view on every convert call rather than
        // cached in the holder.
        val groupDeviceItem = QuecGroupDeviceItemBinding.bind(holder.itemView)
        groupDeviceItem.deviceName.text = item.deviceName

        ImageLoader.loadImage(
            context, groupDeviceItem.headIcon,
            item.logoImage, com.galrenex.ui.config.R.mipmap.quec_device_icon
        )


    }


}
