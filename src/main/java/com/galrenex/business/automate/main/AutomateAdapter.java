/*
 * Binds each automation list entry to a card showing its name, an on/off switch image, and a row
 * of trigger icons and a row of action icons. The trigger row shows up to three slots and the
 * action row up to four, with images loaded only into the first two trigger slots and the first
 * three action slots. Switch taps and card taps are handed to listeners set through
 * setSwitchListener and setListener. Card taps first pass through ActionDebouncer, so quick
 * repeats are dropped.
 */
package com.galrenex.business.automate.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.basic.ui.cardView.AnimationCardView;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.utils.ActionDebouncer;

import app.automation.model.ActionItem;
import app.automation.model.AutomationListItem;
import app.automation.model.ConditionItem;

public class AutomateAdapter extends BaseQuickAdapter<AutomationListItem, BaseViewHolder> {

    private ItemClickListener itemClickListener;
    private SwitchListener switchListener;

    public AutomateAdapter() {
        super(R.layout.quec_automate_item_auto);
    }

    /**
     * A null argument is ignored, so once set, the listener cannot be cleared through this method.
     */
    public void setSwitchListener(SwitchListener switchListener) {
        if (switchListener != null) {
            this.switchListener = switchListener;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AutomationListItem item) {
        holder.setText(R.id.tvTitle, item.getName() != null ? item.getName() : "");
        if (item.getStatus()) {
            holder.setBackgroundResource(R.id.ivSwitch, com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_on);
        } else {
            holder.setBackgroundResource(R.id.ivSwitch, com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_off);
        }

        // Listeners are set again on every bind so that a reused row view reports the item it now
        // shows, not the one it showed before.
        holder.getView(R.id.ivSwitch).setOnClickListener(v -> onSwitchClick(item, v));

        AnimationCardView cardView = holder.getView(R.id.cardView);
        cardView.setOnClickListener(v -> onCardClick(cardView, item, v));

        // A null list counts as zero, which hides every slot in that row and skips the get calls
        // further down.
        int triggerCount = item.getTriggerList() != null ? item.getTriggerList().size() : 0; // 来源
        int actionCount = item.getActionList() != null ? item.getActionList().size() : 0;     // 执行

        // 第一行：最多3个
        boolean show1 = triggerCount > 0;
        boolean show2 = triggerCount > 1;
        boolean show3 = triggerCount > 2;

        // 第二行：最多4个
        boolean show4 = actionCount > 0;
        boolean show5 = actionCount > 1;
        boolean show6 = actionCount > 2;
        boolean show7 = actionCount > 3;

        // GONE removes a hidden slot from the layout. Example: 2 triggers and 5 actions give iv1
        // and iv2 visible, iv3 gone, and iv5 to iv8 visible; the fifth action has no slot.
        holder.getView(R.id.iv1).setVisibility(show1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv2).setVisibility(show2 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv3).setVisibility(show3 ? View.VISIBLE : View.GONE);

        holder.getView(R.id.iv5).setVisibility(show4 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv6).setVisibility(show5 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv7).setVisibility(show6 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv8).setVisibility(show7 ? View.VISIBLE : View.GONE);

        // 加载图标
        if (show1) bindTriggerIcon((ImageView) holder.getView(R.id.iv1), item.getTriggerList().get(0));
        if (show2) bindTriggerIcon((ImageView) holder.getView(R.id.iv2), item.getTriggerList().get(1));
        // iv3 不加载图标

        if (show4) bindActionIcon((ImageView) holder.getView(R.id.iv5), item.getActionList().get(0));
        if (show5) bindActionIcon((ImageView) holder.getView(R.id.iv6), item.getActionList().get(1));
        if (show6) bindActionIcon((ImageView) holder.getView(R.id.iv7), item.getActionList().get(2));
        // iv8 不加载图标

    }

    /**
     * 绑定触发条件图标
     */
    private void bindTriggerIcon(ImageView iv, ConditionItem item) {
        // Type 0 loads the item's remote icon with the device image as placeholder, and type 1
        // uses the fixed timer image. Any other type leaves the ImageView as it was.
        switch (item.getType()) {
            case 0:  // 设备上报
                ImageLoader.loadImage(getContext(), iv, item.getIcon(), com.galrenex.ui.config.R.mipmap.quec_device_icon);
                break;
            case 1:  // 定时器
                iv.setImageResource(R.mipmap.quec_automate_ic_timer);
                break;
        }
    }

    /**
     * 绑定执行动作图标
     */
    private void bindActionIcon(ImageView iv, ActionItem item) {
        // Types 2 and 3 share one load call and differ only in placeholder: group image for 3,
        // device image for 2. Unlisted types leave the image unchanged.
        switch (item.getType()) {
            case 1:  // 延时设置
                iv.setImageResource(R.mipmap.quec_automate_action_delay);
                break;
            case 2:  // 设备下发
            case 3:  // 设备组控制
                int placeholder = item.getType() == 3 ? com.galrenex.ui.config.R.mipmap.quec_device_group_icon : com.galrenex.ui.config.R.mipmap.quec_device_icon;
                ImageLoader.loadImage(getContext(), iv, item.getIcon(), placeholder);
                break;
            case 4:  // 场景
                ImageLoader.loadImage(getContext(), iv, item.getIcon(), R.mipmap.quec_auto_scene_home);
                break;
        }
    }


    /**
     * 一键启用、禁用
     */
    private void onSwitchClick(AutomationListItem item, View v) {
        if (switchListener != null) {
            switchListener.onSwitch(item);
        }
    }

    /**
     * 点击卡片，忽略重复点击
     */
    private void onCardClick(AnimationCardView view, AutomationListItem item, View v) {
        // The debounce key is the card's view id, which comes from the same layout for every row,
        // so all cards share one key.
        if (ActionDebouncer.isRepeated(view.getId())) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    public interface ItemClickListener {
        void onItemClick(AutomationListItem item);
    }

    public interface SwitchListener {
        void onSwitch(AutomationListItem item);
    }

    /**
     * As with setSwitchListener, null is ignored rather than clearing the current listener.
     */
    public void setListener(ItemClickListener listener) {
        if (listener != null) {
            this.itemClickListener = listener;
        }
    }
}
