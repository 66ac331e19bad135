/*
 * Shows up to three help entries (app functions, home mode, automation), each opening its URL
 * string resource in a web view. An entry is hidden when its URL resource is empty or at most
 * three characters long. The home-mode entry also needs the OEM business config to report home
 * mode. Click handlers are attached whether or not an entry is visible.
 */
package com.galrenex.business.personal.center.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrenex.business.personal.center.databinding.QuecPersonalCenterActivityHelpDocBinding;
import com.galrenex.business.personal.center.viewModel.HelpDocViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import router.WebViewNavigator;

public class HelpDocActivity extends QuecBaseVMActivity<QuecPersonalCenterActivityHelpDocBinding, HelpDocViewModel> {

    private void onBackClicked(View v) {
        finish();
    }

    private void openFamilyHelp(String url, View view) {
        // 构造传递给webview的bundle数据
        Bundle bundle = new Bundle();
        // The web view navigator reads the address under "url" and the title under
        // "webView_title". A single space is passed as the title.
        bundle.putString("url", url);
        bundle.putString("webView_title", " ");
        WebViewNavigator.Companion.openWebView(this,bundle);
    }
    /**
     * Builds the same bundle as openFamilyHelp, so any change to the keys must be repeated in all
     * three open methods.
     */
    private void openAutomationHelp(String url, View view) {
        // 构造传递给webview的bundle数据
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("webView_title", " ");
        WebViewNavigator.Companion.openWebView(this,bundle);
    }
    /**
     * Identical to the other two open methods; the View argument is not read.
     */
    private void openAppHelp(String url, View view) {
        // 构造传递给webview的bundle数据
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("webView_title", " ");
        WebViewNavigator.Companion.openWebView(this,bundle);
    }


    @Override
    public @NonNull QuecPersonalCenterActivityHelpDocBinding createBinding() {
        return QuecPersonalCenterActivityHelpDocBinding.inflate(getLayoutInflater());
    }

    @Override
    protected @NonNull Class<HelpDocViewModel> getViewModelClass() {
        return HelpDocViewModel.class;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.titleBar.setOnBackClickListener(this::onBackClicked).apply();
        final String appHelper = getString(com.galrenex.business.personal.center.R.string.quec_business_app_helper);
        // For example, a three-character resource hides the entry and a four-character one shows
        // it.
        binding.clAppFunctionIntroduction.setVisibility((TextUtils.isEmpty(appHelper) || appHelper.length() <= 3) ? View.GONE : View.VISIBLE);
        // The URL is read once and captured by the lambda, so every click sends that same string.
        binding.clAppFunctionIntroduction.setOnClickListener(view -> openAppHelp(appHelper, view));

        final String familyHelper = getString(com.galrenex.business.personal.center.R.string.quec_business_family_helper);
        // Both conditions must hold: a usable URL and home mode enabled in the OEM business
        // configuration.
        if (!TextUtils.isEmpty(familyHelper) && familyHelper.length() > 3
                && QuecOemAppConfig.INSTANCE.getBusiness().isHomeMode()) {
            binding.clHomeModeIntroduction.setVisibility(View.VISIBLE);
        } else {
            binding.clHomeModeIntroduction.setVisibility(View.GONE);
        }
        // The listener is set even when the entry is hidden, because a hidden view receives no
        // taps.
        binding.clHomeModeIntroduction.setOnClickListener(view -> openFamilyHelp(familyHelper, view));

        final String automationHelper = getString(com.galrenex.business.personal.center.R.string.quec_business_automation_helper);
        // Uses the same rule as the app entry: empty or three characters or fewer hides it.
        binding.clCreateAutomationIntroduction.setVisibility((TextUtils.isEmpty(automationHelper) || automationHelper.length() <= 3) ? View.GONE : View.VISIBLE);
        binding.clCreateAutomationIntroduction.setOnClickListener(view -> openAutomationHelp(automationHelper, view));
    }

    /**
     * Nothing is loaded here, because this screen never calls its view model.
     */
    @Override
    public void initData() {

    }

    /**
     * There is no view model data to observe, since every entry's content comes from string
     * resources.
     */
    @Override
    public void observeData() {

    }
}
