/*
 * Shows sharing for one device or a group. It renders a share QR code, lists the people the device
 * is shared with, lets the user delete a share, and can generate a Matter pairing QR code.
 * initData builds the list. It picks the device path or the group path by whether
 * viewModel.groupId is empty, and the same check recurs in every refresh, retry and delete
 * handler. observeData routes each view-model LiveData to one handler. Both QR handlers draw a
 * bitmap and save it as a JPEG in app storage. They keep its content URI in shareImageUri for the
 * title bar's share button. The viewModel.busy flag is set here before a Matter request and
 * cleared when the result arrives.
 */
package com.galrenex.business.device.share;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.toast.ToastUtils2;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.device.share.adapter.SharePeopleAdapter;
import com.galrenex.business.device.share.bean.CreateShare;
import com.galrenex.business.device.share.bean.SharePerson;
import com.galrenex.business.device.share.databinding.QuecDeviceShareActivityBinding;
import com.galrenex.business.device.share.model.DeviceShareViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.basic.common.entity.QuecMatterInfo;
import com.galrenex.basic.common.entity.QuecMatterMeta;
import com.galrenex.sdk.matter.manager.MatterManager;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;

import util.BitmapUtils;
import com.galrenex.basic.common.utils.DensityUtils;

import qrcode.QrDialog;

import dialog.CommonDialog;

import ui.shadow.ShadowDrawable;

import listener.OnSingleClickListener;

import app.log.Logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared home page
 */
public class DeviceShareActivity extends QuecBaseVMActivity<QuecDeviceShareActivityBinding, DeviceShareViewModel> {

    /**
     * Created in initData; updateSharePersons and onDeleteItemClick use it without a null check,
     * so they depend on initData having run.
     */
    SharePeopleAdapter peopleAdapter = null; // Shared person list adapter
    /**
     * Assigned only inside the pull-to-refresh listener. List loads started before the first pull
     * therefore skip finishRefresh, and later ones end the last pulled layout's animation.
     */
    RefreshLayout refreshLayout = null; // Refresh control
    /**
     * A new CommonDialog replaces this on every delete tap, so both dismiss paths act on the most
     * recently shown dialog.
     */
    CommonDialog deleteDialog = null; // Delete dialog box
    /**
     * Replaced each time a QR bitmap is saved and turned into a content URI. It stays null until
     * the first save succeeds, and while null the share button does nothing.
     */
    Uri shareImageUri = null; // share QR code picture uri
    /**
     * Built in setupLoadMore from initView. showLoadingDialog dereferences it without a check.
     */
    private QrDialog qrDialog; // Matter QR code dialog

    @NonNull
    @Override
    protected Class<DeviceShareViewModel> getViewModelClass() {
        return DeviceShareViewModel.class;
    }

