/*
 * Binds automation condition models to rows of the same item layout the action adapter uses. Type
 * 0 (device) loads an icon and shows the chosen property, or a "not set" prompt. Type 1 (timer)
 * shows the trigger time and a repeat label. Unlike AutoActionAdapter, it never changes the
 * title's constraints or the subtitle's visibility.
 */
package com.galrenex.business.automate.editauto.condition;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.utils.AutomationTimeUtils;
import com.galrenex.business.automate.utils.TslModelUtils;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;
import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel;

public class AutoConditionAdapter extends BaseQuickAdapter<QuecAutomationConditionModel, BaseViewHolder> {

    private final boolean showArrow;

    public AutoConditionAdapter(boolean showArrow) {
        super(R.layout.quec_automate_item_condition);
        this.showArrow = showArrow;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuecAutomationConditionModel item) {
        // INVISIBLE keeps the arrow's space so rows line up whether or not the arrow shows.
        baseViewHolder.getView(R.id.ivRight).setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);
        // Types other than 0 and 1 only get the arrow set.
        switch (item.getType()) {
            // device
            case 0 -> {

                // Falls back to the generic device icon when the item's icon is missing.
                ImageLoader.loadImage(getContext(), baseViewHolder.getView(R.id.ivHead), item.getIcon(), com.galrenex.ui.config.R.mipmap.quec_device_icon);
                baseViewHolder.setText(R.id.tvTitle, item.getName() != null ? item.getName() : "");
                if (item.getProperty() != null) {
                    baseViewHolder.setText(R.id.tvContent, buildPropertyText(item.getProperty()));
                    TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                    tvContent.setTextColor(getContext().getColor(R.color.quec_automate_tip_1));
                } else {
                    // Reuses the same "not set" string and colour as the action list for a device
                    // with no property chosen.
                    baseViewHolder.setText(R.id.tvContent, getContext().getString(R.string.quec_scene_not_set_action));
                    TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                    tvContent.setTextColor(getContext().getColor(R.color.quec_automate_not_set));
                }
            }
            // timer
            case 1 -> {
                baseViewHolder.setImageResource(R.id.ivHead, R.mipmap.quec_automate_ic_timer);

                TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                tvContent.setTextColor(getContext().getColor(R.color.quec_automate_tip_1));

                // Without a timer both texts are cleared, so a recycled row does not show another
                // condition's time.
                if (item.getTimer() != null) {
                    baseViewHolder.setText(R.id.tvTitle, item.getTimer().getTime());
                    // The repeat label is built from the timer's type and its days of the week.
                    baseViewHolder.setText(R.id.tvContent, AutomationTimeUtils.getRepeatLabel(getContext(), item.getTimer().getType(), item.getTimer().getDayOfWeek()));
                } else {
                    baseViewHolder.setText(R.id.tvTitle, "");
                    baseViewHolder.setText(R.id.tvContent, "");
                }
            }
            default -> {
            }
        }
    }

    /**
     * Same format as in the action adapter: property name, a space, then the formatted value.
     */
    private String buildPropertyText(QuecAutoProductTSLModel tsl) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tsl.getName())
                .append(" ")
                .append(TslModelUtils.formatProperty(tsl));
        return stringBuilder.toString();
    }
}
