/*
 * Binds scene models into cards that show an icon and a name, and reports a tap on a card to the
 * select listener as the scene id. Each card's width depends on the adapter's item count at the
 * moment it is bound. With two or fewer items, two cards fill the screen width; with more, about
 * two and a half fit. A tap does nothing, not even the card animation, until setListener has
 * received a non-null listener.
 */
package com.galrenex.business.scene.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.basic.common.utils.ScreenUtils;
import com.galrenex.basic.ui.cardView.AnimationCardView;
import com.galrenex.business.scene.R;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import listener.OnSingleClickListener;
import com.galrenex.basic.common.utils.DensityUtils;

/**
 * @description 常用场景-Adapter
 */
public class CommonSceneAdapter extends BaseQuickAdapter<QuecSceneModel, BaseViewHolder> {

    /**
     * Only replaced by non-null values, so once a listener is set it cannot be cleared through
     * setListener.
     */
    private OnSceneSelectListener listener;

    public CommonSceneAdapter() {
        super(R.layout.quec_scene_item_common_scene);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuecSceneModel model) {
        AnimationCardView cardView = baseViewHolder.getView(R.id.cardView);
        ImageLoader.loadImage(getContext(), baseViewHolder.getView(R.id.ivHead), model.getSceneInfo().getIcon());
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        // getItemCount is read on each bind, so cards bound while the list was short keep the half
        // width until they are bound again.
        if(getItemCount() <= 2){
            // Example at 1080 px screen width and density 3: 16*2 dp is 96 px, and (1080 - 96) / 2
            // = 492 px using integer division.
            params.width = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPxRounded(getContext(), 16 * 2))/2;
        }else {
            // Same example: 14*2 dp is 84 px, (1080 - 84) / 2.5 = 398.4, rounded to 398 px.
            params.width = Math.round((float) ((ScreenUtils.getScreenWidth() - DensityUtils.dpToPxRounded(getContext(), 14 * 2))/2.5));
        }
        cardView.setLayoutParams(params);
        baseViewHolder.setText(R.id.tvSceneName, model.getSceneInfo().getName());
        cardView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The animation and the callback both depend on the listener, so taps are dropped
                // silently while it is unset.
                if(null != listener){
                    cardView.startAnimation();
                    listener.onSceneSelected(model.getSceneInfo().getSceneId());
                }
            }
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A null argument is ignored and leaves the previous listener in place.
     */
    public void setListener(OnSceneSelectListener listener) {
        if(null != listener){
            this.listener = listener;
        }
    }

    public interface OnSceneSelectListener{
        void onSceneSelected(String sceneId);
    }

}
