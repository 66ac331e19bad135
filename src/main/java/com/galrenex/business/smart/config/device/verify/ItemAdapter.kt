/*
 * A RecyclerView adapter lists devices, and each row's Item state decides whether the handler
 * icon, the status icon or the loading animation is shown. Tapping the handler icon switches an
 * item between WAIT_TO_ADD and WAIT_TO_REMOVE, rebinds that row and calls removeListener or
 * addListener. The items list is held by reference, so a caller that changes states elsewhere must
 * notify the adapter itself.
 */
package com.galrenex.business.smart.config.device.verify

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.smart.config.R
import com.galrenex.business.smart.config.databinding.QuecSmartConfigItemVerifyBinding

class ItemAdapter constructor(
    val items: MutableList<Item>
) : RecyclerView.Adapter<ItemAdapter.VH>() {

    /**
     * When these are null, a tap only changes the row's state and look.
     */
    var addListener : Function1<in Item, Unit>? = null
    var removeListener : Function1<in Item, Unit>? = null

    /**
     * state is a var so taps change it in place; as a data class, equality also compares state.
     */
    data class Item constructor(
        var state: ItemState,
        val device: DeviceModel
    ) {
        enum class ItemState {
            WAIT_TO_ADD,
            WAIT_TO_REMOVE,
            LOADING,
            SUCCESS,
            FAIL
        }
    }

    class VH constructor(
        val binding: QuecSmartConfigItemVerifyBinding
    ): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            QuecSmartConfigItemVerifyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // Every branch resets all three views through updateItemView. Without that, a recycled
        // holder that last showed SUCCESS would keep its status icon when bound to a LOADING item.
        when(item.state) {
            Item.ItemState.WAIT_TO_ADD -> {
                // Only WAIT_TO_ADD rows lie flat, with elevation 0; every other state gets 1.
                updateItemView(binding, showHandler = true, elevated = false)
                binding.handlerIcon.setImageResource(R.mipmap.quec_smart_config_add_icon)
                // Tapping a WAIT_TO_ADD row moves it to WAIT_TO_REMOVE and fires removeListener;
                // the next branch does the reverse.
                binding.handlerIcon.setOnClickListener {
                    onRemoveClick(item, position)
                }
            }
            Item.ItemState.WAIT_TO_REMOVE -> {
                updateItemView(binding, showHandler = true)
                binding.handlerIcon.setImageResource(R.mipmap.quec_smart_config_remove_icon)
                binding.handlerIcon.setOnClickListener {
                    onAddClick(item, position)
                }
            }
            // LOADING, SUCCESS and FAIL hide the handler icon, so a click listener left from an
            // earlier bind cannot be reached while it is GONE.
            Item.ItemState.LOADING -> {
                updateItemView(binding, showLoading = true)
            }
            Item.ItemState.SUCCESS -> {
                updateItemView(binding, showStatus = true)
                binding.deviceStatusIcon.setImageResource(R.mipmap.quec_smart_config_success_icon)
            }
            Item.ItemState.FAIL -> {
                updateItemView(binding, showStatus = true)
                binding.deviceStatusIcon.setImageResource(R.mipmap.quec_smart_config_fail_icon)
            }
        }

        // The placeholder shows until Glide delivers logoImage into the icon.
        Glide.with(binding.deviceIcon)
            .load(item.device.logoImage)
            .placeholder(com.galrenex.ui.config.R.mipmap.quec_device_icon)
            .into(binding.deviceIcon)
        binding.deviceNameText.text = item.device.deviceName
    }

    /**
     * The defaults hide all three views and raise the row, so callers pass only what differs.
     */
    private fun updateItemView(
        binding: QuecSmartConfigItemVerifyBinding, 
        showHandler: Boolean = false, 
        showStatus: Boolean = false,
        showLoading: Boolean = false,
        elevated: Boolean = true) {
        binding.handlerIcon.visibility = if (showHandler) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.deviceStatusIcon.visibility = if (showStatus) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.loadingAnimation.visibility = if (showLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.flMain.elevation = if (elevated) 1f else 0f
        binding.flMain.translationZ = if (elevated) 1f else 0f
    }

    private fun onRemoveClick(item: Item, position: Int) {
        item.state = Item.ItemState.WAIT_TO_REMOVE
        // This rebinds only the row at the position captured when it was bound, which redraws it
        // with the new state's icon and click.
        notifyItemChanged(position)
        removeListener?.invoke(item)
    }

    private fun onAddClick(item: Item, position: Int) {
        item.state = Item.ItemState.WAIT_TO_ADD
        notifyItemChanged(position)
        addListener?.invoke(item)
    }
}
