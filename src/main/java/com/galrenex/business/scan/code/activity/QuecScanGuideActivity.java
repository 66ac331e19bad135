/*
 * Shows a guide screen before scanning. It picks icons for dark or light mode, wires the title
 * bar's back arrow to the back action, and opens the scan screen when the start button is clicked.
 * It uses the guide view model and binding but loads no data and observes nothing.
 */
package com.galrenex.business.scan.code.activity;

import com.galrenex.business.scan.code.R;

import click.SafeClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrenex.business.scan.code.databinding.QuecScanCodeScanGuideBinding;
import com.galrenex.business.scan.code.viewModel.ScanGuideViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

public class QuecScanGuideActivity extends QuecBaseVMActivity<QuecScanCodeScanGuideBinding, ScanGuideViewModel> {

    @NonNull
    @Override
    protected Class<ScanGuideViewModel> getViewModelClass() {
        return ScanGuideViewModel.class;
    }

    @NonNull
    @Override
    public QuecScanCodeScanGuideBinding createBinding() {
        return QuecScanCodeScanGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The back arrow and the tip icon switch together, so the title bar and the illustration
        // follow the same theme.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow_dark);
            binding.ivScanTipIcon.setImageResource(R.mipmap.quec_scan_code_guide_icon_dark);
        } else {
            binding.titleBar.setLeftIcon(R.mipmap.quec_smart_config_back);
            binding.ivScanTipIcon.setImageResource(R.mipmap.quec_scan_code_guide_icon);
        }
        // The back click goes through onBackPressed, so it behaves like the device back button.
        binding.titleBar.setOnLeftClickListener(this::onBackClick).build();
        // SafeClickListener wraps the click. onSafeClick launches ScanCodeActivity directly by
        // class, not through the router, and does not finish this screen, so it stays below the
        // scanner.
        binding.tvStartScan.setOnClickListener(new SafeClickListener() {

            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(QuecScanGuideActivity.this, ScanCodeActivity.class);
                QuecScanGuideActivity.this.startActivity(intent);
            }
        });

    }

    @Override
    public void observeData() {

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

}
