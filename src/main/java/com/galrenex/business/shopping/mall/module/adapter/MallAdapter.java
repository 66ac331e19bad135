/*
 * Shows mall banner items in a RecyclerView as either full-width or half-width images, sized from
 * the screen width. The constructor works out both image sizes once. getItemViewType returns each
 * item's MallType code, which lets onCreateViewHolder pick the layout, and onBindViewHolder then
 * sizes the image and loads it with Glide. A click hands the bound item to the ItemClickListener
 * given at construction.
 */
package com.galrenex.business.shopping.mall.module.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.basic.common.utils.ScreenUtils;
import com.galrenex.business.shopping.mall.module.R;
import com.galrenex.business.shopping.mall.module.model.MallItemModel;

import enums.MallType;

import java.util.ArrayList;

public class MallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width-to-height ratio of a full-width image.
     */
    private float ratioOne = 2.8583333f;
    private int contentWidth = 0;
    private int itemOneHeight = 0;      // 一行一张

    /**
     * Width-to-height ratio of a half-width image, about 1.383.
     */
    private float ratioTwo = 83 / 60.0f;
    private int itemTwoWidth = 0;
    private int itemTwoHeight = 0;      // 一行两张

    private ArrayList<MallItemModel> items;
    private ItemClickListener listener;


    public MallAdapter(ArrayList<MallItemModel> items, ItemClickListener listener) {
        this.items = items;
        int screenWidth = ScreenUtils.getScreenWidth();
        // Full-width content is the screen width minus a 20dp margin on each side. At 1080 px and
        // density 3 this is 1080 - 120 = 960 px, so itemOneHeight = (int)(960 / 2.8583333) = 335.
        contentWidth = screenWidth - (DensityUtils.dpToPxRounded(20.0f) * 2);
        itemOneHeight = (int) (contentWidth / ratioOne);

        // Each half-width image takes what is left after both 20dp margins and a 10dp gap, halved
        // with integer division. At 1080 px and density 3 this is (1080 - 120 - 30) / 2 = 465, so
        // the height is (int)(465 / 1.3833) = 336.
        itemTwoWidth = (screenWidth - (DensityUtils.dpToPxRounded(20.0f) * 2) - DensityUtils.dpToPxRounded(10.0f)) / 2;
        itemTwoHeight = (int) (itemTwoWidth / ratioTwo);
        this.listener = listener;
    }



    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder compares this code against MallType.TWO.
        return items.get(position).getMallType().getType();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than TWO falls through to the full-width layout.
        if (viewType == MallType.TWO.getType()) {
            View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.quec_shopping_mall_module_mall_item_two, parent, false);
            return new MallTwoViewHolder(itemView2);
        }

        View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.quec_shopping_mall_module_mall_item_one, parent, false);
        return new MallOneViewHolder(itemView1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MallOneViewHolder) {
            ImageView imageView = ((MallOneViewHolder) holder).imageView;
            // The size is set in code on every bind, so the layout must already give the image
            // view layout params.
            setViewSize(imageView, contentWidth, itemOneHeight);
            loadImage(imageView, items.get(position).getImageUrl(), R.mipmap.quec_shopping_mall_module_item_default_one);
        } else if (holder instanceof MallTwoViewHolder) {
            ImageView imageView = ((MallTwoViewHolder) holder).imageView;
            setViewSize(imageView, itemTwoWidth, itemTwoHeight);
            loadImage(imageView, items.get(position).getImageUrl(), R.mipmap.quec_shopping_mall_module_item_default_two);
        }

        // The lambda captures the position passed to this bind, and onItemClick looks the item up
        // again by that index.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    /**
     * A non-empty URL loads remotely, showing placeImg while loading and on failure. A null or
     * empty URL loads placeImg directly.
     */
    private void loadImage(ImageView view, String url, int placeImg) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.getContext()).load(url)
                    .placeholder(placeImg)
                    .error(placeImg)
                    .into(view);
        } else {
            Glide.with(view.getContext()).load(placeImg).into(view);
        }
    }

    /**
     * Changes the view's existing layout params in place, then sets them back so the view is laid
     * out again.
     */
    private void setViewSize(ImageView view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    private void onItemClick(int position, View view) {
        listener.onItemClick(items.get(position));
    }

    private class MallOneViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public MallOneViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_url);
        }
    }

    private class MallTwoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public MallTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_url);
        }
    }



    /**
     * Receives the model of the clicked item.
     */
    public interface ItemClickListener {
        void onItemClick(MallItemModel model);
    }
}
