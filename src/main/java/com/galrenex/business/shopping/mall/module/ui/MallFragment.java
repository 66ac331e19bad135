package com.galrenex.business.shopping.mall.module.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.log.Logger2;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.shopping.mall.module.R;
import com.galrenex.business.shopping.mall.module.adapter.MallAdapter;
import com.galrenex.business.shopping.mall.module.databinding.QuecShoppingMallModuleMallFragmentBinding;
import com.galrenex.business.shopping.mall.module.model.MallItemModel;
import com.galrenex.business.shopping.mall.module.viewmodel.MallViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;

import oem.appconfig.GradientHelper;

import enums.MallType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallFragment extends QuecBaseVMFragment<QuecShoppingMallModuleMallFragmentBinding, MallViewModel> {

    private static String logTag = "MallFragment";
    /**
     * Keys read from each item object in the JSON rows.
     */
    private static String iconUrlKey = "icon_url";
    private static String jumpUrlKey = "jump_url";

    private MallAdapter adapter;

    private ArrayList<MallItemModel> itemList;


    @Override
    protected @NonNull
    Class<MallViewModel> getViewModelClass() {
        return MallViewModel.class;
    }


    @Override
    public @NonNull
    QuecShoppingMallModuleMallFragmentBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passes false so the binding only inflates and does not add the view to container.
        return QuecShoppingMallModuleMallFragmentBinding.inflate(inflater, container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        binding.titleText.setText(getString(R.string.quec_shoppingmall));
        updateTopBackground();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Expected shape: an object whose "shop_items" array holds row arrays of one or two
        // objects, each with icon_url and jump_url. For example, rows [[A],[B,C]] give A as ONE,
        // then B and C as TWO.
        itemList = new ArrayList<>();
        // A JSONException, such as a missing key, stops parsing at that point. Items already added
        // stay in the list, and the grid is still built with them.
        try {
            String itemStrgJson = getString(R.string.quec_business_shop_items);
            Logger2.debug(logTag, itemStrgJson);
            JSONObject jsonObj = new JSONObject(itemStrgJson);
            JSONArray rowsArray = jsonObj.getJSONArray("shop_items");
            if (rowsArray.length() > 0) {
                for (int i = 0; i < rowsArray.length(); i++) {
                    JSONArray itemJSArray = rowsArray.getJSONArray(i);

                    // Rows of any other length, including empty ones, are skipped.
                    if (itemJSArray.length() == 1) {
                        JSONObject itemObj = itemJSArray.getJSONObject(0);
                        itemList.add(new MallItemModel(MallType.ONE, itemObj.getString(iconUrlKey), itemObj.getString(jumpUrlKey)));
                    } else if (itemJSArray.length() == 2) {
                        JSONObject itemObj1 = itemJSArray.getJSONObject(0);
                        itemList.add(new MallItemModel(MallType.TWO, itemObj1.getString(iconUrlKey), itemObj1.getString(jumpUrlKey)));
                        JSONObject itemobj2 = itemJSArray.getJSONObject(1);
                        itemList.add(new MallItemModel(MallType.TWO, itemobj2.getString(iconUrlKey), itemobj2.getString(jumpUrlKey)));
                    }
                }
            }
            Logger2.debug(logTag, "recycler data=====:" + itemList.toString());
        } catch (JSONException e) {
        }

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        // The lookup indexes itemList, the same list the adapter shows, so full-width items span
        // both columns and half-width items span one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // 根据索引返回要布局的列数
                // 一行一张时占两列，否则占一列
                if (itemList.get(i).getMallType() == MallType.ONE) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        binding.recycler.setLayoutManager(layoutManager);
        adapter = new MallAdapter(itemList, (model) -> openMallItem(model));
        binding.recycler.setAdapter(adapter);
    }


    /**
     * Uses the item's jump URL first, then the OEM config link, and does nothing if both are null
     * or empty. Any exception, such as no app handling the URI, is logged and swallowed so a click
     * cannot crash the page.
     */
    private void openMallItem(MallItemModel item) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Logger2.debug(logTag, "item click JumpUrl=====:" + item.getJumpUrl());
            Logger2.debug(logTag, "item click ShoppingMallJumpLink=====:" + item.getJumpUrl());

            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                intent.setData(Uri.parse(ensureHttpScheme(item.getJumpUrl())));
                startActivity(intent);
            } else if (!TextUtils.isEmpty(QuecOemAppConfig.business.getShoppingMallJumpLink())) {
                intent.setData(Uri.parse(ensureHttpScheme(QuecOemAppConfig.business.getShoppingMallJumpLink())));
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger2.error(logTag, "jump error:" + e.toString());
        }
    }


    @Override
    public void observeViewModel() {}

    @Override
    public void setupListeners() {}


    private void updateTopBackground() {
        // Dark mode sets only the dark image. Light mode sets the light image and also puts a
        // default gradient drawable behind it as the background.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.backgroundView.setImageResource(R.mipmap.quec_shopping_mall_module_top_background_dark);
        } else {
            binding.backgroundView.setImageResource(R.mipmap.quec_shopping_mall_module_top_background);
            Drawable gradientDrawable = GradientHelper.createDefaultGradient();
            binding.backgroundView.setBackground(gradientDrawable);
        }
    }


    private String ensureHttpScheme(String url) {
        if (!url.toLowerCase().startsWith("https://") && !url.toLowerCase().startsWith("http://")) {
            return  "https://" + url;
        }
        return url;
    }
}
