/*
 * Walks the user through a server-supplied list of device reset steps before pairing. initData
 * reads the Wi-Fi and product extras from the Intent and asks the view model for the steps by
 * guidanceId. observeData routes the resulting LiveData into showGuideList, which copies the steps
 * and renders the first one through updateGuide. The previous and next buttons move currentIndex
 * and re-render. On the last step, the next button opens HandBindActivity with the Wi-Fi, product
 * key and network-way extras, but only once the confirmation icon is ticked.
 */
package com.galrenex.business.smart.config.handConfig.ui;

import click.SafeClickListener;
import app.guidance.GuideItemModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityResetDeviceBinding;
import com.galrenex.business.smart.config.handConfig.viewModel.ResetDeviceViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.ArrayList;
import java.util.List;

public class HandResetActivity extends QuecBaseVMActivity<QuecSmartConfigActivityResetDeviceBinding, ResetDeviceViewModel> {
    /**
     * Steps shown by the page. Only showGuideList fills it and it is never reassigned, so it stays
     * empty until the view model delivers a non-empty list.
     */
    private List<GuideItemModel> guideList = new ArrayList<>();
    /**
     * Position in guideList that drives previous/next navigation; after each move currentGuide is
     * set to guideList.get(currentIndex).
     */
    private int currentIndex = 0;
    private GuideItemModel currentGuide;
    /**
     * Whether the user ticked the confirmation icon. It gates leaving the last step and sets the
     * next button to full (1) or dimmed (0.3) opacity.
     */
    private boolean checked;
    private String guidanceId;
    private String productKey;
    private int netWay;
    private String wifiSsid;
    private String wifiPassword;

