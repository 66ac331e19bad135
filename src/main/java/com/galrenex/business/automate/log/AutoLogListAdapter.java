/*
 * Binds each executed device action of a log to one row. convert first builds a title whose
 * device-name prefix is bold in W1 and whose action part is normal in W3. It then sets the result
 * text and color, choosing a timeline icon that differs for the last row so the list ends with an
 * end marker.
 */
package com.galrenex.business.automate.log;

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
import com.galrenex.business.automate.R;

import device.action.DeviceActionInfo;

public class AutoLogListAdapter extends BaseQuickAdapter<DeviceActionInfo, BaseViewHolder> {

    public AutoLogListAdapter() {
        super(R.layout.quec_auto_item_log_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceActionInfo item) {
        // Type 4 drops the ": " separator; for example, device "Lamp" with type 1 gives "Lamp: ",
        // with type 4 gives "Lamp", and an empty name with type 4 gives an empty prefix.
        SpannableStringBuilder title = new SpannableStringBuilder();
        //设备名称
        if (TextUtils.isEmpty(item.getDeviceName())) {
            if (item.getType() != 4)
                title.append(": ");
        } else {
            if (item.getType() != 4)
                title.append(item.getDeviceName() + ": ");
            else
                title.append(item.getDeviceName());
        }
        Context context = getContext();
        // start marks the end of the prefix, so the bold W1 spans cover only the device part; an
        // empty prefix gives zero-length spans.
        int start = title.length();
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.galrenex.ui.config.R.color.W1)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //执行动作
        if (!TextUtils.isEmpty(item.getActionName())) {
            String value = "";
            // ARRAY shows nothing after the colon, BOOL and ENUM show subName, and other types
            // show the raw value plus any unit, e.g. value 25 with unit "°C" gives "Temp: 25°C".
            if ("ARRAY".equals(item.getDataType())) {
                value = "";
            } else if ("BOOL".equals(item.getDataType())||"ENUM".equals(item.getDataType())) {
                value = item.getSubName();
            } else {
                value = item.getValue().toString() + (TextUtils.isEmpty(item.getUnit()) ? "" : item.getUnit());
            }
            title.append(item.getActionName() + ": " + value);
            // The action part runs from start to the new end, so it is styled separately from the
            // bold prefix.
            title.setSpan(new StyleSpan(Typeface.NORMAL), start, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.galrenex.ui.config.R.color.W3)), start, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tvName, title);

        // The position is compared with the last index so only the final row gets an end icon.
        int position = getItemPosition(item);
        // 执行结果设置
        if (item.isActionResult()) {
            helper.setText(R.id.tvResult, context.getResources().getString(R.string.quec_scene_execute_success));
            helper.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            //最后一个成功
            if (position == getItemCount() - 1) {
                helper.setImageResource(R.id.image, R.mipmap.quec_scene_success_end);
            } else {
                helper.setImageResource(R.id.image, R.mipmap.quec_scene_action_success);
            }
        } else {
            //执行失败
            helper.setText(R.id.tvResult, context.getResources().getString(R.string.quec_scene_execute_fail));
            helper.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M4));
            if (position == getItemCount() - 1) {
                helper.setImageResource(R.id.image, R.mipmap.quec_scene_fail_end);
            } else {
                helper.setImageResource(R.id.image, R.mipmap.quec_scene_action_fail);
            }
        }
    }
}
