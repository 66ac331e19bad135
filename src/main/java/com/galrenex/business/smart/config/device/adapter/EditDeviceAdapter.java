/*
 * Recycler adapter that renders each DeviceInfo as an editable row. Each row has an icon, a name
 * with a tap target on its right-hand drawable, a common-used switch and, when showCommon is set,
 * room tags. Every interaction is passed to EditDeviceListener with the item and its bind-time
 * position. The adapter changes no DeviceInfo itself, so the switch image changes only after the
 * data changes and the row is rebound. Room tags come from the list given to setRoomList.
 */
package com.galrenex.business.smart.config.device.adapter;


import com.galrenex.business.smart.config.R;


import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.smartconfig.DeviceHelper;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.app.smart_home_sdk.bean.DeviceInfo;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class EditDeviceAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    private List<RoomModel> roomList;
    private EditDeviceListener editListener;
    private boolean showCommon;

    public EditDeviceAdapter(boolean showCommon) {
        super(R.layout.quec_smart_config_view_edit_device);
        this.showCommon = showCommon;
    }

    /**
     * This constructor leaves showCommon false, which hides the common-used controls and the room
     * tags in every row.
     */
    public EditDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceInfo item) {
        // Captured by the touch, switch and tag handlers, so each reports the position from this
        // bind.
        int position = getItemPosition(item);
        ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.img_device_icon), item.getDeviceImage(), R.mipmap.quec_device_icon);
        helper.setText(R.id.tv_name, item.getDeviceName());
        TextView textView = helper.getView(R.id.tv_name);
        // A press on the right-hand compound drawable starts editing the name
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable; with none set, the touch
                // is ignored here.
                Drawable drawable = textView.getCompoundDrawables()[2];
                if (drawable == null){
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_DOWN){
                    return false;
                }
                // Hit test on the strip at the right edge. With width 300, right padding 16 and a
                // 24-pixel drawable, only x above 260 counts.
                if (event.getX() > textView.getWidth() - textView.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    if (editListener != null){
                        editListener.onNameEditClick(item, position);
                    }
                }
                // Returning false leaves the event to the TextView's normal touch handling as
                // well.
                return false;
            }
        });

        if (item.isCommonUsed()) {
            helper.setImageResource(R.id.iv_switch, R.drawable.quec_basic_ui_custom_switch_on);
        } else {
            helper.setImageResource(R.id.iv_switch, R.drawable.quec_basic_ui_custom_switch_off);
        }
        helper.getView(R.id.iv_switch).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (editListener != null){
                    // Passes the current isCommonUsed value, not the toggled one; flipping it is
                    // left to the listener.
                    editListener.onCommonUsedToggle(item, position, item.isCommonUsed());
                }
            }
        });

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_flow_layout);
        if (showCommon) {
            helper.getView(R.id.rl_common).setVisibility(View.VISIBLE);
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
            // Tags need a non-empty room list, and items of type 3 get none even then.
            if (roomList != null && roomList.size() != 0 ) {
                if (item.getType() == 3) {
                    tagFlowLayout.setVisibility(View.GONE);
                } else {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    final LayoutInflater inflater = LayoutInflater.from(getContext());
                    // A new TagAdapter is built on every bind. Inside getView, item is the
                    // RoomModel and shadows the row's DeviceInfo.
                    TagAdapter<RoomModel> roomAdapter = new TagAdapter<RoomModel>(roomList) {
                        @Override
                        public View getView(FlowLayout parent, int position, RoomModel item) {
                            TextView tv;
                            QuecDarkModeUtil darkModeUtil = QuecDarkModeUtil.INSTANCE;
                            // In dark mode each tag is inflated from the dark text-view layout
                            // instead.
                            if (darkModeUtil.isDarkMode(getContext())) {
                                tv = (TextView) inflater.inflate(R.layout.quec_smart_config_view_text_view_dark, tagFlowLayout, false);
                            } else {
                                tv = (TextView) inflater.inflate(R.layout.quec_smart_config_view_text_view, tagFlowLayout, false);
                            }
                            tv.setText(item.getRoomName());
                            return tv;
                        }
                    };
                    // Only a result other than -1 preselects a tag; the item's getNewFrid is
                    // matched against roomList through DeviceHelper.
                    int sel = DeviceHelper.indexOfRoom(item.getNewFrid(), roomList);
                    if (sel != -1) {
                        roomAdapter.setSelectedList(sel);
                    }
                    tagFlowLayout.setAdapter(roomAdapter);
                    tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                            Log.e("onSelected", "" + tagPosition);
                            if (editListener != null) {
                                // tagPosition indexes roomList, while position is the row's
                                // bind-time position.
                                editListener.onRoomSelected(item, position, tagPosition);
                            }
                            return false;
                        }
                    });
                }
            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }
        } else {
            tagFlowLayout.setVisibility(View.GONE);
            helper.getView(R.id.rl_common).setVisibility(View.GONE);
            helper.getView(R.id.view).setVisibility(View.GONE);
        }
    }

    /**
     * Read on each row's next bind; rows already drawn keep their tags until they are rebound.
     */
    public void setRoomList(List<RoomModel> roomList) {
        this.roomList = roomList;
    }

    public void setOnEditDeviceClickListener(EditDeviceListener listener) {
        this.editListener = listener;
    }

    public interface EditDeviceListener {
        void onNameEditClick(DeviceInfo item, int position);
        void onCommonUsedToggle(DeviceInfo item, int position, boolean isCommonUsed);
        void onRoomSelected(DeviceInfo item, int position, int selected);
    }
}