    /**
     * Return key
     *
     * @param view
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Load shared characters
     *
     * @param list
     */
    private void updateSharePersons(List<SharePerson> list) {
        // A non-empty list replaces the rows. An empty list installs a fresh empty list so the
        // empty view set in initData appears. A null list leaves the current rows untouched.
        if (null != list && list.size() > 0) {
            peopleAdapter.setNewInstance(null);
            peopleAdapter.setList(list);
            peopleAdapter.notifyDataSetChanged();
        } else if (null != list && list.size() == 0) {
            peopleAdapter.setNewInstance(null);
            peopleAdapter.setList(new ArrayList<>());
            peopleAdapter.notifyDataSetChanged();
        }
        // Runs for null lists too, so a pull-to-refresh spinner stops whatever the result.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Share QR code pictures
     *
     * @param uri
     */
    private void shareImage(Uri uri) {
        // With a null uri the intent carries no stream and no MIME type; the only caller passes a
        // non-null uri.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (uri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
        }
        // Below Android 11 the read grant rides on the share intent as a flag. From Android 11 on,
        // the same flag is set before the chooser is created, so the chooser carries it to the
        // chosen target only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Read only permission to this URI
            startActivity(Intent.createChooser(shareIntent, getString(R.string.quec_device_share)));
        } else {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Read only permission to this URI
            Intent intent = Intent.createChooser(shareIntent, getString(R.string.quec_device_share));
            startActivity(intent);
        }
    }

    /**
     * RecyclerView item delete icon click
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onDeleteItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete icon is registered as a child click view, and the id check keeps other
        // child views out. position indexes straight into the adapter's current data.
        if (view.getId() == R.id.iv_item_delete) {
            SharePerson sharePerson = (SharePerson) adapter.getData().get(position);
            System.out.println("item-:" + sharePerson.getShareCode());
            showDeleteConfirmDialog(sharePerson.getShareCode());
        }
    }

    /**
     * Relies on showDeleteConfirmDialog having assigned deleteDialog.
     */
    private void dismissDeleteDialog() {
        deleteDialog.dismiss();
    }

    @NonNull
    @Override
    public QuecDeviceShareActivityBinding createBinding() {
        return QuecDeviceShareActivityBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        // The branches below read viewModel.groupId and viewModel.deviceName, so the intent is
        // handed over before them.
        Intent intent = getIntent();
        viewModel.initFromIntent(intent);

        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this)); // Set up a vertical list
        peopleAdapter = new SharePeopleAdapter(this, new ArrayList<>());
        binding.recyclerList.setAdapter(peopleAdapter); // set up an adapter
        // The empty-view layout is chosen once from the dark-mode state at setup time.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            peopleAdapter.setEmptyView(R.layout.quec_device_share_empty_view_dark);
        } else {
            peopleAdapter.setEmptyView(R.layout.quec_device_share_empty_view);
        }
        peopleAdapter.addChildClickViewIds(R.id.iv_item_delete); // Delete icon
        peopleAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onDeleteItemClick(adapter, view, position)); // Delete the icon click event
        // An empty or null groupId means a single device. The share is built locally and people
        // are loaded per device. Otherwise the group share and group list are requested.
        if (TextUtils.isEmpty(viewModel.groupId)) {
            createShareCode();
            viewModel.loadSharePersonsByDevice();
        } else {
            // Group sharing: create the group share first
            viewModel.createGroupShare();
            viewModel.loadSharePersons();
        }
        binding.tvDeviceName.setText(viewModel.deviceName);

        // Initialize the pull-to-refresh
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        // Stores the pulled layout so updateSharePersons can end its refresh animation when data
        // arrives.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                refreshLayout = layout;
                if (TextUtils.isEmpty(viewModel.groupId)) {
                    viewModel.loadSharePersonsByDevice();
                } else {
                    viewModel.loadSharePersons();
                }
            }
        });

    }

    @Override
    public void observeData() {

        // Each observer is tied to this activity's lifecycle, so updates stop after it is
        // destroyed.
        viewModel.matterEnabled.observe(this, enabled -> setPlaceholderVisible(enabled));
        viewModel.shareInfo.observe(this, info -> onMatterInfoChanged(info));
        viewModel.shareLink.observe(this, url -> showShareQrCode(url));
        viewModel.operationResult.observe(this, result -> onShareStatusChanged(result));
        viewModel.sharePersons.observe(this, persons -> updateSharePersons(persons));
        viewModel.qrCodeContent.observe(this, qrCode -> onMatterQrGenerated(qrCode));
    }

    private void setPlaceholderVisible(Boolean visible) {
        if (visible) {
            binding.rlMatter.setVisibility(View.VISIBLE);
        } else {
            binding.rlMatter.setVisibility(View.GONE);
        }
    }

    private void onShareStatusChanged(String result) {
        // Only the exact string "success" triggers a list reload; any other value is ignored.
        if (result.equals("success")) {
            if (!TextUtils.isEmpty(viewModel.groupId)) {
                viewModel.loadSharePersons();
            } else {
                viewModel.loadSharePersonsByDevice();
            }
        }
    }

    private void showShareQrCode(String shareCodeContent) {
        System.out.println("share code--:" + shareCodeContent);
        if (!TextUtils.isEmpty(shareCodeContent)) {
            // 172 dp becomes a square pixel size. For example, at density 3.0 it is 516 px, so the
            // bitmap is 516 by 516.
            int w = DensityUtils.dpToPxRounded(this, 172.0F);
            Bitmap qrBitmap = BitmapUtils.createQrCode(shareCodeContent, w, w);
            binding.ivQrCode.setImageBitmap(qrBitmap); // Generate QR code
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                // The file is named by the current second, so two saves within the same second
                // write to the same file.
                String fileName = dateFormat.format(new Date());

                File directory = new File(getFilesDir(), "createShareCode");
                if (!directory.exists()) {
                    directory.mkdirs(); // create directory
                }
                File file = new File(directory, fileName + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // JPEG at quality 90 into the buffered stream; flush and close push the bytes to
                // disk before the URI is built.
                qrBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
                bos.close();
                // The authority is the package name plus ".provider". getUriForFile throws if no
                // FileProvider with that authority covers this directory, and the catch below then
                // leaves the previous URI in place.
                shareImageUri = FileProvider.getUriForFile(this, getPackageNameForProvider(this) + ".provider",
                        file);
            } catch (Exception e) {
                // Any write or URI failure is only printed. The QR stays visible, but sharing
                // sends the previous image or nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setErrorVisible(boolean visible) {
        // Keeps the base class's error handling, then toggles this screen's own error view to
        // match.
        super.setErrorVisible(visible);
        if (visible) {
            binding.shareDeviceErrorView.setVisibility(View.VISIBLE);
        } else {
            binding.shareDeviceErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up this app's own package through PackageManager and returns an empty string if that
     * fails, which would give the authority ".provider".
     */
    public String getPackageNameForProvider(Context context) {
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Add a shadow to the bottom layout area, 8dp,#0F000000
        ShadowDrawable.apply(binding.layoutOut, Color.parseColor("#ffffff"), 8,
                Color.parseColor("#0F000000"), 8, 0, 3);
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            binding.titleBar.setLeftImage(R.mipmap.quec_back_arrow_dark);
            binding.titleBar.setRightImage(R.mipmap.quec_device_share_shared_dark);
        } else {
            binding.titleBar.setRightImage(R.mipmap.quec_device_share_shared);
            binding.titleBar.setLeftImage(R.mipmap.quec_back_arrow);
        }
        binding.titleBar.setOnLeftClickListener(view -> onBackClicked(view));
        binding.titleBar.setOnRightClickListener(view -> onSharePictureClick(view));
        binding.titleBar.showRightImage();
        // Only re-creates the share (device or group); it does not reload the people list itself.
        binding.tvRefresh.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (TextUtils.isEmpty(viewModel.groupId)) {
                    createShareCode();
                } else {
                    viewModel.createGroupShare();
                }
            }
        });

        binding.shareDeviceErrorView.setOnErrorViewListener(new QuecErrorView.ErrorViewListener() {
            @Override
            public void onRetry() {
                // Retry repeats both steps of the initial load: create the share, then load the
                // list.
                if (TextUtils.isEmpty(viewModel.groupId)) {
                    createShareCode();
                    viewModel.loadSharePersonsByDevice();
                } else {
                    viewModel.createGroupShare();
                    viewModel.loadSharePersons();
                }
            }
        });

        // 两个条件中其中一个即可
        binding.rlMatter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                WifiManager wifiManager =
                        (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Fails with a toast when both online flags are false, or when Wi-Fi is off. For
                // example, a Matter status showing offline while viewModel.online is true and
                // Wi-Fi is on still proceeds. Otherwise loading is shown and busy is set before
                // the request.
                if ((!viewModel.matterInfo.onlineStatus.isOnline && !viewModel.online) ||
                        !wifiManager.isWifiEnabled()) {
                    ToastUtils2.showToast(R.string.quec_device_share_matter_fail);
                } else {
                    setLoading(true);
                    viewModel.busy = true;
                    viewModel.generateQrCode(activity);
                }
            }
        });

        setupLoadMore();
    }

    private void setupLoadMore() {
        qrDialog = new QrDialog(activity);
        qrDialog.setOnGenerateListener(new QrDialog.OnGenerateListener() {
            @Override
            public void onGenerate() {
                // Ignores regenerate taps while a request is pending; busy is cleared in
                // onMatterQrGenerated.
                if (viewModel.busy) return;
                viewModel.busy = true;
                viewModel.generateQrCode(activity);
            }
        });
    }

    private void onSharePictureClick(View view) {
        Logger2.info("sharePicture");
        // Nothing happens until a QR image has been saved and its URI stored.
        if (shareImageUri != null) {
            shareImage(shareImageUri);
        }
    }

    private void deleteSharePerson(String code) {
        //删除功能
        deleteDialog.dismiss();
        if (TextUtils.isEmpty(viewModel.groupId)) {
            viewModel.cancelShare(code);
        } else {
            viewModel.deleteShare(code);
        }
    }

    private void onMatterQrGenerated(String qrCode) {
        // busy and loading are reset whatever the result, so an empty code still allows another
        // attempt.
        viewModel.busy = false;
        setLoading(false);

        if (!TextUtils.isEmpty(qrCode)) {
            // The dialog opens first and receives the bitmap below. The same bitmap also replaces
            // the main QR image and the saved share file, so the share button then sends the
            // Matter code.
            showLoadingDialog(true);
            int w = DensityUtils.dpToPxRounded(this, 172.0F);
            Bitmap qrBitmap = BitmapUtils.createQrCode(qrCode, w, w);
            binding.ivQrCode.setImageBitmap(qrBitmap); // Generate QR code
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String fileName = dateFormat.format(new Date());

                File directory = new File(getFilesDir(), "createShareCode");
                if (!directory.exists()) {
                    directory.mkdirs(); // create directory
                }
                File file = new File(directory, fileName + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                qrBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
                bos.close();
                shareImageUri = FileProvider.getUriForFile(this, getPackageNameForProvider(this) + ".provider", file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (qrDialog != null) {
                qrDialog.setBitmap(qrBitmap);
            }
        } else {
            // An empty or null code counts as failure and shows the same toast as the offline
            // check.
            ToastUtils2.showToast(R.string.quec_device_share_matter_fail);
        }
    }

    private void createShareCode() {
        // Create a device share (non-group)
        // Expiration time: 30 minutes from now
        long time = new Date().getTime() + 1000 * 60 * 30;
        CreateShare createShare = new CreateShare(time, viewModel.productKey, viewModel.deviceKey,
                1, 0L);
        viewModel.createShare(createShare);
    }

    private void onMatterInfoChanged(QuecMatterMeta matterInfo) {
        // Null updates are ignored. A non-null value must be a QuecMatterInfo or the cast throws.
        // Its catList is then pushed to MatterManager.
        if (matterInfo == null) return;
        viewModel.matterInfo = (QuecMatterInfo) matterInfo;
        MatterManager.getInstance().updateNoc(viewModel.matterInfo.catList);
    }

    // Shows or hides the QR code dialog
    private void showLoadingDialog(boolean isShow) {
        // Each branch checks the current state first, so repeated show or hide calls do nothing
        // extra.
        if (isShow) {
            if (!qrDialog.isShowing())
                qrDialog.show();
        } else {
            if (qrDialog.isShowing())
                qrDialog.cancel();
        }
    }

    /**
     * Display delete confirmation dialog
     *
     * @param shareCode
     */
    private void showDeleteConfirmDialog(String shareCode) {
        // 1、Create delete dialog instance
        deleteDialog = new CommonDialog(this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        // The share code is captured by the confirm callback, so the deletion targets the row that
        // was tapped.
        deleteDialog.setMessageText(getResources().getString(R.string.quec_device_share_delete_alert));
        deleteDialog.setYesButtonWithColor(getResources().getString(com.galrenex.ui.config.R.string.quec_delete),
                getResources().getColor(com.galrenex.ui.config.R.color.M0), () -> deleteSharePerson(shareCode));


        deleteDialog.setNoButton(getResources().getString(com.galrenex.ui.config.R.string.quec_key_cancel),
                () -> dismissDeleteDialog());
        deleteDialog.show();
        // The title visibility is set after show() on the displayed dialog.
        deleteDialog.setTitleVisibility(1);
    }

    @Override
    public boolean isSwipeBackEnabled(){
        // Swipe-back is turned off; leaving goes through the title bar's back button or finish().
        return false;
    }
}
