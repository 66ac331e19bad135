/*
 * Recycler adapter that draws one row per PairDeviceItem, setting its logo and name and then one
 * of three displays chosen by getPairStatus. Status 0 shows an enabled add icon and status 1 shows
 * a progress ring. Status 2 shows success, a retry button, or a disabled failure icon. Clicks on
 * the status icon and the retry button go to the AddItemClickListener with the item and its
 * position; with no listener set they do nothing.
 */
package com.galrenex.business.smart.config.device.adapter;


import com.galrenex.business.smart.config.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import listener.OnSingleClickListener;

import pairing.PairDeviceItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.smart.config.customView.MyCircleProgress;

public class DeviceAdapter extends BaseQuickAdapter<PairDeviceItem, BaseViewHolder> {
    /**
     * Read at click time rather than at bind time, so a listener set after rows are drawn still
     * receives their clicks.
     */
    public AddItemClickListener addItemListener;
    public DeviceAdapter() {
        this(R.layout.quec_smart_config_view_item_device);
    }

    public DeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PairDeviceItem item) {
        // Looked up once per bind and captured by both click handlers. A click therefore reports
        // where the item sat when its row was last bound.
        int position = getItemPosition(item);
        // An empty logo URL sets the default device icon directly; otherwise the URL goes to
        // ImageLoader along with that same default icon.
        if (TextUtils.isEmpty(item.getPairDeviceBean().getProductLogo())) {
            helper.setImageResource(R.id.img_device_icon, R.mipmap.quec_device_icon);
        } else {
            ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.img_device_icon), item.getPairDeviceBean().getProductLogo(), R.mipmap.quec_device_icon);
        }
        // An empty name leaves tv_device_name as it is rather than clearing it.
        if (!TextUtils.isEmpty(item.getPairDeviceBean().getDeviceName())) {
            helper.setText(R.id.tv_device_name, item.getPairDeviceBean().getDeviceName());
        }
        MyCircleProgress myCircleProgress = helper.getView(R.id.progress);
        // Progress runs on a 0 to 100 scale, matching the percentage computed for status 1.
        myCircleProgress.setMaxProgress(100);
        // Only statuses 0, 1 and 2 are handled; any other value leaves the four status views as
        // they were last set.
        switch (item.getPairStatus()) {
            case 0: {
                helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress).setVisibility(View.GONE);
                helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_status, R.drawable.quec_smart_config_add);
                helper.getView(R.id.iv_status).setEnabled(true);
                helper.getView(R.id.tv_message).setVisibility(View.GONE);
                break;
            }
            case 1: {
                helper.getView(R.id.iv_status).setVisibility(View.GONE);
                helper.getView(R.id.progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                helper.getView(R.id.tv_message).setVisibility(View.GONE);
                // The progress value is scaled by 100 and truncated: 0.426 becomes 42, and 0.999
                // becomes 99, not 100.
                myCircleProgress.setProgress((int) (item.getProgress() * 100.0F));
                break;
            }
            case 2: {
                // A failed pair shows the retry button when isRetry is set, and otherwise a
                // disabled fail icon. Both cases show tv_message in the search-note color.
                if (!item.isSuccess()) {
                    if (item.isRetry()) {
                        helper.getView(R.id.iv_status).setVisibility(View.GONE);
                        helper.getView(R.id.progress).setVisibility(View.GONE);
                        helper.getView(R.id.iv_retry).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(R.color.quec_smart_config_color_search_note));
                        helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                        helper.getView(R.id.progress).setVisibility(View.GONE);
                        helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_status, com.galrenex.business.smart.config.R.mipmap.quec_smart_config_bind_fail);
                        helper.getView(R.id.iv_status).setEnabled(false);
                        helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(R.color.quec_smart_config_color_search_note));
                    }
                    // The text comes from the error code's message. With no error code or an empty
                    // message, tv_message is hidden even in the retry layout just set.
                    if (item.getErrorCode() != null && !TextUtils.isEmpty(item.getErrorCode().getMessage())) {
                        helper.setText(R.id.tv_message, item.getErrorCode().getMessage());
                    } else {
                        helper.getView(R.id.tv_message).setVisibility(View.GONE);
                    }
                } else {
                    // Success disables iv_status, so its click handler no longer fires, and shows
                    // the fixed success string in the M3 color.
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.progress).setVisibility(View.GONE);
                    helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_status, com.galrenex.business.smart.config.R.mipmap.quec_smart_config_bind_success);
                    helper.getView(R.id.iv_status).setEnabled(false);
                    helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M3));
                    helper.setText(R.id.tv_message, getContext().getString(R.string.quec_smart_config_add_success));
                }
                break;
            }
        }
        // Handlers are replaced on every bind, so a recycled row reports only the item it
        // currently shows.
        helper.getView(R.id.iv_status).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (addItemListener != null) {
                    addItemListener.onStatusClick(item, position);
                }
            }
        });
        helper.getView(R.id.iv_retry).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (addItemListener != null) {
                    addItemListener.onRetryClick(item, position);
                }
            }
        });
    }

    public void setOnAddItemClickListener(AddItemClickListener listener) {
        this.addItemListener = listener;
    }

    /**
     * Row IDs are just positions, so an item's ID changes when rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface AddItemClickListener {
        void onStatusClick(PairDeviceItem item, int position);
        void onRetryClick(PairDeviceItem item, int position);
    }
}
