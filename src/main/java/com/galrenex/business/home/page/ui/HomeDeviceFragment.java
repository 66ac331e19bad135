package com.galrenex.business.home.page.ui;

import org.greenrobot.eventbus.Subscribe;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.family.api.event.SelectPageShowEvent;
import com.galrenex.business.home.page.R;
import com.galrenex.business.home.page.databinding.QuecHomePageDeviceFragmentBinding;
import com.galrenex.business.home.page.viewmodel.HomePageViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.common.QuecUserCenterSubModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;

import java.util.Objects;

import cache.CacheConfigManager;
import oem.appconfig.GradientHelper;
import message.MessageModuleProvider;
import phonepush.HomeFragmentProvider;

import org.greenrobot.eventbus.ThreadMode;

public class HomeDeviceFragment extends QuecBaseVMFragment<QuecHomePageDeviceFragmentBinding, HomePageViewModel> {
    public static HomeDeviceFragment newInstance(Bundle b) {
        HomeDeviceFragment fragment = new HomeDeviceFragment();
        if (b != null) {
            fragment.setArguments(b);
        } else {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @NonNull
    @Override
    public QuecHomePageDeviceFragmentBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return QuecHomePageDeviceFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupListeners() {
        applyToolbarTheme();

        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean hideNews = arguments.getBoolean("home_page_fragment_home_page_hide_news", false);
            binding.titlebar.setMessageBtnVisible(!hideNews);
        }
        Fragment fragment = DeviceListManager.getInstance().createListFragmentWithMenu(requireContext(), arguments, true);
        showChildFragment(fragment);
    }

    @Override
    public void observeViewModel() {
        MessageModuleProvider.getService().observeMessageUnread(requireContext(), this::updateMessageUnread);
    }

    private void showChildFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment)
                .commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    protected Class<HomePageViewModel> getViewModelClass() {
        return HomePageViewModel.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void handleSelectPageShowEvent(SelectPageShowEvent event) {
        if (event.getSelectPageShow()) {
            binding.viewbg.setImageResource(R.drawable.quec_home_page_toolbar_bg);
        } else {
            applyToolbarTheme();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageModuleProvider.getService().refreshMessages(requireContext());
        updateSmsPushVisibility();
    }

    private void updateMessageUnread(QuecResult<Integer> result) {
        int unread = result.getData();
        binding.titlebar.setHasMessageUnread(unread > 0);
    }

    private void updateSmsPushVisibility() {
        boolean shouldShow = CacheConfigManager.getInstance().getBoolean("home_page_fragment_home_page_show_phone_sms_push", true);
        QuecUserCenterSubModel call = QuecOemAppConfig.INSTANCE.getUserCenter().getCall();
        QuecUserCenterSubModel sms = QuecOemAppConfig.INSTANCE.getUserCenter().getSms();
        if ((call != null || sms != null) && shouldShow) {
            binding.clPhoneSmsPush.setVisibility(View.VISIBLE);
            binding.ivPhoneSmsPushClose.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_phone_sms_push, Objects.requireNonNull(HomeFragmentProvider.provider.createPhoneSmsPushFragment(requireContext(), null)))
                    .commitNowAllowingStateLoss();
            binding.ivPhoneSmsPushClose.setOnClickListener(this::onSmsPushCloseClick);
        } else {
            binding.clPhoneSmsPush.setVisibility(View.GONE);
            binding.ivPhoneSmsPushClose.setVisibility(View.GONE);
        }
    }

    private void onSmsPushCloseClick(View v) {
        CacheConfigManager.getInstance().putBoolean("home_page_fragment_home_page_show_phone_sms_push", false);
        binding.clPhoneSmsPush.setVisibility(View.GONE);
        binding.ivPhoneSmsPushClose.setVisibility(View.GONE);
    }

    private void applyToolbarTheme() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.viewbg.setImageResource(R.mipmap.home_toolbar_background_dark);
            binding.clPhoneSmsPush.setBackgroundResource(R.drawable.quec_home_page_phone_sms_push_bg_dark);
            binding.ivPhoneSmsPushClose.setImageResource(R.mipmap.quec_home_page_phone_sms_push_close_dark);
        } else {
            binding.viewbg.setImageResource(R.mipmap.home_toolbar_background);
            Drawable gradientDrawable = GradientHelper.createDefaultGradient();
            binding.viewbg.setBackground(gradientDrawable);
            binding.clPhoneSmsPush.setBackgroundResource(R.drawable.quec_home_page_phone_sms_push_bg);
            binding.ivPhoneSmsPushClose.setImageResource(R.mipmap.quec_home_page_phone_sms_push_close);
        }
    }
}
