/*
 * Binds scenes into list rows with an icon, a name, an edit button and a result label, and sends
 * two kinds of tap to separate listeners. The edit icon reports the scene id to the edit listener,
 * and the card reports it to the execute listener. The scene's executeResult code picks one of
 * three label texts and colours, and any other code hides the label. Both listeners only accept
 * non-null values, and taps before they are set are dropped.
 */
package com.galrenex.business.scene.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.basic.ui.cardView.AnimationCardView;
import com.galrenex.business.scene.R;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

/**
 * @description 场景列表Adapter
 */
public class SceneAdapter extends BaseQuickAdapter<QuecSceneModel, BaseViewHolder> {

    /**
     * Receives taps on the edit icon.
     */
    private OnSceneEditListener listener;
    /**
     * Receives taps on the card itself.
     */
    private OnSceneExecuteListener executeListener;
    public SceneAdapter() {
        super(R.layout.quec_scene_item_scene);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuecSceneModel model) {
        ImageLoader.loadImage(getContext(), baseViewHolder.getView(R.id.ivHead), model.getSceneInfo().getIcon());
        baseViewHolder.setText(R.id.tvTitle, model.getSceneInfo().getName());
        baseViewHolder.getView(R.id.ivEdit).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(null != listener){
                    listener.onEditClick(model.getSceneInfo().getSceneId());
                }
            }
        });
        // Codes: 1 shows success in M3, 2 shows failure in M4, 3 shows partial success in W3, and
        // any other code, such as 0, hides the label.
        if(1 == model.getSceneInfo().getExecuteResult()){
            // The label is made visible again in every shown case because the holder may come from
            // a row where it was hidden.
            baseViewHolder.setGone(R.id.tvResult, false);
            baseViewHolder.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_success));
            baseViewHolder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M3));
        }else if(2 == model.getSceneInfo().getExecuteResult()){
            baseViewHolder.setGone(R.id.tvResult, false);
            baseViewHolder.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_fail));
            baseViewHolder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M4));
        }else if(3 == model.getSceneInfo().getExecuteResult()){
            baseViewHolder.setGone(R.id.tvResult, false);
            baseViewHolder.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_part_success));
            baseViewHolder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
        }else {
            baseViewHolder.setGone(R.id.tvResult, true);
        }
        AnimationCardView view = baseViewHolder.getView(R.id.cardView);
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The card animates on every tap, even without an execute listener.
                view.startAnimation();
                if(null != executeListener){
                    executeListener.onSceneClick(model.getSceneInfo().getSceneId());
                }
            }
        });
    }


    /**
     * A null argument is ignored, keeping the previous listener.
     */
    public void setExecuteListener(OnSceneExecuteListener executeListener) {
        if(null != executeListener){
            this.executeListener = executeListener;
        }
    }

    /**
     * A null argument is ignored, keeping the previous listener.
     */
    public void setListener(OnSceneEditListener listener) {
        if(null != listener){
            this.listener = listener;
        }
    }


    public interface OnSceneEditListener{
        void onEditClick(String sceneId);
    }

    public interface OnSceneExecuteListener{
        void onSceneClick(String sceneId);
    }

}
