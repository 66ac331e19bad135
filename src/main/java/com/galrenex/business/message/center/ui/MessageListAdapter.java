/*
 * Binds a mixed list of date header rows and message rows, choosing the layout by each item's
 * type. Header rows show only the date. Message rows show the title, content and time, and they
 * hide the badge once the item is read.
 */
package com.galrenex.business.message.center.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.message.center.R;
import com.galrenex.business.message.center.model.MessageListData;

import java.util.ArrayList;

/**
 * 消息列表：日期分组行与消息行，未读消息带角标
 */
class MessageListAdapter extends BaseMultiItemQuickAdapter<MessageListData, BaseViewHolder> {

    MessageListAdapter() {
        super(new ArrayList<>());
        addItemType(MessageListData.ITEM_TYPE_TIME, R.layout.quec_message_center_item_message_list_time);
        addItemType(MessageListData.ITEM_TYPE_DATA, R.layout.quec_message_center_item_message_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageListData item) {
        if (item.getItemType() == MessageListData.ITEM_TYPE_TIME) {
            holder.setText(R.id.tvDateTime, item.getDate());
            return;
        }
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvContent, item.getContent());
        holder.setText(R.id.tvTime, item.getTime());
        // setGone with true hides the view, so the badge shows only while isRead is false.
        holder.setGone(R.id.ivBadge, item.isRead());
    }
}
