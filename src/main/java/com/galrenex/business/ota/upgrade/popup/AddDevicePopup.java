/*
 * Shows a bottom popup that pages through devices from the view model, lets the user tick them,
 * and passes the ticked ones to the view model. onViewCreated binds the layout, sets up the
 * adapter and the refresh and load-more listeners, and subscribes to the view model's page
 * LiveData. setExcludedDevices starts the first load. Each response goes through onDataLoaded,
 * which merges it into deviceList, drops excluded devices, and redraws the list and the confirm
 * count. pageIndex is shared by the listeners and the response handling.
 */
package com.galrenex.business.ota.upgrade.popup;

import refreshutil.RefreshLayoutHelper;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.OnSingleClickListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.business.ota.upgrade.R;
import com.galrenex.business.ota.upgrade.adapter.UpgradeDeviceAddAdapter;
import com.galrenex.business.ota.upgrade.bean.AutoUpgradeModel;
import com.galrenex.business.ota.upgrade.bean.UpgradeDevice;
import com.galrenex.business.ota.upgrade.databinding.QuecOtaUpgradeBottomDialogBinding;
import com.galrenex.business.ota.upgrade.ui.autoUpgrade.AutoUpgradeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class AddDevicePopup extends BasePopupWindow {

    private QuecOtaUpgradeBottomDialogBinding binding;
    private UpgradeDeviceAddAdapter adapter;
    private FragmentActivity activity;
    /**
     * pageIndex is 1-based. Load-more raises it before the request, and a null response lowers it
     * again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The adapter shows this same list, so adapter positions index it directly. Each model's check
     * flag is the selection state.
     */
    private List<AutoUpgradeModel> deviceList = new ArrayList<>();
    /**
     * These devices are matched against loaded models by device key plus product key.
     */
    private List<UpgradeDevice> excludedDevices = new ArrayList<>();
    private AutoUpgradeViewModel viewModel;

    public AddDevicePopup(FragmentActivity activity, AutoUpgradeViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;
        setContentView(R.layout.quec_ota_upgrade_bottom_dialog);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // bind throws if the layout lacks any required view, so the views are only set up after it
        // succeeds.
        binding = QuecOtaUpgradeBottomDialogBinding.bind(contentView);
        initViews();
        bindListeners();
    }

    private void initViews() {
        adapter = new UpgradeDeviceAddAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The lambda parameter named adapter shadows the field, so notifyItemChanged goes to the
        // adapter that raised the click.
        adapter.setOnItemClickListener((adapter, view, position) -> toggleItemCheck(adapter, view, position));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                viewModel.loadAutoUpgradePage(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                viewModel.loadAutoUpgradePage(pageIndex, pageSize);
            }
        });
    }

    private void toggleItemCheck(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes deviceList directly, which relies on setList having been given this
        // list.
        boolean isCheck = deviceList.get(position).isCheck();
        deviceList.get(position).setCheck(!isCheck);
        adapter.notifyItemChanged(position);
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        int size = getCheckedDevices().size();
        // With three ticked models, the label reads as the confirm string followed by "(3)".
        // Locale.US keeps the digits ASCII.
        binding.sureView.setText(String.format(Locale.US, "%s(%d)", activity.getString(R.string.quec_ota_conform), size));
    }

    private void handlePageResponse(QuecPageResponse response) {
        // The loading indicator is finished before the null check, so it also stops when a
        // response is null.
        RefreshLayoutHelper.finishLoading(binding.refreshLayout);
        if (response == null) {
            // If a load-more from page 2 to page 3 returns null, pageIndex goes back to 2 and the
            // next load-more asks for page 3 again. Page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        if (response.isFirstPage()) {
            // A first page replaces the list reference, which discards earlier tick states. Later
            // pages are appended.
            deviceList = response.getList();
        } else {
            deviceList.addAll(response.getList());
        }
        if(!response.hasMore()){
            RefreshLayoutHelper.setNoMoreData(binding.refreshLayout);
        }
        // Drop devices that were passed in as excluded
        if (excludedDevices.size() > 0) {
            // The filter runs over the whole accumulated list on every response. At most one model
            // is removed per excluded device. The break is needed because continuing the for-each
            // after remove would throw ConcurrentModificationException.
            for (UpgradeDevice upgradeDevice : excludedDevices) {
                for (AutoUpgradeModel autoUpgradeModel : deviceList) {
                    if (TextUtils.equals(upgradeDevice.getDk(), autoUpgradeModel.getDeviceKey())
                            && TextUtils.equals(upgradeDevice.getPk(), autoUpgradeModel.getProductKey())) {
                        deviceList.remove(autoUpgradeModel);
                        break;
                    }
                }
            }
        }
        adapter.setList(deviceList);
        updateConfirmButton();
    }

    /**
     * Builds a new list on each call, in display order, so the button count and the confirm action
     * always reflect the current flags.
     */
    private List<AutoUpgradeModel> getCheckedDevices() {
        List<AutoUpgradeModel> dataList = new ArrayList<>();
        for (AutoUpgradeModel model : deviceList) {
            if (model.isCheck()) {
                dataList.add(model);
            }
        }
        return dataList;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void bindListeners() {
        binding.cancelView.setOnClickListener(v -> onCancelClick(v));
        binding.sureView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only passes the ticked models to the view model; the popup is not dismissed
                // here.
                viewModel.addDevices(getCheckedDevices());
            }
        });
        // The observer is tied to the activity's lifecycle, not the popup's, which is why
        // onDataLoaded checks isShowing.
        viewModel.autoUpgradePageLiveData.observe(activity, pageResponse -> onDataLoaded(pageResponse));
    }

    public void setExcludedDevices(List<UpgradeDevice> excludedDevices) {
        // A null argument keeps the previous exclusions, which start out empty. The load uses the
        // current pageIndex, which is 1 on the first call.
        if (excludedDevices != null) {
            this.excludedDevices = excludedDevices;
        }
        viewModel.loadAutoUpgradePage(pageIndex, pageSize);
    }

    private void onDataLoaded(QuecPageResponse response) {
        // A response that arrives while the popup is hidden is dropped. In that case the indicator
        // is not finished and pageIndex is not rolled back.
        if (!isShowing()) {
            return;
        }
        handlePageResponse(response);
    }

}
