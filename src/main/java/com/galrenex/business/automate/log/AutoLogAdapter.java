/*
 * Binds two kinds of automation log rows. Date headers show only a date. Log entries show the
 * scene name, time, an outcome label, an open/closed arrow and a nested list of device actions.
 * The open flag, which AutoLogActivity toggles on tap, sets the arrow icon and whether the nested
 * list is visible.
 */
package com.galrenex.business.automate.log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.log.bean.AutoLogData;

import device.action.DeviceActionInfo;

import java.util.List;

public class AutoLogAdapter extends BaseMultiItemQuickAdapter<AutoLogData, BaseViewHolder> {
    /**
     * Maps ITEM_TYPE_TIME to the date layout and ITEM_TYPE_DATA to the entry layout. getItemType
     * on each AutoLogData chooses between them.
     */
    public AutoLogAdapter() {
        addItemType(AutoLogData.ITEM_TYPE_TIME, R.layout.quec_auto_item_auto_log_date);
        addItemType(AutoLogData.ITEM_TYPE_DATA, R.layout.quec_auto_item_auto_log);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AutoLogData item) {
        // Items of any other type are left unbound.
        if (item.getItemType() == AutoLogData.ITEM_TYPE_TIME) {
            helper.setText(R.id.tvDate, item.getDate());
        } else if (item.getItemType() == AutoLogData.ITEM_TYPE_DATA) {
            helper.setText(R.id.tvSceneName, item.getName());
            helper.setText(R.id.tvTime, item.getTime());
            // Result type 0 is success and 2 is partial success, both shown in W3; 1 is failure,
            // shown in M4. Any other value sets neither text nor color, so the view keeps whatever
            // a recycled holder showed before.
            if (item.getResultType() == 0) {
                helper.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_success));
                helper.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            } else if (item.getResultType() == 2) {
                helper.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_part_success));
                helper.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            } else if (item.getResultType() == 1) {
                helper.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_fail));
                helper.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M4));
            }
            if (item.isOpen()) {
                helper.setImageResource(R.id.ivUpOrDown, R.mipmap.quec_auto_up);
            } else {
                helper.setImageResource(R.id.ivUpOrDown, R.mipmap.quec_auto_down);
            }
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler);
            List<DeviceActionInfo> list = item.getList();
            // A null or empty action list clears the nested RecyclerView. Otherwise a
            // new adapter is attached on every bind.
            if (list != null && item.getList().size() > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                AutoLogListAdapter adapter = new AutoLogListAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setList(item.getList());
            } else {
                recyclerView.setAdapter(null);
            }
            // The nested list is hidden whenever the row is closed, whether or not it has actions.
            helper.setGone(R.id.recycler, !item.isOpen());
        }
    }
}
