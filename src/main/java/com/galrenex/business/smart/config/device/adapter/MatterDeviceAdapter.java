/*
 * Binds each DeviceBean in a list to a row showing an icon, a name, a circular progress ring, a
 * status icon, a retry icon and a message line. The row's layout is chosen from the bean's bind
 * state code. For failure and success states, convert first writes a localized message back into
 * the bean, chosen from its message type, and then displays whatever message the bean holds. Taps
 * on the status and retry icons go to an optional OnAddItemClickListener, together with the bean
 * and the position found when the row was bound.
 */
package com.galrenex.business.smart.config.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.customView.MyCircleProgress;
import com.galrenex.business.smart.config.device.model.DeviceStateCodes;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

public class  MatterDeviceAdapter extends BaseQuickAdapter<DeviceBean,BaseViewHolder> {
    /**
     * onAddClick fires from the status icon and onRetryClick from the retry icon. deviceIndex is
     * the adapter position looked up for the bean at bind time.
     */
    public  interface OnAddItemClickListener{
        void onAddClick(DeviceBean deviceBean, int deviceIndex);
        void onRetryClick(DeviceBean deviceBean, int deviceIndex);
    }
    private  boolean selectMode;
    public void setSelectMode(boolean mode) {
        this.selectMode = mode;
    }
    /**
     * This field may be null, in which case taps do nothing. It is read at tap time, so a listener
     * set after rows are bound still receives their taps.
     */
    public  OnAddItemClickListener addItemClickListener;
    public void setOnAddItemClickListener(OnAddItemClickListener listener){
        this.addItemClickListener = listener;
    }
    /**
     * The layout must contain every view id that convert looks up: img_device_icon,
     * tv_device_name, progress, iv_status, iv_retry and tv_message.
     */
    public MatterDeviceAdapter(){
        this(R.layout.quec_smart_config_view_item_device);
    }

    public MatterDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The id is just the position, so an item's id changes whenever items before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceBean deviceBean) {
        // The position is found from the bean and captured by both click listeners below. If the
        // list changes and this row is not rebound, the callback receives the index from the last
        // bind.
        final  int position = getItemPosition(deviceBean);
        // An empty image URL shows the default mipmap directly. Otherwise the image is loaded with
        // that same mipmap as the fallback.
        if (TextUtils.isEmpty(deviceBean.getDeviceImage())) {
            helper.setImageResource(R.id.img_device_icon, com.galrenex.ui.config.R.mipmap.quec_device_icon);
        } else {
            ImageLoader.loadImage(getContext(), (ImageView)helper.getView(R.id.img_device_icon),deviceBean.getDeviceImage(), com.galrenex.ui.config.R.mipmap.quec_device_icon);
        }

        //name
        if (!TextUtils.isEmpty(deviceBean.getName())){
            helper.setText(R.id.tv_device_name, deviceBean.getName());
        }

        MyCircleProgress progress = helper.getView(R.id.progress);

        // Both branches set 120, so the ring always measures bindingTiming against 120 whatever
        // the device type.
        if (deviceBean.getDeviceType()== DeviceStateCodes.stateCode2){
            progress.setMaxProgress(120);
        }else {
            progress.setMaxProgress(120);
        }

