/*
 * Shows a policy or help page in a WebView, chosen from Intent extras, and lets the user save a
 * privacy-policy PDF. initData puts the extras into WebViewModel LiveData, and observeData reacts
 * to them. urlData starts loadPrivacyPolicy, titleData loads a URL directly, and messageData holds
 * the PDF link and shows the download icon for PRIVACY. initView wires the JavaScript bridges and
 * InterceptingWebViewClient. A download passes through a storage-permission check, FileDownloader
 * into a temporary file, the system create-document dialog (request 101), and writeFileToUri,
 * which copies the bytes to the chosen location.
 */
package com.galrenex.business.privacy.policy;

import bridge.WebkitTitleInterface;
import bridge.JavascriptBridge;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.log.Logger2;
import app.router.RouteManager;
import app.storage.StoragePaths;
import com.google.gson.Gson;
import com.galrenex.app.usersdk.bean.PrivacyServiceTermBean;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.FileDownloader;
import com.galrenex.basic.common.utils.FileStreamWriter;
import com.galrenex.basic.common.utils.FileUtils;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.privacy.policy.databinding.ActivityWebViewBinding;
import com.galrenex.business.privacy.policy.viewmodel.WebViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import click.SafeClickListener;
import permission.PermissionUtils;
import download.DownloadCallback;
import privacy.ui.PrivacyPolicyController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class WebViewActivity extends QuecBaseVMActivity<ActivityWebViewBinding, WebViewModel> {
    private final String TAG = "WebViewActivity";
    /**
     * Set by onReceivedError only when the failing URL equals titleData. onPageFinished reads it
     * to choose between the error view and the web view, and reloadPage clears it before retrying.
     */
    private boolean loadFailed = false;
    /**
     * Created in initView; term bean and history list events are forwarded to it.
     */
    private PrivacyPolicyController bridgeHelper;
    /**
     * Last downloaded PDF. Below Android Q it is reused while it still exists, so the download is
     * skipped. writeFileToUri copies from it.
     */
    private File tempFile;
    /**
     * Derived from the download URL in downloadPolicyFile and offered as the default name in the
     * save dialog.
     */
    private String fileName;


    @Override
    @NonNull
    protected Class getViewModelClass() {
        return WebViewModel.class;
    }

    @NonNull
    @Override
    public ActivityWebViewBinding createBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Extras used: "url" is a page address stored in titleData, "webView_title" is a title,
        // "url_download" is the PDF link, and "TermType" selects PRIVACY, SERVICE or
        // TYPE_AUTOMATE_HELP.
        Bundle businessBundle = getIntent().getExtras();
        if (businessBundle != null) {
            String urlData = businessBundle.getString("url");
            String title = businessBundle.getString("webView_title");
            String url = businessBundle.getString("url_download");
            String type = businessBundle.getString("TermType");
            // Title precedence is an explicit webView_title, then a string resource for PRIVACY or
            // SERVICE. Any other type leaves contentData empty, so onPageFinished later fills it
            // with the page's own title.
            if (!TextUtils.isEmpty(title)) {
                viewModel.contentData.setValue(title);
            } else if (TextUtils.equals(type, "PRIVACY")) {
                viewModel.contentData.setValue(getString(com.galrenex.ui.config.R.string.quec_setting_privacy_simple));
            } else if (TextUtils.equals(type, "SERVICE")) {
                viewModel.contentData.setValue(getString(com.galrenex.ui.config.R.string.quec_setting_service_privacy));

            }


            // PRIVACY and SERVICE go through urlData to loadPrivacyPolicy and ignore the "url"
            // extra. Every other type loads "url" directly through the titleData observer.
            if (TextUtils.equals(type, "PRIVACY") || TextUtils.equals(type, "SERVICE")) {
                viewModel.urlData.setValue(type);
            } else {
                if (!TextUtils.isEmpty(urlData)) {
                    viewModel.titleData.setValue(urlData);
                }
            }

            if (TextUtils.equals(type, "TYPE_AUTOMATE_HELP")) {
                // The feedback entry appears only for the help type and only when the app
                // configuration enables feedback.
                if (QuecOemAppConfig.business.isShowFeedback()) {
                    binding.rightText.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(url)) {
                // urlData is set above this line, so the messageData observer can already see
                // PRIVACY when it checks for the download icon.
                viewModel.messageData.setValue(url);
            }

        }
    }


    @Override
    public void observeData() {
        viewModel.messageData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The download icon appears only for PRIVACY pages that have a download link;
                // SERVICE pages never get it. The icon variant follows the dark-mode setting at
                // the time of the change.
                if ("PRIVACY".equals(viewModel.urlData.getValue())) {
                    binding.rightIcon.setVisibility(View.VISIBLE);

                    if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
                        binding.rightIcon.setImageResource(R.mipmap.quec_privacy_policy_download_dark);

                    } else {
                        binding.rightIcon.setImageResource(R.mipmap.quec_privacy_policy_download);

                    }
                }
            }
        });

        viewModel.titleData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                binding.webView.loadUrl(url);
            }
        });
        viewModel.urlData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String privacyPolicy) {
                viewModel.loadPrivacyPolicy(privacyPolicy);
            }
        });
        // This is the view model's LiveData, not the field of the same name; a true value finishes
        // the activity.
        viewModel.loadFailed.observe(this, this::handleFinishEvent);
        viewModel.contentData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                binding.titleText.setText(title);
            }
        });
        viewModel.termData.observe(this, this::handleTermBean);
        viewModel.termListData.observe(this, this::handlePermissionList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by launchSaveDialog. Cancelled or empty results are
        // ignored, so nothing is written.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {

            Uri uri = data.getData();


            writeFileToUri(uri);
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the WebView after the base teardown so that no history or cache outlives the
        // screen.
        clearWebView();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // handleTermBean and handlePermissionList dereference this, so termData and termListData
        // must not deliver values before initView runs.
        bridgeHelper = new PrivacyPolicyController(binding, viewModel);

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.rightIcon.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onDownloadClick();
            }
        });
        binding.rightText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                RouteManager.getInstance().navigate(WebViewActivity.this, "personal_center_feed_back", new Bundle());
            }
        });
        // The error view's retry action calls reloadPage.
        binding.errorView.setOnErrorViewListener(this::reloadPage);

        binding.webView.setWebChromeClient(new WebChromeClient());


        // Page scripts reach these objects by the names "WebViewJavascriptBridge" and "webkit".
        // Both share the same view model and callback set of the web view.
        binding.webView.addJavascriptInterface(new JavascriptBridge(binding.webView.getCallbacks(), viewModel, WebViewActivity.this), "WebViewJavascriptBridge");
        binding.webView.addJavascriptInterface(new WebkitTitleInterface(binding.webView.getCallbacks(), viewModel), "webkit");
        binding.webView.setGson(new Gson());
        // Adds .html interception and external-app routing on top of PageWebViewClient's finish
        // and error handling.
        binding.webView.setWebViewClient(new InterceptingWebViewClient(this));
        binding.webView.setBackgroundColor(Color.WHITE);
        WebSettings settings = binding.webView.getSettings();
        // Wide viewport and overview mode fit the page to the screen width, and DOM storage lets
        // pages use web storage.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
    }

    // 处理 Intent 意图
    final boolean handleUrl(WebView view, String url) {
        try {
            if (url.startsWith("alipay://") || url.contains("alipay.com")) {
                // 启动支付宝
                Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                alipayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(alipayIntent);
                return true;
            } else if (url.startsWith("weixin://")) {
                Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                alipayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(alipayIntent);
                return true;
            }

        } catch (Exception e) {
            Logger2.error(TAG, "handleUrl error: " + url);
            Logger2.logThrowable(TAG, e);
            return false;
        }
        return false;
    }


    /**
     * Inner class so it can read the activity's binding, viewModel and loadFailed;
     * InterceptingWebViewClient extends it.
     */
    class PageWebViewClient extends WebViewClient {

        /**
         * 当页面完成加载时的回调
         *
         * @param view 发生加载的 WebView
         * @param url  发生加载的 URL 地址
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.info(TAG, "onPageFinished::url: " + url);

            // loadFailed reflects any matching error reported before the page finished, and it
            // decides which of the two views is visible.
            binding.errorView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            binding.webView.setVisibility(loadFailed ? View.GONE : View.VISIBLE);

            // Falls back to the page's own title only when no title was set from the extras.
            if (TextUtils.isEmpty(viewModel.contentData.getValue())) {
                viewModel.contentData.setValue(view.getTitle());
            }
            // In dark mode the page gets 100 ms before the mode is pushed to it, and the loading
            // cover then stays 1000 ms more so the restyle happens out of sight. In light mode the
            // cover is hidden at once.
            if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
                ThreadUtils.postDelayed(100, this::syncDarkModeThenHide);
            } else {
                binding.loadingLayout.setVisibility(View.GONE);
            }
        }

        /**
         * 同步暗黑模式
         */
        private void syncDarkModeThenHide() {
            // 同步暗黑模式
            syncDarkMode();
            // 延迟展示
            ThreadUtils.postDelayed(1000, this::hideLoadingView);
        }

        /**
         * 隐藏loading视图
         */
        private void hideLoadingView() {
            // Runs after a delay, so the activity may already be destroyed by then.
            if (!isDestroyed()) {
                binding.loadingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Logger2.debug(TAG, "onReceivedHttpError" + view.getUrl());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger2.error("WebView =" + view.getUrl() + ",errorCode =" + errorCode + "，description =" + description + ",failingUrl =" + failingUrl);
            //只处理当前加载地址的错误，其他地址的不处理
            if (TextUtils.equals(viewModel.titleData.getValue(), failingUrl)) {
                loadFailed = true;
            }

        }
    }

    /**
     * 当前页面的点击事件
     *
     * @param x 被点击的视图
     */
    private void onBackClick(View x) {
        goBackOrFinish();
    }

    /**
     * 同步暗黑模式给js
     */
    private void syncDarkMode() {
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        // The JavaScript handler "getDarkMode" receives "1" or "0" as a string, and its reply is
        // only logged.
        int darkMode = isDarkMode ? 1 : 0;
        binding.webView.callHandler("getDarkMode", darkMode + "", this::logDarkMode);
    }

    /**
     * 打印暗黑模式的值
     */
    private void logDarkMode(String darkMode) {
        Logger2.info(TAG, "getDarkMode: " + darkMode);
    }


    /**
     * 重新记载页面
     */
    private void reloadPage() {

        // Without a direct URL there is nothing to retry. loadFailed is cleared first so the next
        // onPageFinished shows the web view unless a new error arrives.
        if (TextUtils.isEmpty(viewModel.titleData.getValue())) {
            return;
        }
        loadFailed = false;
        binding.webView.loadUrl(viewModel.titleData.getValue());

    }


    /**
     * 返回上一个页面
     */
    private void goBackOrFinish() {
        // Back steps through the WebView's own history before leaving the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 点击下载按钮
     */

    private void onDownloadClick() {
        // From Android Q on, every click downloads again, with no permission check and no reuse of
        // tempFile. Below Q, either storage permission is enough, and an existing tempFile skips
        // the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadPolicyFile();
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            if (PermissionUtils.hasPermission(context, permissions[0]) || PermissionUtils.hasPermission(context, permissions[1])) {
                // 判断其中一个权限获取了就能下载文件了
                if (FileUtils.fileExists(tempFile)) {
                    launchSaveDialog(tempFile);
                } else {
                    downloadPolicyFile();
                }
            } else {
                // 申请外部存储权限
                PermissionUtils.createRequester(this).permissions(permissions).onResult((allGranted, grantedList, deniedList) ->
                        onStoragePermissionResult(permissions, allGranted, grantedList, deniedList));
            }
        }
    }


    /**
     * 下载PDF格式的隐私政策
     */
    private void downloadPolicyFile() {


        // The progress indicator stays until one of the two callbacks hides it.
        showProgress("");
        final String url = viewModel.messageData.getValue();
        fileName = FileUtils.getFileName(viewModel.messageData.getValue());
        // The file goes to the panel storage directory. On success it is remembered in tempFile
        // and the save dialog opens at once.
        FileDownloader.getInstance().download(this, url, StoragePaths.instance.getPanelDir(), fileName, new DownloadCallback() {
            @Override
            public void onFailure(Exception e) {
                hideProgress();
                Logger2.error(TAG, "下载失败:" + url);
                Logger2.error(TAG, e.getMessage());
            }

            @Override
            public void onSuccess(File file) {
                hideProgress();
                Logger2.debug(TAG, "临时文件保存路径:" + file.getAbsolutePath());
                tempFile = file;
                launchSaveDialog(tempFile);
            }
        });
    }

    private void launchSaveDialog(File sourceFile) {
        // 跳转到系统保存对话框
        Uri uri = Uri.fromFile(sourceFile);
        Intent createIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        createIntent.addCategory(Intent.CATEGORY_OPENABLE);
        createIntent.setType("application/pdf");
        createIntent.putExtra(Intent.EXTRA_TITLE, this.fileName); // 设置默认文件名
        createIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        startActivityForResult(createIntent, 101);
    }


    private void writeFileToUri(Uri uri) {
        try {
            // Opens the chosen document in "w" mode and copies the whole of tempFile in a single
            // write. Failures are only logged, so the user gets no message.
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());

            fileOutputStream.write(FileStreamWriter.readBytes(tempFile));
            fileOutputStream.close();
            pfd.close();
        } catch (FileNotFoundException e) {
            Logger2.error(e.getMessage());
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
    }

    private void onStoragePermissionResult(String[] permissions, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        Logger2.debug(TAG, "存储权限申请 ==> " + permissions + ", allGranted ==> " + allGranted);
        // Unlike the pre-check in onDownloadClick, which accepts either permission, this proceeds
        // only when every requested permission was granted. It always downloads afresh and does
        // not reuse tempFile.
        if (allGranted) { // 权限申请成功
            // 下载PDF格式的政策
            downloadPolicyFile();
        } else {
            Logger2.debug(TAG, "存储权限申请失败");
        }
    }


    private void handleFinishEvent(Boolean flag) {
        // Null and false are both ignored; only true closes the screen.
        if (flag == null) {
            return;
        }
        if (flag) {
            finish();
        }
    }

    private void handleTermBean(PrivacyServiceTermBean bean) {
        bridgeHelper.loadPrivacyUrl(bean);
    }

    private void handlePermissionList(List list) {
        bridgeHelper.showPrivacyHistory(this, list);
    }

    private void clearWebView() {
        // Drops the back history and the cache, including disk files (true), then blanks the page
        // and asks the WebView to release memory.
        binding.webView.clearHistory();
        binding.webView.clearCache(true);
        binding.webView.loadUrl("about:blank");
        binding.webView.freeMemory();
    }
}
