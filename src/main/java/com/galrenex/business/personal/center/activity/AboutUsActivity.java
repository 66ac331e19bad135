/*
 * Builds the About Us screen, which shows the app name with its formatted version and the contact
 * entry, and offers links to the dialer, the market page and the license screen, plus a log-upload
 * flow. In the China area it also asks the view model for app metadata. Metadata delivered through
 * LiveData can replace the configured filing number and the company website. For log upload, the
 * rlUpload row opens a confirmation dialog. Its yes button closes the dialog and runs an
 * asynchronous network check, whose result is posted to the main thread before logs are uploaded
 * or a toast is shown. The loadingDialog field is created by showLoadingDialog and used by the
 * dismiss and check steps.
 */
package com.galrenex.business.personal.center.activity;

import app.log.Logger2;
import app.util.AppUtils;
import app.util.VersionUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import app.toast.ToastUtils2;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterAboutUsBinding;
import com.galrenex.business.personal.center.model.QuecAppMetaList;
import com.galrenex.business.personal.center.viewModel.QuecAboutUsViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.NetworkUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.List;

import dialog.CommonDialog;
import oem.appconfig.OemConfigHelper;
import service.ServiceManager;
import service.UploadLogService;

public class AboutUsActivity extends QuecBaseVMActivity<QuecPersonalCenterAboutUsBinding, QuecAboutUsViewModel> {

    /**
     * Starts as the configured website; showOfficialWebsite replaces it only with a non-empty
     * value, and the company-row click opens whatever is stored here at click time.
     */
    private String officialWebsite = QuecOemAppConfig.INSTANCE.getBusiness().getAppOfficialWebsite();

    /**
     * A new dialog is created on every upload tap; dismissLoadingDialog and checkNetworkStatus are
     * reached only from this dialog's buttons, so it is set by then.
     */
    CommonDialog loadingDialog = null;


    @Override
    @NonNull
    protected Class<QuecAboutUsViewModel> getViewModelClass() {
        return QuecAboutUsViewModel.class;
    }


    @NonNull
    @Override
    public QuecPersonalCenterAboutUsBinding createBinding() {
        return QuecPersonalCenterAboutUsBinding.inflate(getLayoutInflater());
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the "tel:" number filled in and leaves the call to the
        // user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void initData() {
        binding.titleBar.setBackClickListener(this::onBackClick).apply();
        binding.rlUpload.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                showLoadingDialog();
            }
        });

        binding.rlScore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppUtils.openMarketPage(AboutUsActivity.this);

            }
        });

        binding.tvTelPhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String callInfo = QuecOemAppConfig.INSTANCE.getBusiness().getTelphone();
                Logger2.debug("AboutUsActivity","tvTelPhone::callInfo=" + callInfo);
                // Contact info may be an e-mail address; only phone numbers are dialed
                if(!callInfo.contains("@")) {
                    dialPhone(callInfo);
                }
            }
        });


        binding.tvTelPhonePrefix.setText(getString(R.string.quec_user_aboutus_contactus) + ":");
        binding.tvTelPhone.setText(QuecOemAppConfig.INSTANCE.getBusiness().getTelphone());
        binding.tvAppName.setText(getString(R.string.app_name) + " " + VersionUtils.getFormattedVersion(this));

        binding.rlLicense.setVisibility(View.VISIBLE);
        binding.rlLicense.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(context, QuecOpenLicenseActivity.class));
            }
        });

        // The company row starts hidden and only becomes visible through showOfficialWebsite with
        // a non-empty URL, which is reached only in the China branch.
        binding.rlAboutCompany.setVisibility(View.GONE);
        if (OemConfigHelper.INSTANCE.isChinaArea()) {
            // The result arrives later through observeData into updateMetaData, which can
            // overwrite the filing number and website set just below.
            viewModel.loadAppMeta();
            binding.tvAppFilingNumber.setText(QuecOemAppConfig.INSTANCE.getBusiness().getAppFilingNumber());
            String aboutCompany = getString(R.string.quec_about_company);
            binding.tvAboutCompany.setText(aboutCompany + getString(R.string.app_name));
            binding.rlAboutCompany.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Uri uri = Uri.parse(officialWebsite);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            this.showOfficialWebsite(QuecOemAppConfig.INSTANCE.getBusiness().getAppOfficialWebsite());
        }
    }

    @Override
    public void observeData() {
        viewModel.getMetadataLiveData().observe(this, this::updateMetaData);
    }

    /**
     * The raw list is cast to QuecAppMetaList entries. Entries whose field name matches neither
     * view-model key are ignored. If several entries match the same key, the last one wins because
     * each match overwrites the previous text or URL.
     */
    private void updateMetaData(List metaList) {
        for (QuecAppMetaList data : (List<QuecAppMetaList>) metaList) {
            if (TextUtils.equals(data.getMetadataFieldName(), viewModel.getFilingNumberKey())) {
                binding.tvAppFilingNumber.setText(data.getMetadataValue());
            } else if (TextUtils.equals(data.getMetadataFieldName(), viewModel.getOfficialWebsiteKey())) {
                showOfficialWebsite(data.getMetadataValue());
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);


    }

    private void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    private void retryNetworkCheck() {
        checkNetworkStatus();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void checkNetworkStatus() {
        // The confirmation dialog is closed before the asynchronous check starts, so the later
        // toast or upload is not shown behind it.
        loadingDialog.dismiss();
        NetworkUtil.getCurrentNetworkStatus(this::onNetworkStatusResult, this);
    }

    private void showLoadingDialog() {
        loadingDialog = new CommonDialog(AboutUsActivity.this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        loadingDialog.setMessageStyle(
                getResources().getString(R.string.quec_uploadfile_desp),
                16, context.getResources().getColor(com.galrenex.ui.config.R.color.W1), true
        );
        // Yes starts the network check and upload; No only closes the dialog.
        loadingDialog.setYesButton(null, this::retryNetworkCheck);
        loadingDialog.setNoButton(null, this::dismissLoadingDialog);
        loadingDialog.show();
        loadingDialog.setTitleVisibility(1);
    }

    private void onNetworkStatusResult(boolean isNetworkAvailable) {
        // Posting to the main thread lets handleNetworkStatus touch UI and toasts no matter which
        // thread NetworkUtil calls back on.
        ThreadUtils.postToMain(() -> handleNetworkStatus(isNetworkAvailable));
    }

    private void handleNetworkStatus(boolean isNetworkAvailable) {
        if (isNetworkAvailable) {
            UploadLogService uploadLogService = ServiceManager.getInstance().getService(context, "QUEC_UPLOAD_LOG_UPLOAD_SERVICE");
            // A delay of 0L asks the upload service to start right away.
            uploadLogService.uploadLogsDelayed(context, 0L, true);
        } else {
            ToastUtils2.showToast(getResources().getString(R.string.quec_error_code_default));
        }
    }

    private void showOfficialWebsite(String officialWebsite) {
        // Hiding first means an empty or null value leaves the row hidden and keeps the previously
        // stored URL; for example, an empty metadata value hides a row shown earlier from config.
        binding.rlAboutCompany.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(officialWebsite)) {
            this.officialWebsite = officialWebsite;
            binding.rlAboutCompany.setVisibility(View.VISIBLE);
        }
    }
}
