/*
 * Holds the grid adapters as nested classes. Its one adapter feeds a grid from a raw list, loading
 * each item's string form as an image source with Glide and marking at most one position as
 * selected.
 */
package com.galrenex.business.scene.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrenex.business.scene.R;

import java.util.List;

/**
 * Adapters of the bottom grid dialog.
 */
public class BottomGridAdapters {

    /**
     * 场景图标网格：每项按地址加载图标，选中项显示勾选标记
     */
    public static class ItemAdapter extends BaseAdapter {
        private final Context context;
        /**
         * Raw list: each item is turned into a string with String.valueOf and loaded as an image
         * source, so an item must be an address or have one as its toString.
         */
        private final List items;
        /**
         * -1 matches no position, so nothing is marked until setSelectedIndex is called.
         */
        private int selectedIndex = -1;

        public ItemAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Only stores the index; the grid redraws the marks once the caller calls
         * notifyDataSetChanged.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the mark's visibility is set both ways on
            // every bind, so a reused row never keeps a stale tick.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.quec_scene_head_item, parent, false);
            ImageView head = view.findViewById(R.id.ivHead);
            Glide.with(context).load(String.valueOf(items.get(position))).into(head);
            view.findViewById(R.id.iv_select).setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
