/*
 * Renders one list that mixes device rows (GroupAddableBean, view type 1) with count headers
 * (GroupNumTitleBean, view type 2). ItemTypeProvider picks the type from each item's runtime
 * class, and convert casts the item to match. Device rows show an add or a delete icon depending
 * on isCanAdd and forward clicks to the two callbacks passed in. The status text comes from the
 * row's code, online status and low-power fields. Add clicks are dropped once the list held in
 * items has more than 50 rows with isCanAdd false.
 */
package com.galrenex.business.group.adapter

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrenex.basic.common.utils.ActivityTracker
import com.galrenex.basic.common.utils.ImageLoader
import com.galrenex.business.group.R
import com.galrenex.business.group.bean.GroupAddableBean
import com.galrenex.business.group.bean.GroupNumTitleBean
import com.galrenex.business.group.databinding.QuecGroupDeviceAddItemBinding
import com.galrenex.business.group.databinding.QuecGroupDeviceNumItemBinding
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate as ItemTypeDelegate

class DeviceGroupMultiAdapter constructor(
    private val addClick: Function1<GroupAddableBean, Unit>,
    private val deleteClick: Function1<GroupAddableBean, Unit>,
    list: MutableList<Any>
) : BaseDelegateMultiAdapter<Any, BaseViewHolder>(list) {

    /**
     * isOverAddLimit reads this reference rather than the adapter's data property, so it only sees
     * changes made to this same list object.
     */
    private var items= list

    init {

        // The delegate must be installed before the chained addItemType calls, since
        // getMultiTypeDelegate returns it; the numbers 1 and 2 must match what ItemTypeProvider
        // returns.
        setMultiTypeDelegate(ItemTypeProvider())
        getMultiTypeDelegate()?.let {

            it.addItemType(1, R.layout.quec_group_device_add_item)
                .addItemType(2, R.layout.quec_group_device_num_item)
        }

    }

    /**
     * Context.getColor(int) needs API 23, hence the M requirement on convert.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(holder: BaseViewHolder, item: Any) {
        if (holder.itemViewType == 1) {
            val data = item as GroupAddableBean
            val isCanAdd = data.isCanAdd
            val groupDeviceItem = data.checkBean

            val groupDeviceAddItemBinding = QuecGroupDeviceAddItemBinding.bind(holder.itemView)

            // Rows with isCanAdd true get the add icon and call addClick; the others get the
            // delete icon and call deleteClick.
            if (isCanAdd) {
                groupDeviceAddItemBinding.deviceNotice.setTextColor(
                    context.getColor(
                        com.galrenex.ui.config.R.color.W3
                    )
                )
                groupDeviceAddItemBinding.addIcon.setImageResource(R.drawable.quec_group_device_add)
                groupDeviceAddItemBinding.addIcon.setOnClickListener {
                    if (!isOverAddLimit()) {
                        addClick.invoke(data)
                    }
                }
            } else {
                // These notice colours only last when code is neither 200 nor 0, because the
                // status block below sets its own colour in that case.
                if (QuecDarkModeUtil.isDarkMode(context)) {
                    groupDeviceAddItemBinding.deviceNotice.setTextColor(
                        context.getColor(
                            com.galrenex.ui.config.R.color.M4
                        )
                    )
                } else {
                    groupDeviceAddItemBinding.deviceNotice.setTextColor(
                        context.getColor(
                            com.galrenex.ui.config.R.color.M2
                        )
                    )
                }
                groupDeviceAddItemBinding.addIcon.setOnClickListener {
                    deleteClick.invoke(data)
                }
                if ( QuecDarkModeUtil.isDarkMode(context)) {
                    groupDeviceAddItemBinding.addIcon.setImageResource(R.mipmap.quec_group_device_delete_dark)
                }else{
                    groupDeviceAddItemBinding.addIcon.setImageResource(R.drawable.quec_group_device_delete)
                }
            }

            // Codes 200 and 0 count as normal; any other code shows the row's msg as the notice
            // instead of the online state.
            if (groupDeviceItem.code == 200 || groupDeviceItem.code == 0) {
                groupDeviceAddItemBinding.addIcon.isEnabled = true
                groupDeviceAddItemBinding.root.alpha = 1f
                groupDeviceAddItemBinding.deviceNotice.visibility = View.VISIBLE
                //设备状态 0离线；1 在线
                if (groupDeviceItem.onlineStatus == 1) {
                    groupDeviceAddItemBinding.deviceNotice.setTextColor(
                        context.getColor(
                            com.galrenex.ui.config.R.color.M0
                        )
                    )
                    groupDeviceAddItemBinding.deviceNotice.text =
                        context.getString(R.string.quec_home_device_status_online)
                } else {
                    groupDeviceAddItemBinding.deviceNotice.setTextColor(
                        context.getColor(
                            com.galrenex.ui.config.R.color.W3
                        )
                    )
                    groupDeviceAddItemBinding.deviceNotice.text =
                        context.getString(R.string.quec_device_offline)
                }
                //低功耗
                if (groupDeviceItem.isLowPowerProduct) {
                    if (groupDeviceItem.lowPowerAlive == 0L) {
                        groupDeviceAddItemBinding.deviceNotice.setTextColor(
                            ActivityTracker.getColor(
                                R.color.quec_list_lowpower_color
                            )
                        )
                        groupDeviceAddItemBinding.deviceNotice.text =
                            context.getString(R.string.quec_home_device_low_power)
                    } else {
                        if (groupDeviceItem.onlineStatus == 0 && groupDeviceItem.isLowPowerStatus) {
                            // lowPowerAlive is a Long, so this sum is computed in Long. For
                            // example, lowPowerAlive 2 gives 360000 ms: a device that went offline
                            // 4 minutes ago shows low power, while one offline for 7 minutes keeps
                            // the offline text.
                            if (groupDeviceItem.lastOfflineTimeTs + groupDeviceItem.lowPowerAlive * 3 * 60 * 1000 > System.currentTimeMillis()) {
                                groupDeviceAddItemBinding.deviceNotice.setTextColor(
                                    ActivityTracker.getColor(
                                        R.color.quec_list_lowpower_color
                                    )
                                )
                                groupDeviceAddItemBinding.deviceNotice.text =
                                    context.getString(R.string.quec_home_device_low_power)
                            }
                        }
                    }
                }
            } else {
                groupDeviceAddItemBinding.deviceNotice.text = groupDeviceItem.msg
                groupDeviceAddItemBinding.deviceNotice.visibility = View.VISIBLE
                // On an error code, addable rows are disabled and faded to 0.4 alpha so they
                // cannot be added, while already-added rows stay enabled so they can still be
                // removed.
                if (isCanAdd) {
                    groupDeviceAddItemBinding.addIcon.isEnabled = false
                    groupDeviceAddItemBinding.root.alpha = 0.4f
                }else{
                    groupDeviceAddItemBinding.addIcon.isEnabled = true
                    groupDeviceAddItemBinding.root.alpha = 1f
                }
            }

            groupDeviceAddItemBinding.deviceName.text = groupDeviceItem.deviceName

            ImageLoader.loadImage(
                context, groupDeviceAddItemBinding.headIcon,
                groupDeviceItem.logoImage, com.galrenex.ui.config.R.mipmap.quec_device_icon
            )

        } else if (holder.itemViewType == 2) {
            val data = item as GroupNumTitleBean
            val groupDeviceNumItemBinding = QuecGroupDeviceNumItemBinding.bind(holder.itemView)

            // The header's num fills the format argument of either the addable or the added
            // string.
            if (data.isCanAdd) {
                groupDeviceNumItemBinding.canAddText.text =
                    context.getString(R.string.quec_group_addable_devices, data.num)
            } else {
                groupDeviceNumItemBinding.canAddText.text =
                    context.getString(R.string.quec_group_added_devices, data.num)
            }

        }


    }

    /**
     * Counts rows with isCanAdd false. With exactly 50 such rows the add click still goes through;
     * with 51 it is ignored without any message.
     */
    private fun isOverAddLimit(): Boolean {
        var invalidNums = 0
        items.forEach {
            if (it is GroupAddableBean && !it.isCanAdd) {
                invalidNums++
            }
        }
        return invalidNums > 50
    }

    /**
     * Item type provider: 1 for addable device items, 2 for count titles
     */
    private class ItemTypeProvider : ItemTypeDelegate<Any>() {
        /**
         * Anything that is not a GroupAddableBean maps to type 2, and convert then casts it to
         * GroupNumTitleBean, so the list must contain only these two classes.
         */
        override fun getItemType(data: List<Any>, position: Int): Int {
            return if (data[position] is GroupAddableBean) 1 else 2
        }
    }

}
