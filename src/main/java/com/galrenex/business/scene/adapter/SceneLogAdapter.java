/*
 * Renders a scene execution log as one flat list that mixes date header rows with execution rows,
 * picking each row's layout from the SceneLogData item's type. An execution row shows the scene
 * icon, name, time and a colored result label, and holds a nested RecyclerView that
 * SceneLogListAdapter fills with that execution's action entries. The item's isOpen flag picks the
 * arrow icon and shows or hides the nested list, so changing the flag and rebinding the row
 * expands or collapses it.
 */
package com.galrenex.business.scene.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.bean.SceneLogData;

public class SceneLogAdapter extends BaseMultiItemQuickAdapter<SceneLogData, BaseViewHolder> {

    /**
     * Registers the two row layouts; the type constants come from SceneLogData, and an item whose
     * getItemType returns anything else has no layout registered here.
     */
    public SceneLogAdapter() {
        addItemType(SceneLogData.ITEM_TYPE_TIME, R.layout.quec_scene_item_scene_log_date);
        addItemType(SceneLogData.ITEM_TYPE_DATA, R.layout.quec_scene_item_scene_log);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SceneLogData item) {
        getItemPosition(item);
        if(item.getItemType()==SceneLogData.ITEM_TYPE_TIME){
            holder.setText(R.id.tvDate, item.getDate());
        }else if(item.getItemType()==SceneLogData.ITEM_TYPE_DATA){
            ImageLoader.loadImage(getContext(), holder.getView(R.id.ivHead), item.getHeading());
            holder.setText(R.id.tvSceneName, item.getSceneName());
            holder.setText(R.id.tvTime, item.getTime());
            // Result codes follow SceneLogData: 1 (success) and 3 (partial success) share color
            // W3, 2 (failure) uses M4; any other code sets neither text nor color.
            if(item.getResultType()== 1){
                holder.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_success));
                holder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            }else if(item.getResultType()== 3){
                holder.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_part_success));
                holder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
            }else if(item.getResultType()== 2){
                holder.setText(R.id.tvResult, getContext().getString(R.string.quec_scene_execute_fail));
                holder.setTextColor(R.id.tvResult, getContext().getResources().getColor(com.galrenex.ui.config.R.color.M4));
            }
            if(item.isOpen()){
                holder.setImageResource(R.id.ivUpOrDown, R.mipmap.quec_scene_up);
            }else{
                holder.setImageResource(R.id.ivUpOrDown, R.mipmap.quec_scene_down);
            }
            RecyclerView recyclerView = holder.getView(R.id.recycler);
            // A new layout manager and adapter are attached on every bind that has actions, so the
            // nested list shows this item's entries; a null or empty list attaches nothing.
            if(item.getList()!=null&&item.getList().size()>0){
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                SceneLogListAdapter adapter = new SceneLogListAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setList(item.getList());
            }
            // Visibility is set after the nested list is filled, so a collapsed row already has
            // its adapter when it is expanded.
            holder.setGone(R.id.recycler, !item.isOpen());
        }
    }

}
