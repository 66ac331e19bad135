/*
 * Fills each permission row with a title, a description and a status text. It then styles the
 * status by comparing that text with the localized "go open" string. A match gets the M0 color and
 * an arrow tinted M0. Any other value gets the W3 color and the plain right arrow. The row layout
 * is fixed inside the constructor.
 */
package com.galrenex.business.personal.center.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.model.SystemPermissionModel;

import java.util.List;

public class PermissionListAdapter extends BaseQuickAdapter<SystemPermissionModel, BaseViewHolder> {

    public PermissionListAdapter(int layoutResId, @Nullable List<SystemPermissionModel> datas) {
        super(R.layout.quec_personal_center_permission_item, datas);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SystemPermissionModel item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
        baseViewHolder.setText(R.id.tv_content, item.getContent());
        baseViewHolder.setText(R.id.tv_status, item.getIsOpen());

        // Both branches set the text color and the arrow image, because a recycled row view would
        // otherwise keep the previous row's styling.
        TextView isOpenTV = baseViewHolder.findView(R.id.tv_status);
        // The model's isOpen value must equal the resource text exactly to get the highlighted
        // style. A null or differently worded value takes the else branch.
        if (getContext().getResources().getString(R.string.quec_message_go_open).equals(item.getIsOpen())) {
            Drawable drawable = getContext().getDrawable(R.mipmap.quec_personal_center_blue_arrow);
            // The arrow is tinted with the same M0 color given to the status text next, so arrow
            // and text match.
            drawable.setTint(ContextCompat.getColor(getContext(), R.color.M0));
            isOpenTV.setTextColor(getContext().getResources().getColor(R.color.M0));
            baseViewHolder.setImageDrawable(R.id.iv_image, drawable);
        } else {
            isOpenTV.setTextColor(getContext().getResources().getColor(R.color.W3));
            baseViewHolder.setImageResource(R.id.iv_image, R.mipmap.quec_personal_center_right_arrow);
        }
    }
}