    @NonNull
    @Override
    public QuecSmartConfigActivityResetDeviceBinding createBinding() {
        return QuecSmartConfigActivityResetDeviceBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    protected Class<ResetDeviceViewModel> getViewModelClass() {
        return ResetDeviceViewModel.class;
    }

    /**
     * 初始化数据，解析Intent传递的参数，并以 guidanceId 调用ViewModel
     */
    @Override
    public void initData() {
        // 从 Intent 中获取传递的Wi-Fi SSID、Wi-Fi 密码、guidanceId、productKey和netWay
        wifiSsid = getIntent().getStringExtra("WIFI_SSID_KEY");
        wifiPassword = getIntent().getStringExtra("WIFI_PWD_KEY");
        guidanceId = getIntent().getStringExtra("GUIDANCE_ID_KEY");
        productKey = getIntent().getStringExtra("PRODUCT_KEY_KEY");
        // A missing network-way extra falls back to 1; the value is only forwarded to
        // HandBindActivity.
        netWay = getIntent().getIntExtra("NET_WAY_KEY", 1);

        // The guidance id is used only for this request and is not forwarded to the bind screen;
        // the steps arrive later through guidanceLiveData.
        viewModel.resetDevice(guidanceId);
    }

    @Override
    public void observeData() {
        // Every emission replaces the displayed steps, and the observer is bound to this
        // activity's lifecycle.
        viewModel.guidanceLiveData.observe(this, this::showGuideList);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 根据是否为暗黑模式设置相关 UI 元素的样式
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow_dark);
            binding.lastStepText.setBackgroundResource(R.drawable.quec_smart_config_reset_device_dark_bg);
            binding.lastStepText.setTextColor(getColor(com.galrenex.ui.config.R.color.M0));
            binding.selectIcon.setImageResource(R.mipmap.quec_smart_config_reset_unselect_dark);
        } else {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow);
            binding.lastStepText.setBackgroundResource(R.drawable.quec_smart_config_reset_device_gray_bg);
            binding.lastStepText.setTextColor(getColor(com.galrenex.ui.config.R.color.W2));
            binding.selectIcon.setImageResource(R.mipmap.quec_smart_config_reset_unselect);
        }
        // 返回按钮关闭页面
        binding.titleBar.setLeftClickListener(this::onBackClick).build();
        // 选择图标的点击事件，切换选中状态并更新相关 UI
        binding.selectIcon.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Toggling only swaps the icon and the next-button opacity; the step is not
                // re-rendered, and the flag is read again when next is tapped.
                checked = !checked;
                if (checked) {
                    binding.selectIcon.setImageResource(R.mipmap.quec_smart_config_reset_select);
                    binding.nextStepText.setAlpha(1f);
                } else {
                    if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
                        binding.selectIcon.setImageResource(R.mipmap.quec_smart_config_reset_unselect_dark);
                    } else {
                        binding.selectIcon.setImageResource(R.mipmap.quec_smart_config_reset_unselect);
                    }
                    binding.nextStepText.setAlpha(0.3f);
                }
            }
        });
        // 下一步按钮的点击事件，根据当前是否是最后一步进行不同的操作
        binding.nextStepText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Taps are ignored until some steps have loaded.
                if (guideList == null || guideList.isEmpty()) {
                    return;
                }
                // On the last index, for example currentIndex 2 of a 3-step list, next either
                // starts binding when checked or does nothing. The activity is not finished, so
                // going back returns to this step.
                if (currentIndex == guideList.size() - 1) {
                    if (checked) {
                        Intent intent = new Intent(HandResetActivity.this, HandBindActivity.class);
                        intent.putExtra("WIFI_SSID_KEY", wifiSsid);
                        intent.putExtra("WIFI_PWD_KEY", wifiPassword);
                        intent.putExtra("PRODUCT_KEY_KEY", productKey);
                        intent.putExtra("NET_WAY_KEY", netWay);
                        startActivity(intent);
                    }
                } else {
                    // Advances one step; the last-index check above keeps currentIndex inside the
                    // list.
                    currentIndex += 1;
                    currentGuide = guideList.get(currentIndex);
                    updateGuide();
                }
            }
        });
        // 上一步按钮的点击事件，根据当前是否是第一步进行不同的操作
        binding.lastStepText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (guideList == null || guideList.isEmpty()) {
                    return;
                }
                // The first step has no predecessor, so the index never goes below 0.
                if (currentIndex == 0) {
                    return;
                }
                currentIndex -= 1;
                currentGuide = guideList.get(currentIndex);
                updateGuide();
            }
        });
    }

    /**
     * 显示指导列表，将获取到的指导信息存入本地列表并更新 UI
     *
     * @param data 指导信息列表
     */
    private void showGuideList(List<GuideItemModel> data) {
        // A null or empty result is ignored, leaving any previously shown steps in place.
        if (data == null || data.size() == 0) return;
        guideList.clear();
        guideList.addAll(data);
        // Rendering restarts from the first step of the new list.
        currentGuide = guideList.get(0);
        updateGuide();
    }

    /**
     * 更新指导步骤的 UI 显示，包括步骤序号、总步骤数、指导图标、步骤内容和按钮状态
     */
    private void updateGuide() {
        // 设置步骤序号和总步骤数
        binding.stepText.setText(currentGuide.getGuidanceOrder() + "");
        binding.stepLengthText.setText("/" + guideList.size());
        // 有引导图路径时加载该图片，否则使用默认图标
        if (!TextUtils.isEmpty(currentGuide.getGuideResourcePath())) {
            // The default icon also serves as the placeholder while the remote image loads.
            ImageLoader.loadImage(this, binding.icon, currentGuide.getGuideResourcePath(), R.mipmap.quec_smart_config_reset_icon);
        } else {
            binding.icon.setImageResource(R.mipmap.quec_smart_config_reset_icon);
        }
        // 设置步骤内容
        binding.tipText.setText(currentGuide.getGuideContent() != null ? currentGuide.getGuideContent() : "");
        // 根据当前步骤是否是最后一步，显示或隐藏确认布局，并设置按钮的透明度
        if (currentGuide.getGuidanceOrder() == guideList.size()) {
            binding.sureLayout.setVisibility(View.VISIBLE);
            if (checked) {
                binding.nextStepText.setAlpha(1f);
            } else {
                binding.nextStepText.setAlpha(0.3f);
            }
        } else {
            binding.sureLayout.setVisibility(View.GONE);
            binding.nextStepText.setAlpha(1f);
        }
        // 根据当前步骤是否是第一步，显示或隐藏上一步按钮
        if (currentGuide.getGuidanceOrder() == 1) {
            binding.lastStepText.setVisibility(View.GONE);
        } else {
            binding.lastStepText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回按钮的点击事件，关闭当前 Activity
     *
     * @param v 点击的视图
     */
    private void onBackClick(View v) {
        finish();
    }
}