        // update the item views for the current bind state
        switch (deviceBean.getDeviceBindState()){
            case 100:
                helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress).setVisibility(View.GONE);
                helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_status, R.drawable.quec_smart_config_add);
                // Code 100 leaves the status icon enabled so a tap reaches onAddClick. States 110
                // and 111 disable it, so the same icon then shows a result and ignores taps.
                helper.getView(R.id.iv_status).setEnabled(true);
                // In state 100 the message line is shown only when the bean already carries text.
                // That text is written after the switch.
                if (TextUtils.isEmpty(deviceBean.getMessage())){
                    helper.getView(R.id.tv_message).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(R.color.quec_smart_config_color_search_note));
                    deviceBean.setMessage(deviceBean.getMessage());
                }
                break;
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
                helper.getView(R.id.iv_status).setVisibility(View.GONE);
                helper.getView(R.id.progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                helper.getView(R.id.tv_message).setVisibility(View.GONE);
                // The ring fills in proportion to bindingTiming over the maximum of 120. For
                // example, a timing of 60 draws half the ring.
                progress.setProgress(deviceBean.getBindingTiming());
                break;
            case 108:
            case 109:
                helper.getView(R.id.iv_status).setVisibility(View.GONE);
                helper.getView(R.id.progress).setVisibility(View.GONE);
                helper.getView(R.id.iv_retry).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(R.color.quec_smart_config_color_search_note));
                // Message types that match none of these branches keep whatever message the bean
                // already held. Writing the text into the bean means later binds and other readers
                // of the bean see the same string.
                if (deviceBean.getMessageType() == DeviceStateCodes.stateCodeUnset || deviceBean.getMessageType() == DeviceStateCodes.stateCode1 || deviceBean.getMessageType() == DeviceStateCodes.stateCode3) {
                    deviceBean.setMessage(getContext().getString(R.string.quec_smart_config_ble_connect_failed));
                } else if(deviceBean.getMessageType() == DeviceStateCodes.stateCode5){
                    deviceBean.setMessage(getContext().getString(R.string.quec_ble_closed_failure));
                } else if (deviceBean.getMessageType() == DeviceStateCodes.stateCode6) {
                    deviceBean.setMessage(getContext().getString(R.string.quec_open_system_ble_and_retry));
                } else if (deviceBean.getMessageType() == DeviceStateCodes.stateCode9) {
                    deviceBean.setMessage(getContext().getString(R.string.quec_binging_time_out));
                } else if (deviceBean.getMessageType() == DeviceStateCodes.stateCode11) {
                    deviceBean.setMessage(getContext().getString(R.string.quec_matter_commission_fail_wifi));
                }
                break;
            // Code 111 shows the success image, disables the status icon, and always overwrites
            // the message with the success string in colour M3.
            case 111:
                helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress).setVisibility(View.GONE);
                helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_status, com.galrenex.business.smart.config.R.mipmap.quec_smart_config_bind_success);
                helper.getView(R.id.iv_status).setEnabled(false);
                helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M3));
                deviceBean.setMessage(getContext().getString(R.string.quec_smart_config_add_success));
                break;
            case 110:
                helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress).setVisibility(View.GONE);
                helper.getView(R.id.iv_retry).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_status, com.galrenex.business.smart.config.R.mipmap.quec_smart_config_bind_fail);
                helper.getView(R.id.iv_status).setEnabled(false);
                helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_message, getContext().getResources().getColor(R.color.quec_smart_config_color_search_note));
                // Code 110 maps message types to strings in the same way as states 108 and 109.
                // Unmatched types again keep the bean's existing message.
                if(deviceBean.getMessageType() == DeviceStateCodes.stateCode4){
                    deviceBean.setMessage(getContext().getString(R.string.quec_smart_config_device_add_time_out));
                } else if (deviceBean.getMessageType() == DeviceStateCodes.stateCode12) {
                    deviceBean.setMessage(getContext().getString(R.string.quec_matter_commission_fail_timeout));
                } else if (deviceBean.getMessageType() == DeviceStateCodes.stateCode13) {
                    deviceBean.setMessage(getContext().getString(R.string.quec_matter_commission_fail));
                } else if (deviceBean.getMessageType() == DeviceStateCodes.stateCode5299) {
                    deviceBean.setMessage(getContext().getString(R.string.quec_no_this_device_permission));
                } else if(deviceBean.getMessageType() == DeviceStateCodes.stateCode5618){
                    deviceBean.setMessage(getContext().getString(R.string.quec_device_bind_fail));
                }
                break;
        }

        // The text is applied only after the switch has had the chance to fill it. An empty
        // message hides the line even where a case made it visible, for example state 108 with an
        // unmatched message type and no earlier text.
        if (!TextUtils.isEmpty(deviceBean.getMessage())) {
            helper.setText(R.id.tv_message,deviceBean.getMessage());
        }else {
            helper.getView(R.id.tv_message).setVisibility(View.GONE);
        }

        // New listeners are attached on every bind and replace the ones from the row's earlier
        // bind. That way a recycled view reports the bean it currently shows.
        helper.getView(R.id.iv_status).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
               if ( addItemClickListener!=null){
                   addItemClickListener.onAddClick(deviceBean, position);
               }
            }
        });
        helper.getView(R.id.iv_retry).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if ( addItemClickListener!=null){
                    addItemClickListener.onRetryClick(deviceBean, position);
                }
            }
        });

 }

}
