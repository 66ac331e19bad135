/*
 * Shows three permission rows (location, camera, photo album), each with a status label saying
 * whether the permission is granted, and tapping any row opens the app's system settings page.
 * initData creates the adapter over the shared permissionList. loadPermissions uses that adapter:
 * on every onResume it refills the same list and refreshes the adapter, so changes made in the
 * settings page appear on return.
 */
package com.galrenex.business.personal.center.activity;

import app.util.AppSettingsLauncher;

import ErrorToaster.ActivityHelper;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.adapter.PermissionListAdapter;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterSystemPermissionBinding;
import com.galrenex.business.personal.center.model.SystemPermissionModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.log.Logger2;

import permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionActivity extends QuecBaseVMActivity<QuecPersonalCenterSystemPermissionBinding, QuecBaseViewModel> {
    /**
     * Backing list handed to the adapter in initData; loadPermissions clears and refills this same
     * instance, so the adapter sees the new rows without being replaced.
     */
    private List<SystemPermissionModel> permissionList = new ArrayList<SystemPermissionModel>();
    PermissionListAdapter permissionAdapter;

    @Override
    @NonNull
    protected Class<QuecBaseViewModel> getViewModelClass() {
        return QuecBaseViewModel.class;
    }

    @Override
    public void initData() {
        binding.titleBar.setOnBackClickListener(this::onBackClick).apply();
        binding.permissionList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads its rows straight from permissionList, which is empty until
        // loadPermissions fills it.
        permissionAdapter = new PermissionListAdapter(0, permissionList);
        binding.permissionList.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every row, whatever its position, opens the same app settings screen; the user
                // grants or revokes there and onResume rebuilds the list.
                AppSettingsLauncher.openAppSettings(SystemPermissionActivity.this);
            }
        });
    }

    @NonNull
    @Override
    public QuecPersonalCenterSystemPermissionBinding createBinding() {
        return QuecPersonalCenterSystemPermissionBinding.inflate(getLayoutInflater());
    }

    /**
     * Scratch reference reused for each row as it is built; after loadPermissions returns it
     * points at the album row.
     */
    SystemPermissionModel currentModel;

    /**
     * Builds rows in a fixed order: location, camera, album. Each row's status is the "go open"
     * string when the permission is missing, otherwise the "open" string from the ui config
     * resources.
     */
    private void loadPermissions() {
        // Clearing first keeps rows from piling up, since this runs on every resume.
        permissionList.clear();

        //位置权限
        currentModel = new SystemPermissionModel();
        currentModel.setTitle(getResources().getString(R.string.quec_setting_permission_location));
        currentModel.setContent(getResources().getString(R.string.quec_setting_permission_location_des));
        if (isPermissionNotGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            currentModel.setIsOpen(getResources().getString(R.string.quec_message_go_open));
        } else {
            currentModel.setIsOpen(getResources().getString(com.galrenex.ui.config.R.string.quec_message_open));
        }
        permissionList.add(currentModel);

        //摄像头权限
        currentModel = new SystemPermissionModel();
        currentModel.setTitle(getResources().getString(R.string.quec_setting_permission_camera));
        currentModel.setContent(getResources().getString(R.string.quec_setting_permission_camera_des));
        if (isPermissionNotGranted(context, Manifest.permission.CAMERA)) {
            currentModel.setIsOpen(getResources().getString(R.string.quec_message_go_open));
        } else {
            currentModel.setIsOpen(getResources().getString(com.galrenex.ui.config.R.string.quec_message_open));
        }
        permissionList.add(currentModel);

        //相册权限
        currentModel = new SystemPermissionModel();
        currentModel.setTitle(getResources().getString(R.string.quec_setting_permission_album));
        currentModel.setContent(getResources().getString(R.string.quec_setting_permission_album_des));
        // Below Android 13 (TIRAMISU) the album row depends only on WRITE_EXTERNAL_STORAGE.
        boolean writePermission = isPermissionNotGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // From Android 13 the earlier result is overwritten: the row shows "go open" only when
        // both MANAGE_EXTERNAL_STORAGE and READ_MEDIA_IMAGES are missing, so either one granted
        // counts as open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isPermissionNotGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE) && isPermissionNotGranted(context, Manifest.permission.READ_MEDIA_IMAGES))
                writePermission = true;
            else
                writePermission = false;
        }
        if (writePermission) {
            currentModel.setIsOpen(getResources().getString(R.string.quec_message_go_open));
        } else {
            currentModel.setIsOpen(getResources().getString(com.galrenex.ui.config.R.string.quec_message_open));
        }
        permissionList.add(currentModel);
        // Full refresh, since any of the three rows may have changed.
        permissionAdapter.notifyDataSetChanged();
    }

    /**
     * Inverts PermissionUtils.hasPermission so the call sites read as "needs opening".
     */
    private boolean isPermissionNotGranted(Context context, String permission) {
        return !PermissionUtils.hasPermission(context, permission);
    }


    @Override
    protected void onResume() {
        // Rebuilding here makes a return from the settings screen show the new grant state.
        loadPermissions();
        super.onResume();

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only when the activity is recreated from saved state does it log and register itself
        // with ActivityHelper.
        if (savedInstanceState != null) {
            Logger2.error("");
            ActivityHelper.getInstance().attach(this);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void observeData() {

    }
}
