/*
 * Lists place search results using the quec_family_location_search_item layout for every row. Each
 * PlaceInfo row shows its name in tv_name and its address in tv_address. The list passed in goes
 * straight to the base adapter.
 */
package com.galrenex.business.automate.effectTime.dialog;

import LocationModels.PlaceInfo;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.business.automate.R;

import java.util.List;

public class FamilySearchLocationAdapter extends BaseQuickAdapter<PlaceInfo, BaseViewHolder> {
    private final Context context;

    public FamilySearchLocationAdapter(Context context, List list) {
        super(R.layout.quec_family_location_search_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
