/*
 * Binds each SharePerson to a row of the share list, filling in a round avatar, a contact line and
 * a nickname. Before the avatar path goes to Glide, it is rewritten to suit the current theme by
 * adding or removing a "_dark" suffix before the last dot. A theme-specific default image covers a
 * missing path, the time while the image loads, and a failed load. The base quick adapter inflates
 * the item layout and calls convert once for each row it binds.
 */
package com.galrenex.business.device.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.device.share.R;
import com.galrenex.business.device.share.bean.SharePerson;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.List;

/**
 * 分享给别人的列表adapter
 */

public class SharePeopleAdapter extends BaseQuickAdapter<SharePerson, BaseViewHolder> {

    private final Context mContext;

    /**
     * The data list goes straight to the base adapter, which inflates the
     * quec_device_share_item_list layout for every row.
     */
    public SharePeopleAdapter(Context mContext, List<SharePerson> data) {
        super(R.layout.quec_device_share_item_list, data);
        this.mContext = mContext;

    }

    /**
     * Rejects null, empty and the literal text "null", so a contact field that arrives as the
     * string "null" is treated as missing.
     */
    private boolean isNotEmptyText(String info) {
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        return !"null".equals(info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SharePerson item) {
        // Resolves the theme first because both the default avatar and the rewritten icon path
        // depend on it.
        ImageView iv_item_head = helper.getView(R.id.iv_item_head);
        String iconPath = item.getHeadImage();
        int defaultHead;
        if (!QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
            defaultHead = R.mipmap.quec_device_share_default_header;
            // In light mode the "_dark" suffix is removed, so "avatar_dark.png" becomes
            // "avatar.png" (cut at index 6, then the text from the dot at index 11 is appended). A
            // path that contains "dark" without "_dark" is left unchanged.
            if (iconPath != null && iconPath.contains("dark") && iconPath.contains(".")) {
                int index = iconPath.lastIndexOf(".");
                int darkIndex = iconPath.lastIndexOf("_dark");
                if (darkIndex >= 0) {
                    iconPath = iconPath.substring(0, darkIndex) + iconPath.substring(index);
                }
            }
        } else {
            defaultHead = R.mipmap.quec_personal_center_default_head_dark;
            // In dark mode "_dark" is inserted before the last dot, so "avatar.png" becomes
            // "avatar_dark.png". A path that already contains "dark" anywhere, or has no dot, is
            // left as it is.
            if (iconPath != null && !iconPath.contains("dark") && iconPath.contains(".")) {
                int index = iconPath.lastIndexOf(".");
                iconPath = iconPath.substring(0, index) + "_dark" + iconPath.substring(index);
            }
        }
        // A null or empty path skips Glide and shows the default avatar directly. Otherwise the
        // same default is used as both placeholder and error image, and the result is cropped to a
        // circle.
        if (!TextUtils.isEmpty(iconPath)) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(getContext())
                    .load(iconPath)
                    .placeholder(defaultHead).error(defaultHead)
                    .apply(options)
                    .into(iv_item_head);

        } else {
            iv_item_head.setImageResource(defaultHead);
        }
        // The contact line prefers the phone, falls back to the email, and is left empty when
        // neither passes isNotEmptyText.
        String info = "";
        if (isNotEmptyText(item.getPhone())) {
            info = item.getPhone();
        } else if (isNotEmptyText(item.getEmail())) {
            info = item.getEmail();
        }
        helper.setText(R.id.tv_item_name, info);
        // The nickname is set as it is, with no check for the literal text "null".
        helper.setText(R.id.tv_nike, item.getNikeName());
    }

}
