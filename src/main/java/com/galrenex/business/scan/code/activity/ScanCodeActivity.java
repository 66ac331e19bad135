/*
 * Scans codes from the camera or from a picked image and sends the text on to device adding,
 * share-code adding or Matter adding. The camera preview starts on each resume once the camera
 * permission is granted, and it stops on pause. Every result, from the camera or the album, enters
 * onScanResultCallback. That method turns analysis off, then either hands the text to the handler
 * from DeviceNavigator or sorts it in handleScanText. Analysis is turned back on only when the
 * user cancels the error popup, and each successful route finishes the activity.
 */
package com.galrenex.business.scan.code.activity;

import com.galrenex.business.scan.code.R;

import scanutils.ScanCodeTypes;
import scanutils.BitmapUtils;

import smartconfig.SmartConfigManager;

import permission.PermissionUtils;

import picture.engine.GlideImageEngine;

import registry.MatterCallback;
import registry.ServiceLocator;

import scanresult.DeviceNavigator;
import scanresult.ScanResultHandler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.ResolutionCameraConfig;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrenex.basic.common.utils.StatusBarUtils;
import app.toast.ToastUtils2;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.scan.code.databinding.QuecScanCodeActivityBinding;
import com.galrenex.business.scan.code.popup.DefaultScanErrorPopup;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeActivity extends QuecBaseVMActivity<QuecScanCodeActivityBinding, QuecBaseViewModel> implements CameraScan.OnScanResultCallback {

    /**
     * Handler from DeviceNavigator. When it is non-null it receives every scan result, and the
     * built-in sorting in handleScanText is skipped.
     */
    private ScanResultHandler resultCallback;
    /**
     * Created on the first error and reused afterwards, so the activity holds at most one popup.
     */
    private DefaultScanErrorPopup errorPopup;
    /**
     * Built once in initCameraScan. The permission result starts it, pause stops it and destroy
     * releases it.
     */
    private CameraScan cameraScan;
    @NonNull
    @Override
    protected Class<QuecBaseViewModel> getViewModelClass() {
        return QuecBaseViewModel.class;
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        // Makes the status bar transparent over the camera preview and applies the light status
        // bar style.
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    public void observeData() {
        // Close finishes the screen; album opens the image picker.
        binding.imgClose.setOnClickListener(this::onCloseClick);
        binding.imgAlbum.setOnClickListener(this::onAlbumClick);

    }

    private void openGallery2() {
        // Picks a single image. The request code 274 must match the check in onActivityResult.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance()).setMaxSelectNum(1)
                .forResult(274);
    }


    private void onAlbumClick(View view) {
        openGallery2();
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks. The selection list is copied into a new
        // ArrayList before it is read.
        if (resultCode == Activity.RESULT_OK && requestCode == 274) {
            List<LocalMedia> list = new ArrayList<>(PictureSelector.obtainSelectorList(data));
            if (!list.isEmpty()) {
                LocalMedia localMedia = list.get(0);
                // Only the first item is decoded, which matches the picker's limit of one.
                decodeImageUri(localMedia.getPath());
            } else {
                // An empty selection that still comes back as RESULT_OK shows the not-found toast
                // instead of decoding.
                ToastUtils2.showToast(getBaseContext(), getString(R.string.quec_unfind_picture));
            }
        }
    }

    private void decodeImageUri(String path) {
        // Bitmap loading and decoding run on a worker thread. The text is handed back through
        // runOnUiThread because the handlers open screens and popups.
        ThreadUtils.execute(() -> {
            Bitmap bitmap = BitmapUtils.getBitmapFromUri(this, Uri.parse(path));
            // The text may be null or empty when no code is found. On the built-in path this leads
            // to the error popup.
            String result = CodeUtils.parseCode(bitmap);
            runOnUiThread(() -> handleDecodedText(result));
        });
    }

    private void handleDecodedText(String url) {
        // Wraps the text in a ZXing Result with no raw bytes, points or format, so album results
        // go down the same path as camera results.
        Result result = new Result(url, null, null, null);
        onScanResultCallback(result);
    }


    @Override
    protected void onDestroy() {
        // Releases the camera before the base class tears the activity down.
        cameraScan.release();
        super.onDestroy();
    }

    @NonNull
    @Override
    public QuecScanCodeActivityBinding createBinding() {
        return QuecScanCodeActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The handler is fetched before the camera is built, so the first result already sees
        // whether a handler is set.
        resultCallback = DeviceNavigator.getInstance().createScanHandler();
        initCameraScan();
    }

    private void onCameraPermissionResult(boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        // The preview starts only if all requested permissions, here just CAMERA, were granted.
        // Otherwise a toast asks the user to enable it.
        if (isAllGranted) {
            startCameraPreview();
        } else {
            ToastUtils2.showToast(getBaseContext(), getString(R.string.quec_please_open_camera_permission));
        }
    }

    private void checkCameraPermission() {
        // request permissions
        PermissionUtils.createRequester(this)
                .permissions(Manifest.permission.CAMERA)
                .onResult(this::onCameraPermissionResult);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera stops on every pause and comes back through the permission check on resume.
        cameraScan.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks or requests the camera permission on each resume; a grant is what starts the
        // preview.
        checkCameraPermission();
    }

    @Override
    public void initData() {
    }

    private void handleScanText(String text) {
        // Checks run in order: device code, share code, Matter code, and anything else shows the
        // error popup.
        if (ScanCodeTypes.isDeviceCode(text)) {
            // A device code must split on & into exactly three parts. The first two parts lose
            // their first three characters, so aaaP1&bbbD1&ccc passes P1 and D1.
            String[] split = text.split("&");
            if (split.length == 3) {
                //跳转设备添加
                SmartConfigManager.getInstance().openDeviceAdd(context, split[0].substring(3), split[1].substring(3));
                finish();
            }
        } else if (ScanCodeTypes.isShareCode(text)) {
            SmartConfigManager.getInstance().openShareCodeAdd(context, text);
            finish();
        } else if (ScanCodeTypes.isMatterCode(text)) {
            //是matter设备吗
            boolean isSupport = ServiceLocator.get(MatterCallback.class).isSupported();
            if (isSupport) {
                SmartConfigManager.getInstance().openMatterAdd(context, text);
                finish();
            } else {
                showScanErrorPopup();
            }
        } else {
            showScanErrorPopup();
        }
    }

    private void startCameraPreview() {
        cameraScan.startCamera();
    }

    @Override
    public void onScanResultFailure() {
        CameraScan.OnScanResultCallback.super.onScanResultFailure();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Turns analysis off first, so the camera delivers no further results while this one is
        // handled.
        cameraScan.setAnalyzeImage(false);
        if (null != resultCallback) {
            // The handler's return value goes straight back to the scanner.
            return resultCallback.handle(result.getText());
        } else {
            // Null or empty text goes to the error popup, and this branch returns true in every
            // case.
            if (result == null || TextUtils.isEmpty(result.getText())) {
                showScanErrorPopup();
                return true;
            }
            String text = result.getText();
            handleScanText(text);
            return true;
        }
    }

    private void initCameraScan() {
        DecodeConfig config = new DecodeConfig();
        // Decodes all formats, vertical codes and codes with inverted luminance. Full-area scan is
        // off, so the 0.8 area ratio applies.
        config.setHints(DecodeFormatManager.ALL_HINTS)
                .setSupportVerticalCode(true)//设置是否支持扫垂直角度的条码
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.8f)
                .setFullAreaScan(false);
        cameraScan = new DefaultCameraScan(this, binding.previewView);
        // Turns on beep, vibration, auto zoom and touch zoom, with this activity as the result
        // callback. Analysis starts enabled, but no frames arrive until startCamera runs after the
        // permission check.
        cameraScan.setPlayBeep(true)
                .setVibrate(true)
                .setCameraConfig(new ResolutionCameraConfig(this))
                .setNeedAutoZoom(true)
                .setNeedTouchZoom(true)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(config))
                .setAnalyzeImage(true);
    }

    private void showScanErrorPopup() {
        if (errorPopup == null) {
            errorPopup = new DefaultScanErrorPopup(this);
            errorPopup.setPopupGravity(Gravity.CENTER);
            errorPopup.setOnScanErrorListener(new DefaultScanErrorPopup.ScanErrorListener() {
                @Override
                public void onCancel() {
                    // Dismisses the popup and turns analysis back on; this is the only place
                    // scanning resumes after a result.
                    errorPopup.dismiss();
                    cameraScan.setAnalyzeImage(true);
                }

                @Override
                public void onConfirm() {
                    // Confirm closes the scan screen.
                    finish();
                }
            });
        }
        // Prevents repeated failures from showing the same popup a second time while it is open.
        if (!errorPopup.isShowing()) {
            errorPopup.showPopupWindow();
        }
    }


}
