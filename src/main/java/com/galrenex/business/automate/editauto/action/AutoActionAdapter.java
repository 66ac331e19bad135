/*
 * Binds automation action models to rows of the shared item layout, one branch per action type.
 * Type 1 (delay) shows a fixed icon and a delay message, hides the subtitle and ties the title's
 * bottom to the icon. Types 2 and 3 (device or device group) and type 4 (scene) load an icon with
 * a fallback, show the subtitle and clear that title constraint. Because holders are recycled,
 * each visible branch resets the title constraint and subtitle visibility that another branch may
 * have changed.
 */
package com.galrenex.business.automate.editauto.action;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.utils.AutomationTimeUtils;
import com.galrenex.business.automate.utils.TslModelUtils;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel;

public class AutoActionAdapter extends BaseQuickAdapter<QuecAutomationActionModel, BaseViewHolder> {

    /**
     * Fixed per adapter instance and applied to every row, whatever its type.
     */
    private final boolean showArrow;

    public AutoActionAdapter(boolean showArrow) {
        super(R.layout.quec_automate_item_condition);
        this.showArrow = showArrow;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuecAutomationActionModel item) {
        // INVISIBLE rather than GONE, so the arrow keeps its space and the row keeps the same
        // layout either way.
        baseViewHolder.getView(R.id.ivRight).setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);

        // Any other type only gets the arrow set; the other views keep whatever the holder held
        // before.
        switch (item.getType()) {
            // delay
            case 1 ->{
                baseViewHolder.setImageResource(R.id.ivHead, R.mipmap.quec_automate_action_delay);
                // The delay value is cut to an int before AutomationTimeUtils turns it into
                // display text.
                baseViewHolder.setText(R.id.tvTitle, AutomationTimeUtils.getDelayMessage(getContext(), item.getDelayTime().intValue()));

                TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                tvContent.setTextColor(getContext().getColor(R.color.quec_automate_tip_1));

                // With the subtitle hidden, the title's bottom is tied to the icon's bottom. The
                // device and scene branches set it back to -1 on recycled holders.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseViewHolder.getView(R.id.tvTitle).getLayoutParams();
                layoutParams.bottomToBottom = R.id.ivHead;
                baseViewHolder.getView(R.id.tvTitle).setLayoutParams(layoutParams);

                baseViewHolder.getView(R.id.tvContent).setVisibility(View.GONE);
            }
            // device (2) or device group (3)
            case 2, 3 -> {
                // A device group (3) falls back to the group icon; a single device (2) falls back
                // to the device icon.
                int defaultIcon = item.getType() == 3 ?
                        com.galrenex.ui.config.R.mipmap.quec_device_group_icon : com.galrenex.ui.config.R.mipmap.quec_device_icon;
                ImageLoader.loadImage(getContext(), baseViewHolder.getView(R.id.ivHead), item.getIcon(), defaultIcon);
                // A null name becomes an empty string, so a recycled row does not keep another
                // item's title.
                baseViewHolder.setText(R.id.tvTitle, item.getName() != null ? item.getName() : "");
                // With no property chosen, the row shows the "not set" prompt in its own colour
                // instead of a property value.
                if (item.getProperty() != null) {
                    baseViewHolder.setText(R.id.tvContent, buildPropertyText(item.getProperty()));
                    TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                    tvContent.setTextColor(getContext().getColor(R.color.quec_automate_tip_1));
                } else {
                    baseViewHolder.setText(R.id.tvContent, getContext().getString(R.string.quec_scene_not_set_action));
                    TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                    tvContent.setTextColor(getContext().getColor(R.color.quec_automate_not_set));
                }

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseViewHolder.getView(R.id.tvTitle).getLayoutParams();
                // -1 is ConstraintLayout's UNSET value. It removes the bottom constraint the delay
                // branch may have left on this holder.
                layoutParams.bottomToBottom = -1;
                baseViewHolder.getView(R.id.tvTitle).setLayoutParams(layoutParams);
                // Brings back the subtitle, which the delay branch hides.
                baseViewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
            }
            // scene
            case 4 ->{
                baseViewHolder.setText(R.id.tvTitle, item.getName() != null ? item.getName() : "");
                baseViewHolder.setText(R.id.tvContent, getContext().getString(R.string.quec_scene_menu_title));

                TextView tvContent = baseViewHolder.getView(R.id.tvContent);
                tvContent.setTextColor(getContext().getColor(R.color.quec_automate_tip_1));

                // Scenes fall back to a fixed home icon when item.getIcon() gives no image.
                ImageLoader.loadImage(getContext(), baseViewHolder.getView(R.id.ivHead), item.getIcon(), R.mipmap.quec_auto_scene_home);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseViewHolder.getView(R.id.tvTitle).getLayoutParams();
                layoutParams.bottomToBottom = -1;
                baseViewHolder.getView(R.id.tvTitle).setLayoutParams(layoutParams);
                baseViewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
            }
            default -> {
            }
        }

    }

    /**
     * Joins the property name, one space and TslModelUtils' formatted value. For example, name
     * "Switch" and formatted value "On" give "Switch On".
     */
    private String buildPropertyText(QuecAutoProductTSLModel tsl) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tsl.getName())
                .append(" ")
                .append(TslModelUtils.formatProperty(tsl));
        return stringBuilder.toString();
    }
}
