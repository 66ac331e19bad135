/*
 * Renders the action lines inside one expanded execution row of the scene log. Each line is one
 * styled text made of a bold description prefix and an optional title and value part, plus a
 * success or failure label. A timeline icon is chosen from the result and from whether the action
 * is the last in the list.
 */
package com.galrenex.business.scene.adapter;

import utils.ActionTextUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.scene.R;
import device.info.SceneLogActionItem;

public class SceneLogListAdapter extends BaseQuickAdapter<SceneLogActionItem, BaseViewHolder> {

    public SceneLogListAdapter() {
        super(R.layout.quec_scene_item_log_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SceneLogActionItem item) {
        // The prefix is "description: ", or just ": " when the description is null or empty; for
        // example "Lamp" gives "Lamp: ", so descriptionEndFlag becomes 6.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(item.getDescription())) {
            builder.append(": ");
        } else {
            builder.append(item.getDescription() + ": ");
        }
        Context context = getContext();
        int descriptionEndFlag = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps these spans from growing over text appended at their end, so
        // the title part appended below stays out of the bold W1 style.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, descriptionEndFlag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.galrenex.ui.config.R.color.W1)), 0, descriptionEndFlag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(item.getTitle())) {
            String payload;
            // Value text by category: ARRAY goes through formatArray, BOOL and ENUM show
            // getVersion, and anything else is payload.toString() followed by the model string
            // when set. For example, description "Lamp", title "Power", payload 50 and model "%"
            // yield "Lamp: Power: 50%".
            String categoryType = item.getCategory();
            if ("ARRAY".equals(categoryType)) {
                payload = ActionTextUtils.formatArray(item.getPayload());
            } else if ("BOOL".equals(categoryType) || "ENUM".equals(categoryType)) {
                payload = item.getVersion();
            } else {
                payload = item.getPayload().toString() + (TextUtils.isEmpty(item.getModel()) ? "" : item.getModel());
            }
            builder.append(item.getTitle() + ": " + payload);
            builder.setSpan(new StyleSpan(Typeface.NORMAL), descriptionEndFlag, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.galrenex.ui.config.R.color.W3)), descriptionEndFlag, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.tvName, builder);
        // The last-item test compares the item's position with getItemCount() - 1: with three
        // actions only index 2 gets an end icon, and the others get the step icon.
        int index = getItemPosition(item);
        if (item.isEnabled()) {
            holder.setText(R.id.tvResult, context.getResources().getString(R.string.quec_scene_execute_success));
            holder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            if (index == getItemCount() - 1) {
                holder.setImageResource(R.id.image, R.mipmap.quec_scene_success_end);
            } else {
                holder.setImageResource(R.id.image, R.mipmap.quec_scene_action_success);
            }
        } else {
            holder.setText(R.id.tvResult, context.getResources().getString(R.string.quec_scene_execute_fail));
            holder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M4));
            if (index == getItemCount() - 1) {
                holder.setImageResource(R.id.image, R.mipmap.quec_scene_fail_end);
            } else {
                holder.setImageResource(R.id.image, R.mipmap.quec_scene_action_fail);
            }
        }
    }
}
