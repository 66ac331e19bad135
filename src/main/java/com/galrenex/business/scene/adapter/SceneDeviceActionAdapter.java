/*
 * Lists the actions of a scene device. Each row shows the property name and either its configured
 * value or a "not set" hint, and a tap passes the row's position and model to the action listener.
 * The value text depends on data type: ARRAY values are joined by ActionTextUtils, BOOL and ENUM
 * show their sub name, and others show the raw value as text. A property whose code is colour_data
 * replaces the text with a CircleTextView filled with the value parsed as an int colour.
 */
package com.galrenex.business.scene.adapter;

import utils.ActionTextUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.view.CircleTextView;

import java.util.List;

/**
 * @description 场景设备动作Adapter
 */
public class SceneDeviceActionAdapter extends BaseQuickAdapter<SceneActionModel, BaseViewHolder> {

    private OnActionClickListener actionListener;

    public SceneDeviceActionAdapter(@Nullable List<SceneActionModel> data) {
        super(R.layout.quec_scene_item_scene_action, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SceneActionModel action) {
        // Captured at bind time, so a click reports the position the item had when last bound.
        int position = getItemPosition(action);
        helper.getView(R.id.llAction).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (null != actionListener) {
                    actionListener.onActionClick(position, action);
                }
            }
        });
        helper.setText(R.id.tvTitle, action.getModelBasic().getName());
        if(action.getQuecSceneActionModel() != null) {
            // A configured action uses colour M1 and the drawable arrow, while the unset branch
            // uses W3 and the mipmap arrow of the same name.
            helper.setTextColor(R.id.tvContent, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M1));
            helper.setImageResource(R.id.ivRight, R.drawable.quec_scene_right);
            if ("ARRAY".equals(action.getQuecSceneActionModel().getDataType())) {
                // For ARRAY the value is cast to a list of strings, and a null or empty list shows
                // empty text.
                List<String> values = (List<String>) action.getQuecSceneActionModel().getValue();
                helper.setText(R.id.tvContent, null == values || values.size() <= 0 ? "" : ActionTextUtils.joinArrayValues(values));
            } else if ("BOOL".equals(action.getQuecSceneActionModel().getDataType()) || "ENUM".equals(action.getQuecSceneActionModel().getDataType())) {
                helper.setText(R.id.tvContent, action.getQuecSceneActionModel().getSubName());
            } else {
                // String concatenation turns a value of 25 into "25", and a null value into
                // "null".
                helper.setText(R.id.tvContent, "" + action.getQuecSceneActionModel().getValue());
            }
            if ("colour_data".equals(action.getModelBasic().getCode())) {
                // Both views are set in each branch because a reused holder may carry the other
                // state.
                helper.setGone(R.id.tvContent, true);
                helper.setGone(R.id.circleView, false);
                CircleTextView circleView = helper.getView(R.id.circleView);
                // The value is converted to a string and parsed, so -65536 is passed as that int.
                // A non-numeric value throws NumberFormatException, which is not caught here.
                circleView.setDrawColor(Integer.parseInt("" + action.getQuecSceneActionModel().getValue()));
            } else {
                helper.setGone(R.id.circleView, true);
                helper.setGone(R.id.tvContent, false);
            }
        }else {
            // A row without an action model shows the "not set" text and never the colour circle.
            helper.setText(R.id.tvContent, getContext().getText(R.string.quec_scene_not_set_action));
            helper.setGone(R.id.circleView, true);
            helper.setGone(R.id.tvContent, false);
            helper.setTextColor(R.id.tvContent, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            helper.setImageResource(R.id.ivRight, R.mipmap.quec_scene_right);
        }
    }


    /**
     * A null argument is ignored, keeping the previous listener.
     */
    public void setActionListener(OnActionClickListener actionListener) {
        if(null != actionListener){
            this.actionListener = actionListener;
        }
    }

    public interface OnActionClickListener {
        void onActionClick(int position, SceneActionModel action);
    }

}
