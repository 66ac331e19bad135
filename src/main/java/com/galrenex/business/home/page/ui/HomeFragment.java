package com.galrenex.business.home.page.ui;

import location.LocationPermissionDialog;

import family.service.FamilyManager;

import ErrorToaster.ActivityHelper;

import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.family.api.event.FamilyNoPermissionEvent;
import com.galrenex.business.home.page.R;
import com.galrenex.business.home.page.databinding.QuecHomePageFragmentBinding;
import com.galrenex.business.home.page.viewmodel.HomeViewModel;
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;

import java.util.List;

import cache.CacheConfigManager;
import app.log.Logger2;
import permission.PermissionUtils;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends QuecBaseVMFragment<QuecHomePageFragmentBinding, HomeViewModel> {
    private LocationPermissionDialog locationDialog;

    private Context context;
    private boolean familyEventsSent = false;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @NonNull
    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public void observeViewModel() {
        viewModel.familyModeConfig.observe(this, this::onFamilyModeConfigChanged);
        viewModel.locationEnabled.observe(this, this::onLocationEnabledChanged);
    }

    private void onLocationEnabledChanged(Boolean b) {
        if (b == null) return;
        updateLocationDialog(b);
        if (b) {
            if (locationDialog != null) {
                locationDialog.setLocationInfo(viewModel.locationTitle, viewModel.locationContent);
            }
        } else {
            refuseLocationPermission();
        }
    }

    private void onFamilyModeConfigChanged(QuecFamilyModeConfigModel m) {
        viewModel.hideProgress();
        boolean needShow = m.getEnabledFamilyMode() && QuecOemAppConfig.INSTANCE.getBusiness().isHomeMode();
        if (needShow) showMainContent();
        else resetFamilyState();
    }

    private void showMainContent() {
        Bundle arguments = new Bundle();
        Fragment mineFragment = FamilyManager.getInstance().getFamilyFragment(requireContext(), arguments);
        showFragment(mineFragment);
        notifyFamilyNoPermission();
    }

    private void resetFamilyState() {
        CacheConfigManager.getInstance().remove("familyId");
        CacheConfigManager.getInstance().remove("familyRole");
        Fragment homeFragment = HomeDeviceFragment.newInstance(null);
        showFragment(homeFragment);
        clearFamilyNoPermission();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        context = getActivity();
        initLocationDialog();
        binding.homePageErrorView.setOnErrorViewListener(this::retryLoad);
    }

    private void initLocationDialog() {
        locationDialog = new LocationPermissionDialog(context);
        locationDialog.setOnQuitClickListener(this::onLocationQuitClick);
        locationDialog.setOnGoSystemLocationClickListener(this::onGoSystemLocationClick);
        locationDialog.setOnGoAppLocationClickListener(this::onAppLocationSettingsClick);
    }

    private void onLocationQuitClick() {
        locationDialog.cancel();
        refuseLocationPermission();
    }

    private void onGoSystemLocationClick() {
        locationDialog.cancel();
        viewModel.openedLocationSettings = true;
        Intent locationIntent = new Intent();
        locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(locationIntent);
        if (viewModel.openedAppSettings) {
            refuseLocationPermission();
        } else {
            viewModel.checkLocation();
        }
    }

    private void onAppLocationSettingsClick() {
        viewModel.openedAppSettings = true;
        locationDialog.cancel();
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        PermissionUtils.createRequester(requireActivity())
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onResult(this::onLocationPermissionResult);
    }

    private void onLocationPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        viewModel.updateLocationState(QuecBaseApp.getInstance());
        if (viewModel.openedLocationSettings) {
            refuseLocationPermission();
        } else {
            viewModel.checkLocation();
        }
    }

    private void retryLoad() {
        viewModel.refresh();
    }

    private void notifyFamilyNoPermission() {
        if (familyEventsSent) return;
        FamilyNoPermissionEvent event = new FamilyNoPermissionEvent();
        viewModel.addPendingEvent(5041, event);
        viewModel.addPendingEvent(5638, event);
        familyEventsSent = true;
    }

    private void clearFamilyNoPermission() {
        if (!familyEventsSent) return;
        viewModel.removePendingEvent(5041);
        viewModel.removePendingEvent(5638);
        familyEventsSent = false;
    }

    private void updateLocationDialog(boolean b) {
        if (b) {
            if (!locationDialog.isShowing()) locationDialog.show();
        } else {
            if (locationDialog.isShowing()) locationDialog.cancel();
        }
    }

    @Override
    public void onFamilyModeClosed(boolean closed) {
        super.onFamilyModeClosed(closed);
        Logger2.error(closed + "");
        if (closed) {
            binding.homePageErrorView.setVisibility(View.VISIBLE);
            binding.frame.setVisibility(View.GONE);
        } else {
            binding.homePageErrorView.setVisibility(View.GONE);
            binding.frame.setVisibility(View.VISIBLE);
        }
    }

    private void refuseLocationPermission() {
        CacheConfigManager.getInstance().putBoolean("is_refuse_permission", true);
        showMainContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerFamilyNoPermissionEvent(FamilyNoPermissionEvent event) {
        ActivityHelper.getInstance().openHome(requireContext(), 0);
        viewModel.refresh();
    }

    @NonNull
    @Override
    public QuecHomePageFragmentBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return QuecHomePageFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearFamilyNoPermission();
    }

    @Override
    public void onResume() {
        viewModel.loadFamilyState();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerFamilyModeChangeEvent(FamilyModeChangeEvent event) {
        viewModel.refresh();
    }

    private void showFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void setupListeners() {
        viewModel.loadLocationData(QuecBaseApp.getInstance());
    }
}
