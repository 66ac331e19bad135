/*
 * Shows the user's devices as a paged two-column grid, loading either family and room devices or a
 * plain device list, as a home list, as search results, or as a picker that hands chosen devices
 * back to the host activity when secondItemCode is set. loadDevices sends page requests to the
 * view model, and both page LiveData streams come back through addDeviceList, which merges pages
 * into the shared devices list and refreshes the adapter. Long-pressing a row enters a
 * multi-select mode backed by menu and count-bar popups for rename, share and delete. The results
 * of those actions, EventBus events and OTA status callbacks all update the same devices list, so
 * adapter positions and indices into devices must stay in step.
 */
package com.galrenex.business.device.list.ui;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import popupapi.SelectedDeviceNumberListener;
import popupapi.BasePopup;
import popup.FamilyPopup;
import familymenu.MenuListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listener.OnSingleClickListener;

import devicemenu.DeviceMenuContract;
import devicemenu.DeviceMenuPopListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import refreshutil.RefreshLayoutHelper;

import scanresult.DeviceNavigator;

import deviceselect.DeviceSelectManager;

import group.GroupNavigator;

import dialog.CommonDialog;

import cache.CacheConfigManager;

import permission.service.PermissionManagerImpl;
import family.service.FamilyManager;
import registry.ServiceLocator;
import registry.MatterCallback;
import app.router.RouteManager;
import app.scene.SceneManager;
import app.log.Logger2;
import app.iot.IotChannelController;
import smartconfig.SmartConfigManager;
import ota.state.OtaStateModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.app.device.bean.DeviceChannelStateBean;
import com.galrenex.app.device.bean.RefreshUnbindDeviceEvent;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.basic.common.utils.ThreadUtils;
import app.toast.ToastUtils2;
import com.galrenex.basic.ui.popup.EditTextPopup;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.adapter.DeviceListAdapter;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.RefreshDeviceListEvent;
import com.galrenex.business.device.list.api.WindowPopEvent;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.list.databinding.QuecDeviceListFragmentBinding;
import com.galrenex.business.device.list.pop.AddDevicePopup;
import com.galrenex.business.device.list.pop.DeleteDevicePopup;
import com.galrenex.business.device.list.pop.DeviceSelectedPopup;
import com.galrenex.business.device.list.pop.DeviceUnbindTypePopup;
import com.galrenex.business.device.list.pop.OfflinePopup;
import com.galrenex.business.device.list.utils.DeviceCheckUtils;
import com.galrenex.business.device.list.viewmodel.DeviceListViewModel;
import com.galrenex.business.device.list.viewmodel.SharedViewModel;
import com.galrenex.business.family.api.event.SelectPageShowEvent;
import com.galrenex.business.family.api.model.FamilyDeviceModel;
import com.galrenex.business.family.api.model.FamilyModel;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.business.scene.api.event.SceneCommonRefreshEvent;
import com.galrenex.business.smart.config.api.AddDeviceEvent;
import com.galrenex.business.smart.config.api.OpenPanelEvent;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.group.bean.QuecGroupBasicInfoBean;
import com.galrenex.sdk.group.bean.QuecGroupBatchInfoBean;
import com.galrenex.sdk.group.bean.QuecGroupBatchResultBean;
import com.galrenex.sdk.group.bean.QuecGroupBean;
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean;
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel;
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class DeviceListFragment extends QuecBaseVMFragment<QuecDeviceListFragmentBinding, DeviceListViewModel> {


    /**
     * Family-mode menu popup, built once by initFamilyPopup and handed the live
     * selectedFamilyDevices list each time the selection changes.
     */
    private FamilyPopup deviceMenuPopup;
    /**
     * Non-family menu popup, built once by initGroupPopup; its rename, share and delete callbacks
     * each leave select mode before acting.
     */
    private DeviceMenuContract multiSelectPopup;
    /**
     * Exists only in pick mode (non-empty secondItemCode); shows the picked count, and its confirm
     * or cancel result goes to onSelectResult.
     */
    private DeviceSelectedPopup selectedPopup;


    /**
     * A null argument is replaced by an empty Bundle, so getArguments() is non-null in initData
     * and every key falls back to its default there.
     */
    public static DeviceListFragment newInstance(Bundle arguments) {
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        if (arguments == null) {
            arguments = new Bundle();
        }
        deviceListFragment.setArguments(arguments);
        return deviceListFragment;
    }

    /**
     * Passed as the page size on every load; load-more asks for the page after the one last
     * received.
     */
    private final int pageSize = 20; // 每页加载的设备数量
    private static final String TAG = "DeviceListFragment";
    private String uid;
    private String secondItemCode;
    private String pkList;
    private boolean isAssociation;
    /**
     * Cap on picked plus already-bound devices in pick mode; a missing or zero value becomes 5 in
     * initData when secondItemCode is set.
     */
    private int maxDeviceNum;
    /**
     * Devices already bound, parsed from the hasBindDeviceList argument; only their count is used,
     * and it counts toward maxDeviceNum.
     */
    private List<DeviceModel> boundDevices;

    /**
     * Set only by setEmptyViewVisible; loadDevices checks it to hide an empty view before each
     * request.
     */
    private boolean emptyViewShown;


    /**
     * Rows accumulated across pages. The adapter is always fed this list through replaceData, so
     * an index here is also the adapter position used by OTA, rename and status updates.
     */
    private final List<DeviceModel> devices = new ArrayList<>();
    /**
     * Same rows as devices but only filled in family mode; onGroupDeviceClick searches it by gdid.
     */
    private final List<FamilyDeviceModel> familyDevices = new ArrayList<>();
    /**
     * Null until the first family-mode selection or pick-mode tap; shared by reference with
     * deviceMenuPopup, so clearing it also clears the popup's view of the selection.
     */
    private List<FamilyDeviceModel> selectedFamilyDevices;
    /**
     * Non-family counterpart of selectedFamilyDevices; it must exist before initGroupPopup runs,
     * because the multi-select popup is created with this list.
     */
    private List<DeviceModel> selectedDevices;
    private DeviceListAdapter deviceAdapter;
    /**
     * Host activity captured in setupListeners; the offline popup and group-manage navigation use
     * it later.
     */
    private Activity activity;

    private CommonDialog groupDialog;
    private CommonDialog deleteInvalidDialog;
    // 失效设备删除弹框当前对应的设备
    private DeviceModel invalidDevice;
    private EditTextPopup editPopup;
    // 当前加载的页码
    private int pageNum = 1;

    private boolean isFromSearch = false; // 是否来自搜索页面
    private String searchKey = ""; // 搜索关键字
    private Set<String> deviceKeys = new HashSet<>();

    private FamilyModel family;
    private RoomModel room;
    /**
     * True by default or from the isShowGuideView argument; entering select mode or closing the
     * guide clears it, and leaving select mode restores it only outside search.
     */
    private boolean showGuide = true;

    private SharedViewModel sharedViewModel;
    /**
     * Maps deviceKey+productKey to the row position whose OTA info was already requested, so the
     * same position is not requested twice; it is cleared when page 1 arrives.
     */
    private HashMap<String, Integer> positionMap = new HashMap<>();
    /**
     * Assigned by both initGroupPopup and initFamilyPopup, so it holds whichever count bar was
     * created last.
     */
    private BasePopup selectedCountBar;

    private AddDevicePopup addDevicePopup;
    private DeleteDevicePopup deleteDevicePopup;
    private DeviceUnbindTypePopup unbindTypePopup;
    /**
     * Mirrors the last onFamilyModeClosed flag: true after a failed load, which makes the next
     * successful page call viewModel.refreshData before the flag is reset to false.
     */
    private boolean loading;

    /**
     * Help page URLs read from string resources in setupListeners; a guide card is shown for a URL
     * only when hasText accepts it.
     */
    private String appHelperUrl;
    private String familyHelperUrl;

    @Override
    protected @NonNull Class<DeviceListViewModel> getViewModelClass() {
        return DeviceListViewModel.class;
    }

    @Override
    public @NonNull QuecDeviceListFragmentBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return QuecDeviceListFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Taken from the host activity's ViewModelProvider, so this SharedViewModel instance is
        // shared with other components of the same activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        super.initData(savedInstanceState);
        initData();


        // Dark mode swaps in the dark variants of the guide backgrounds and the empty-list add
        // icon; the two branches set the same three views.
        boolean darkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (darkMode) {
            binding.newGuide.appIntroLayout.setBackgroundResource(R.mipmap.quec_app_intro_dark);
            binding.newGuide.homeIntroLayout.setBackgroundResource(R.mipmap.quec_app_intro_dark);
            binding.deviceListEmpty.emptyItem.ivAdd.setImageResource(R.mipmap.quec_add_device_icon_dark);
        } else {
            binding.newGuide.appIntroLayout.setBackgroundResource(R.mipmap.quec_app_intro);
            binding.newGuide.homeIntroLayout.setBackgroundResource(R.mipmap.quec_app_intro);
            binding.deviceListEmpty.emptyItem.ivAdd.setImageResource(R.mipmap.quec_add_device_icon);
        }
    }

    /**
     * Reads the launch arguments first, because the grid, adapter and pick-mode popup set up below
     * depend on secondItemCode, family and room.
     */
    private void initData() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            showGuide = arguments.getBoolean("isShowGuideView", true);
            arguments.getBoolean("open_menu");
            isFromSearch = arguments.getBoolean("is_from_search");
            searchKey = arguments.getString("key_search_data", "");
            family = (FamilyModel) arguments.getSerializable("key_family_info");
            // In family mode with no family in the arguments, the current family is used, so
            // family stays null only outside family mode or when none is current.
            if (viewModel.isFamilyMode() && family == null) {
                family = FamilyManager.getInstance().getCurrentFamily();
            }
            room = (RoomModel) arguments.getSerializable("key_room_info");
            isAssociation = arguments.getBoolean("isAssociation", false);
            pkList = arguments.getString("pkList", "");
            secondItemCode = arguments.getString("secondItemCode", "");
            maxDeviceNum = arguments.getInt("maxDeviceNum", 0);
            String hasBindDeviceList = arguments.getString("hasBindDeviceList", "");
            if (!TextUtils.isEmpty(hasBindDeviceList)) {
                boundDevices = GsonUtil.INSTANCE.fromJsonArray(hasBindDeviceList, DeviceModel.class);
            }
            // Example: secondItemCode "x" with no maxDeviceNum argument gives 0 here, which
            // becomes 5; an explicit positive value is kept.
            if (!TextUtils.isEmpty(secondItemCode) && maxDeviceNum == 0) {
                maxDeviceNum = 5;
            }
        }
        // The common scene strip is shown only on the list with no room; a room list keeps it GONE
        // and never attaches or refreshes it.
        binding.commonScene.setVisibility(View.GONE);
        if (room == null) {
            binding.commonScene.setVisibility(View.VISIBLE);
            SceneManager.getInstance()
                    .attachScene(getActivity(), binding.commonScene);
            SceneManager.getInstance()
                    .refreshScene(getActivity(), binding.commonScene);
        }
        binding.recyclerView.setAutoLoadMore(false); // 禁用自动加载更多
        binding.recyclerView.setSwipeItemMenuEnabled(false); // 禁用侧滑菜单
        // Two-column grid. requestOtaForVisible only works with a GridLayoutManager, so changing
        // this layout manager stops OTA requests.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        SmartItemDecoration itemDecoration = new SmartItemDecoration(requireContext(), 10, getContext().getResources().getColor(com.galrenex.ui.config.R.color.B1));
        binding.recyclerView.addItemDecoration(itemDecoration);
        // A non-empty secondItemCode turns on pick mode: the selection popup opens at once and the
        // adapter is built in its iot mode.
        boolean iotMode = false;
        if (!TextUtils.isEmpty(secondItemCode)) {
            showSelectPopup();
            iotMode = true;
        }
        deviceAdapter = new DeviceListAdapter(iotMode, family != null, room, true);
        binding.recyclerView.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setOnItemLongClickListener(this::onItemLongClick);
        binding.recyclerView.setAdapter(deviceAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Visible rows are read only once scrolling stops and no refresh or load-more is
                // running, so positions are not taken from a list that a pending page may still
                // replace.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (binding.refreshLayout.isRefreshing() || binding.refreshLayout.isLoading()) {
                        return;
                    }
                    requestOtaForVisible(binding.recyclerView.getLayoutManager());
                }
            }
        });
        // Auto load-more is off on both the recycler and the refresh layout, so a new page is
        // requested only by the load-more gesture, which calls loadDevices(3).
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setEnableOverScrollDrag(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新开始，加载第一页数据
                Logger2.debug(TAG, "onRefresh--:");
                // Pull-to-refresh also reloads the scene strip, but only on the list without a
                // room, matching initData.
                if (room == null) {
                    SceneManager.getInstance().refreshScene(getActivity(), binding.commonScene);
                }
                refreshList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadDevices(3);
            }
        });
    }

    private void showSelectPopup() {
        selectedPopup = new DeviceSelectedPopup(requireContext(), this::onSelectResult);
        selectedPopup.showPopupWindow();
    }

    /**
     * The result data is a Boolean: false means cancel and only finishes the activity, while true
     * validates the pick and returns it as a JSON string under "selected_device". An empty pick
     * still returns RESULT_OK, just without that key.
     */
    private void onSelectResult(QuecResult result) {
        if ((Boolean) result.getData()) {
            Bundle bundle = new Bundle();
            int size;
            if (viewModel.isFamilyMode()) {
                if (selectedFamilyDevices != null && selectedFamilyDevices.size() > 0) {
                    size = selectedFamilyDevices.size();
                    Logger2.debug(TAG, "family-num = " + size);
                    bundle.putString("selected_device", GsonUtil.INSTANCE.toJson2(selectedFamilyDevices));
                } else {
                    size = 0;
                }
            } else {
                if (selectedDevices != null && selectedDevices.size() > 0) {
                    size = selectedDevices.size();
                    Logger2.debug(TAG, "not-family-num = " + size);
                    bundle.putString("selected_device", GsonUtil.INSTANCE.toJson2(selectedDevices));
                } else {
                    size = 0;
                }
            }
            // Example: maxDeviceNum 5 with 3 bound devices and 3 picked gives 6 > 5, so a toast is
            // shown and the method returns before finishing, leaving the picker open.
            int boundCount = boundDevices != null ? boundDevices.size() : 0;
            if (size + boundCount > maxDeviceNum) {
                ToastUtils2.showTextToast(String.format(getString(R.string.quec_device_list_max_selected_num),
                        String.valueOf(maxDeviceNum)));
                return;
            }
            Logger2.debug(TAG, "data:" + bundle.getString("selected_device"));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            Activity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.setResult(Activity.RESULT_OK, intent);
            }
        }
        // Reached on cancel and on a valid confirm alike; only the over-limit case skips finishing
        // the host activity.
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * 更新通道的在线
     */
    public void updateChannelOnline(int onLineState, String channelId) {
        // Any positive state maps to 1 and anything else to 0. The channel id is
        // productKey_deviceKey; only a row whose state actually changes triggers a full adapter
        // refresh, and the loop stops there.
        int state = onLineState > 0 ? 1 : 0;
        List<DeviceModel> deviceModels = deviceAdapter.getData();
        for (QuecDeviceModel model : deviceModels) {
            String channelId1 = model.getProductKey() + "_" + model.getDeviceKey();
            if (channelId1.equals(channelId)) {
                if (model.getOnlineChannelState() != state) {
                    model.setOnlineChannelState(state);
                    deviceAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChannelOnlineState(DeviceChannelStateBean event) {
        if (event != null) {
            Logger2.info(TAG, "handleChannelOnlineState, event: " + event.getChannelId() + " : " + event.getOnLineState());
            List<DeviceModel> deviceModels = deviceAdapter.getData();
            if (deviceModels == null || deviceModels.isEmpty()) {
                Logger2.info(TAG, "deviceModels is null or empty");
                return;
            }
            // 更新设备在线状态
            updateChannelOnline(event.getOnLineState(), event.getChannelId());
        } else {
            Logger2.info(TAG, "handleChannelOnlineState, event is null");
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleOpenPanelEvent(OpenPanelEvent event) {
        Logger2.info(TAG, "== 发送来打开面板事件 ===");
        if (event == null) {
            return;
        }
        if (room != null) {
            Logger2.info(TAG, "非常用的设备列表, 不处理: " + room.getRoomName());
            return;
        }
        viewModel.loadDeviceInfo(event.getProductKey(), event.getDeviceKey());
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlerAddDeviceEvent(AddDeviceEvent event) {
        Logger2.info(TAG, "== 发送来添加设备成功事件 ===");
        refreshList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlerDeleteDeviceEvent(RefreshUnbindDeviceEvent refreshUnbindDeviceEvent) {
        Logger2.info(TAG, "== 发送来删除设备成功事件 === " + "handlerDeleteDeviceEvent");
        refreshList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlerRefreshSceneCommonEvent(SceneCommonRefreshEvent sceneCommonEvent) {
        Logger2.info(TAG, "== 发送来刷新常用场景列表事件 ===");
        // Sticky delivery can happen when no view is attached, so the scene strip is refreshed
        // only with both an activity and a binding.
        if (getActivity() != null && binding != null) {
            SceneManager.getInstance()
                    .refreshScene(getActivity(), binding.commonScene);
        }
    }

    private void initListeners() {
        binding.deviceListEmpty.container.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Role 3, the plain-member role named in the group dialog's comments, gets a toast
                // instead of the add-device popup.
                if (family != null && family.getMemberRole() == 3) {
                    ToastUtils2.showErrorToast(R.string.quec_family_role_unable_add_device);
                    return;
                }
                showAddDevicePopup();
            }
        });
        binding.deviceErrorView.setOnErrorViewListener(new QuecErrorView.ErrorViewListener() {
            @Override
            public void onRetry() {
                // Retry sets the view model's loading flag and then reloads page 1; a success
                // hides the error view through onFamilyModeClosed(false).
                viewModel.setLoading(true);
                refreshList();
            }
        });


        // Each guide card opens the shared web-view route with its help URL; the app and home
        // cards pass a blank title, and the three-item card passes the family guide title.
        binding.newGuide.appIntroLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Bundle params = new Bundle();
                params.putString("url", appHelperUrl);
                params.putString("webView_title", " ");
                RouteManager.getInstance().navigate(requireContext(), "quec_privacy_policyweb_view_activity", params);
            }
        });
        binding.newGuide.homeIntroLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Bundle params = new Bundle();
                params.putString("url", familyHelperUrl);
                params.putString("webView_title", " ");
                RouteManager.getInstance().navigate(requireContext(), "quec_privacy_policyweb_view_activity", params);
            }
        });
        binding.newGuide.threeItemLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Bundle params = new Bundle();
                params.putString("url", familyHelperUrl);
                params.putString("webView_title", requireContext().getResources().getString(R.string.quec_home_family_guide_title));
                RouteManager.getInstance().navigate(requireContext(), "quec_privacy_policyweb_view_activity", params);
            }
        });

        // 设置验证提示点击事件
        binding.verifyHint.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                // Only the BLE-bound rows that viewModel.filterBleBindDevices picks from devices
                // are passed on, and whatever the check returns, the list reloads from page 1.
                SmartConfigManager.getInstance().jumpToDeviceSelect(DeviceListFragment.this.getActivity(), viewModel.filterBleBindDevices(devices), this::onCheckResult);
            }


            private void onCheckResult(QuecResult quecResult) {
                refreshList();
            }
        });

        binding.verifyClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Closing the hint only tells the view model; the view itself is hidden when the
                // view model reports a count of 0 through updateVerifyCount.
                viewModel.hideVerifyHint();
            }
        });

    }

    /**
     * A new popup is built on every call. The primary action opens the add-device flow, and the
     * secondary one opens device search with mode 1; each dismisses the popup first.
     */
    private void showAddDevicePopup() {
        addDevicePopup = new AddDevicePopup(getContext());
        addDevicePopup.setListener(new AddDevicePopup.AddDevicePopupListener() {
            @Override
            public void onPrimaryClick() {
                addDevicePopup.dismiss();
                DeviceNavigator.getInstance().openAddDevice(getContext(), null, null);
            }

            @Override
            public void onSecondaryClick() {
                addDevicePopup.dismiss();
                SmartConfigManager.getInstance().jumpToDeviceSearch(getContext(), 1);
            }
        });
        if (!addDevicePopup.isShowing()) {
            addDevicePopup.showPopupWindow();
        }
    }

    private void checkVisibleRange() {
        // Called through a delayed post after each page, when no layout manager is at hand, so the
        // recycler's own layout manager is used.
        requestOtaForVisible(null);
    }

    /**
     * Widens the visible range by one row on each side. Example with 10 rows: visible 2..5
     * requests 1..6, visible 0..3 requests 0..4, and visible 7..9 requests 6..9, because 10 would
     * pass the end.
     */
    private void requestOtaForVisible(@Nullable RecyclerView.LayoutManager manager) {
        if (manager == null) {
            manager = binding.recyclerView.getLayoutManager();
        }
        if (manager == null) {
            return;
        }
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            int prefetchStart = firstVisibleItemPosition - 1 >= 0 ? firstVisibleItemPosition - 1 : firstVisibleItemPosition;
            int prefetchEnd = lastVisibleItemPosition + 1;
            if (prefetchEnd >= devices.size()) {
                prefetchEnd = lastVisibleItemPosition;
            }

            requestOtaInfo(prefetchStart, prefetchEnd);
        }
    }

    /**
     * Drops the whole range if either end falls outside devices. Otherwise it batches one request
     * per row that has a non-zero planId and whose position was not requested before, and sends
     * them in a single startOtaUpgrade call.
     */
    private void requestOtaInfo(int start, int end) {

        if (start < 0 || end < 0 || start >= devices.size() || end >= devices.size()) {
            return;
        }
        List<OtaUpgradeModel> otaUpgradeModels = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            // Checks by position rather than by key, so after page 1 resets positionMap a row is
            // requested again even if its device was requested earlier.
            if (positionMap.containsValue(i)) {
                continue;
            }
            DeviceModel deviceModel = devices.get(i);
            if (deviceModel.getPlanId() == 0) {
                continue;
            }
            positionMap.put(deviceModel.getDeviceKey() + deviceModel.getProductKey(), i);
            OtaUpgradeModel otaUpgradeModel = new OtaUpgradeModel(deviceModel.getProductKey(), deviceModel.getDeviceKey(), deviceModel.getPlanId(), false, 1);
            otaUpgradeModels.add(otaUpgradeModel);
        }
        if (!otaUpgradeModels.isEmpty()) {
            viewModel.startOtaUpgrade(otaUpgradeModels);
        }
    }


    /**
     * Every refresh trigger (pull, events, retry, search key, verify check) comes through here as
     * refresh type 2.
     */
    private void refreshList() {
        loadDevices(2);
    }

    /**
     * Paging entry point. refreshType 1 is the first load and shows the loading state. 2 is a
     * pull-to-refresh or external refresh: it clears any selection, then asks for page 1. 3 is load-more and asks for the page after the last one received. Any
     * other value requests page 1 with no extra steps.
     */
    private void loadDevices(int refreshType) {
        Logger2.info(TAG, "getDeviceList: " + refreshType);
        // This local shadows the field. Example: after page 2 has arrived, load-more sends 1 + 2 =
        // 3, while the other types send 1.
        int pageNum = 1;
        if (refreshType == 3) {
            pageNum += this.pageNum;
        } else if (refreshType == 2) {
            // A reload replaces every row object, so in edit mode the current selection is emptied
            // and the popup and count bar are told. Edit mode itself stays on.
            if (deviceAdapter.getEditMode() && family != null) {
                if (selectedFamilyDevices != null) {
                    selectedFamilyDevices.clear();
                }
                if (deviceMenuPopup != null) {
                    deviceMenuPopup.setSelectedDevices(selectedFamilyDevices);
                }
                if (selectedCountBar != null && selectedFamilyDevices != null) {
                    selectedCountBar.updateSelectedCount(selectedFamilyDevices.size());
                }
            }

            if (deviceAdapter.getEditMode() && family == null) {
                if (selectedDevices != null) {
                    selectedDevices.clear();
                }
                if (multiSelectPopup != null) {
                    multiSelectPopup.setSelectedDevices(selectedDevices);
                }
                if (selectedCountBar != null && selectedFamilyDevices != null && !selectedFamilyDevices.isEmpty()) {
                    selectedCountBar.updateSelectedCount(selectedFamilyDevices.size());
                }
            }

            // Pick mode shows a count of 0 after a reload.
            if (selectedPopup != null) {
                selectedPopup.setSelectedCount(0);
            }
        } else if (refreshType == 1) {
            showLoading(true);
        }


        // Any empty view is hidden before the request; the response decides again what to show.
        if (emptyViewShown) {
            setEmptyViewVisible(false);
        }

        // Whether family is set picks the family loader, which also takes the room, or the plain
        // loader; both take the same filter and paging values and answer through different
        // LiveData that both end in addDeviceList.
        if (family != null) {
            viewModel.loadFamilyDevices(pkList, isAssociation, secondItemCode, isFromSearch, searchKey, family, room, pageNum, pageSize);
        } else {
            viewModel.loadNormalDevices(pkList, isAssociation, secondItemCode, isFromSearch, searchKey, pageNum, pageSize);
        }
    }


    /**
     * Shared by both page streams. It stops the refresh animation and spinner, restores the list
     * over the error view, merges the page into devices and repaints the adapter, then schedules
     * OTA requests for the visible rows.
     */
    private void addDeviceList(QuecPageResponse pageResponse) {
        Logger2.info(TAG, "addDeviceList");
        RefreshLayoutHelper.resetRefreshState(binding.refreshLayout);
        showLoading(false);
        if (pageResponse == null) {
            return;
        }
        // Checked before onFamilyModeClosed(false) below resets the flag, so a success after a
        // failure reaches viewModel.refreshData exactly once.
        if (loading) {
            viewModel.refreshData();
        }
        onFamilyModeClosed(false);
        // Called before the rows are merged; with a total of 0 it also clears devices itself.
        updateEmptyView(pageResponse.getTotal());
        pageNum = pageResponse.getPageNum();
        // Page 1 replaces everything collected so far, including the OTA position map; later pages
        // append.
        if (pageResponse.isFirstPage()) {
            // 刷新开始，加载第一页数据
            familyDevices.clear();
            devices.clear();
            positionMap.clear();
        }
        if (!pageResponse.hasMore()) {
            RefreshLayoutHelper.setNoMoreData(binding.refreshLayout);
        }
        // In family mode the rows go into both lists, so group lookups in familyDevices see the
        // same rows as the grid.
        if (family != null) {
            familyDevices.addAll(pageResponse.getList());
            devices.addAll(pageResponse.getList());
        } else {
            devices.addAll(pageResponse.getList());
        }
        updateEmptyState(devices);
        if (pageResponse.isFirstPage()) {
            positionMap.clear();
        } else {
            if (!pageResponse.hasMore()) {
                RefreshLayoutHelper.setNoMoreData(binding.refreshLayout);
            }
        }

        // Fires the Matter callback once per page load if any loaded row has isMatter 1, whatever
        // the number of such rows.
        for (DeviceModel device : devices) {
            if (device.getIsMatter() == 1) {
                MatterCallback matterCallback = ServiceLocator.get(MatterCallback.class);
                // 触发回调
                matterCallback.onDeviceEvent(null);
                break;
            }
        }

        // Seeds each row's channel state from the controller's current status; rows missing either
        // key keep their state, and later changes arrive through handleChannelOnlineState.
        for (QuecDeviceModel model : devices) {
            // 更新设备在线状态
            String productKey = model.getProductKey();
            String deviceKey = model.getDeviceKey();
            if (!TextUtils.isEmpty(productKey) && !TextUtils.isEmpty(deviceKey)) {
                String channelId = productKey + "_" + deviceKey;
                model.setOnlineChannelState(IotChannelController.getInstance().getChannelStatus(channelId));
            }
        }
        // The adapter always gets the full accumulated list, not only the new page, which keeps
        // adapter positions equal to indices in devices.
        deviceAdapter.replaceData(devices);
        Logger2.print("setIotChannel（有网络） 家庭房间列表/常用 DeviceList");
        viewModel.setBleBindDevices(devices);
        // The OTA request waits 1000 ms, giving the grid time to lay out the new rows before their
        // visible positions are read.
        ThreadUtils.postDelayed(1000L, this::checkVisibleRange);
    }

    /**
     * Acts only for search results: the search-empty view is shown when no rows are left and
     * hidden otherwise; the home list is untouched.
     */
    private void updateEmptyState(List<DeviceModel> deviceModels) {
        if (deviceModels.size() <= 0 && isFromSearch) {
            binding.searchEmpty.getRoot().setVisibility(View.VISIBLE);
        } else if (isFromSearch) {
            binding.searchEmpty.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Ignored during a fast repeat click, while a refresh or load-more runs, when already
     * selecting, and in pick mode. Otherwise the pressed row starts select mode, and long-press is
     * switched off until exitSelectMode turns it back on.
     */
    private void onItemLongClick(View view, int position) {
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }
        if (binding.refreshLayout.isRefreshing() || binding.refreshLayout.isLoading()) {
            return;
        }
        if (deviceAdapter.getEditMode() || !TextUtils.isEmpty(secondItemCode)) {
            return;
        }
        if (viewModel.isFamilyMode()) {
            // Family mode guarantees family rows, so the cast holds; a fresh selection of one row
            // re-enables every row in the grid.
            FamilyDeviceModel data = (FamilyDeviceModel) devices.get(position);
            enterFamilySelectMode(data);
            if (selectedFamilyDevices.size() == 1) {
                // 标灰不可禁用
                enableAllDevices();
                deviceAdapter.notifyDataSetChanged();
            }
        } else {
            DeviceModel model = devices.get(position);
            enterDeviceSelectMode(model);
        }
        binding.recyclerView.setLongClickable(false);
    }

    private void onItemClick(View view, int position) {
        // Guards against a tap on a position that an in-flight reload has already removed from
        // devices.
        if (devices == null || devices.size() <= position) {
            return;
        }
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }
        onItemClickAt(position);
    }


    /**
     * Checks run in a fixed order: pick mode toggles the row and returns, disabled rows do
     * nothing, status 2 rows go to the invalid-device dialog, edit mode toggles selection, and
     * only then does a tap open a panel or group.
     */
    private void onItemClickAt(int position) {
        if (deviceAdapter.getData().size() == 0) {
            return;
        }
        // 第二项点击 选择设备
        if (!TextUtils.isEmpty(secondItemCode)) {
            // Pick-mode toggling keys on the row's selected flag and adds or removes by
            // List.remove, so the pick list holds the same objects that are in the grid.
            if (viewModel.isFamilyMode()) {
                FamilyDeviceModel deviceModel = (FamilyDeviceModel) deviceAdapter.getData().get(position);
                boolean selected = deviceModel.isSelected();
                deviceModel.setSelected(!selected);
                if (selectedFamilyDevices == null) {
                    selectedFamilyDevices = new ArrayList<>();
                }
                if (!selected) {
                    selectedFamilyDevices.add(deviceModel);
                } else {
                    selectedFamilyDevices.remove(deviceModel);
                }
                if (selectedPopup != null) {
                    selectedPopup.setSelectedCount(selectedFamilyDevices.size());
                }
            } else {
                DeviceModel deviceModel = deviceAdapter.getData().get(position);
                boolean selected = deviceModel.isSelected();
                deviceModel.setSelected(!selected);
                if (selectedDevices == null) {
                    selectedDevices = new ArrayList<>();
                }
                if (!selected) {
                    selectedDevices.add(deviceModel);
                } else {
                    selectedDevices.remove(deviceModel);
                }
                if (selectedPopup != null) {
                    selectedPopup.setSelectedCount(selectedDevices.size());
                }
            }
            deviceAdapter.notifyItemChanged(position);
            return;
        }
        DeviceModel deviceModel = deviceAdapter.getData().get(position);

        if (!deviceModel.isEnabled()) {
            // 禁用状态不能点击
            return;
        }

        // 失效设备点击
        if (deviceModel.getStatus() == 2) {
            onInvalidDeviceClick(deviceModel);
            return;
        }


        // 编辑模式下的点击选择设备
        if (deviceAdapter.getEditMode() && viewModel.isFamilyMode()) {
            toggleFamilySelect((FamilyDeviceModel) deviceModel, position);
            return; // 终止执行
        }

        if (deviceAdapter.getEditMode() && !viewModel.isFamilyMode()) {
            // 非家庭模式, 选择设备
            toggleDeviceSelect(deviceModel, position);
            return;
        }
        String productKey = deviceModel.getProductKey();
        String deviceKey = deviceModel.getDeviceKey();
        String channelId = productKey + "_" + deviceKey;
        IotChannelController.getInstance().logMessage(channelId);
        FragmentActivity activity = getActivity();
        // A row with a gdid is a group: the group is loaded and the click continues in
        // onGroupDeviceClick once groupLiveData delivers it.
        if (deviceModel.getGdid() != null && !deviceModel.getGdid().isEmpty()) {
            viewModel.loadGroup(deviceModel.getGdid());
        } else {
            if (activity != null) {
                // Wi-Fi-bound devices open only after the permission check reports true; other
                // devices open at once.
                if (IotChannelController.getInstance().isWifiBound(productKey, deviceKey)) {
                    // 检查权限
                    PermissionManagerImpl.INSTANCE.checkPermission(activity, result -> openPanelIfOk(activity, deviceModel, result));
                } else {
                    // 直接打开
                    DeviceListManager.getInstance().openDevice(activity, deviceModel);
                }
            } else {
                Logger2.error(TAG, "open panel fail, activity is null!");
            }
        }
    }

    /**
     * Opens the panel only when the permission result is true; a false result does nothing.
     */
    private static void openPanelIfOk(FragmentActivity activity, DeviceModel deviceModel, Boolean result) {
        if (result) {
            DeviceListManager.getInstance().openDevice(activity, deviceModel);
        }
    }

    /**
     * Looks up the tapped row by comparing the Gson JSON of each selected row with it, so a
     * field-for-field equal row counts as selected even when it is a different object.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void toggleFamilySelect(FamilyDeviceModel deviceModel, int position) {
        int index = -1;
        for (int i = 0; i < selectedFamilyDevices.size(); i++) {
            FamilyDeviceModel model = selectedFamilyDevices.get(i);
            if (GsonUtil.INSTANCE.toJson2(model).equals(GsonUtil.INSTANCE.toJson2(deviceModel))) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            selectedFamilyDevices.remove(index);
            deviceModel.setSelected(false);
        } else {
            selectedFamilyDevices.add((deviceModel));
            deviceModel.setSelected(true);
        }

        // 选中数变为1或0时，将所有设备恢复为可用
        if (selectedFamilyDevices.size() == 1 || selectedFamilyDevices.isEmpty()) {
            enableAllDevices();
            deviceAdapter.notifyDataSetChanged();
        }
        selectedCountBar.updateSelectedCount(selectedFamilyDevices.size());
        deviceMenuPopup.setSelectedDevices(selectedFamilyDevices);
        deviceAdapter.notifyItemChanged(position);
    }

    /**
     * Same JSON-based toggle as toggleFamilySelect, but it never re-enables rows; it updates the
     * count bar, the menu popup and the tapped row.
     */
    private void toggleDeviceSelect(DeviceModel deviceModel, int position) {
        int index = -1;
        for (int i = 0; i < selectedDevices.size(); i++) {
            DeviceModel model = selectedDevices.get(i);
            if (GsonUtil.INSTANCE.toJson2(model).equals(GsonUtil.INSTANCE.toJson2(deviceModel))) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            selectedDevices.remove(index);
            deviceModel.setSelected(false);
        } else {
            selectedDevices.add((deviceModel));
            deviceModel.setSelected(true);
        }

        selectedCountBar.updateSelectedCount(selectedDevices.size());
        multiSelectPopup.setSelectedDevices(selectedDevices);
        deviceAdapter.notifyItemChanged(position);
    }

    private void openPanel(DeviceModel deviceModel) {
        // Receives the device that loadDeviceInfo produced for a sticky OpenPanelEvent.
        DeviceListManager.getInstance().openDevice(requireActivity(), deviceModel);
    }

    /**
     * Wraps each group member in a check bean and opens the group device selection screen with the
     * full list.
     */
    private void onGroupDeviceCheck(List<QuecGroupDeviceBean> quecGroupDeviceList) {
        List<QuecGroupDeviceCheckBean> quecGroupDeviceCheckBeans = new ArrayList<>();
        for (QuecGroupDeviceBean ele : quecGroupDeviceList) {
            quecGroupDeviceCheckBeans.add(QuecGroupDeviceCheckBean.transform(ele));
        }
        GroupNavigator.INSTANCE.openGroupDeviceSelect(requireContext(), quecGroupDeviceCheckBeans);
    }

    /**
     * Online status 1 opens the panel of the family row with this gdid; the loop does not break,
     * so the last matching row wins. Offline groups with no devices get the group dialog, and
     * other offline groups get the offline popup.
     */
    private void onGroupDeviceClick(QuecGroupBean groupBean) {
        int onlineStatus = groupBean.getOnlineStatus(); // 分组在线状态
        FamilyDeviceModel mFamilyDevice = null;
        // 在线分组才能打开设备面板
        if (onlineStatus == 1) {
            for (FamilyDeviceModel ele : familyDevices) {
                if (groupBean.getGdid().equals(ele.getGdid())) {
                    mFamilyDevice = ele;
                }
            }
            DeviceListManager.getInstance().openDevice(requireContext(), mFamilyDevice);
        } else {
            // 离线分组且无下挂设备时，提示无设备并可管理分组
            if (groupBean.getGroupDeviceDeviceNum() == 0) {
                showGroupDialog(groupBean);
            } else {
                // 离线分组有下挂设备时，弹出离线弹框
                for (FamilyDeviceModel ele : familyDevices) {
                    if (groupBean.getGdid().equals(ele.getGdid())) {
                        mFamilyDevice = ele;
                    }
                }
                showOfflinePopup(mFamilyDevice);
            }
        }
    }

    private void showOfflinePopup(FamilyDeviceModel mFamilyDevice) {
        // Uses the activity captured in setupListeners and the current family together with the
        // matched row.
        new OfflinePopup(activity, mFamilyDevice, family).showPopupWindow();
    }


    /**
     * The dialog is built once and reused, so its message is set only at creation while the
     * buttons are set on every call. groupJson is taken now, so the manage button sends this group.
     */
    private void showGroupDialog(QuecGroupBean groupBean) {
        String groupJson = GsonUtil.INSTANCE.toJson2(groupBean);
        if (groupDialog == null) {
            groupDialog = new CommonDialog(requireContext(), com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
            //设置content文本相关
            groupDialog.setMessageStyle(getString(R.string.quec_group_no_devices), 16, requireContext().getResources().getColor(com.galrenex.ui.config.R.color.W1), true);
        }
        if (family.getMemberRole() == 3) {
            //普通成员 只展示我知道了
            groupDialog.setYesButtonWithColor(getString(com.galrenex.ui.config.R.string.quec_key_i_know), requireContext().getResources().getColor(com.galrenex.ui.config.R.color.M1), () -> {
                groupDialog.dismiss();
            });
            groupDialog.show();
            groupDialog.setNoVisibility(View.GONE);
        } else {
            groupDialog.setYesButtonWithColor(getString(R.string.quec_group_manage_device), requireContext().getResources().getColor(com.galrenex.ui.config.R.color.M1), () -> {
                // 管理设备按钮
                groupDialog.dismiss();
                GroupNavigator.INSTANCE.openGroupDeviceManage(activity, groupJson);
            }).setNoButtonWithColor(getString(R.string.quec_ungroup), requireContext().getResources().getColor(com.galrenex.ui.config.R.color.W2), () -> {
                // 移除分组
                onUngroupConfirm(groupBean);
            });
            groupDialog.show();
        }
        groupDialog.setTitleVisibility(1);
    }

    /**
     * The deletion result comes back on batchResultLiveData and is handled by onUngroupResult.
     */
    private void onUngroupConfirm(QuecGroupBean groupBean) {
        groupDialog.dismiss();
        viewModel.deleteGroup(groupBean.getGdid());
    }

    /**
     * Counts as success only when exactly one group is in the success list; the first row carrying
     * that gdid is removed from devices and the adapter together, which keeps their indices
     * aligned.
     */
    private void onUngroupResult(QuecGroupBatchResultBean res) {
        if (res.getSuccessList().size() == 1) {
            List<QuecGroupBatchInfoBean> successList = res.getSuccessList();
            QuecGroupBatchInfoBean groupInfoBean = successList.get(0);
            for (int i = 0; i < devices.size(); i++) {
                DeviceModel quecDeviceModel = devices.get(i);
                if (groupInfoBean.getGdid().equals(quecDeviceModel.getGdid())) {
                    devices.remove(quecDeviceModel);
                    deviceAdapter.remove(quecDeviceModel);
                    deviceAdapter.notifyDataSetChanged();
                    break;
                }
            }
            ToastUtils2.showToast(R.string.quec_ungroup_succ);
        } else {
            ToastUtils2.showToast(R.string.quec_ungroup_fail);
        }
    }


    /**
     * If every selected device is unbound, or every one is shared, the unbind-type choice is
     * skipped and deletion goes ahead without deleting the cloud record. Otherwise the popup's
     * Boolean result becomes isDeleteCloudRecord.
     */
    private void showUnbindDialog(List<DeviceModel> selectedDevices) {
        if (DeviceCheckUtils.allUnbound(selectedDevices) || DeviceCheckUtils.allSharedDevices(selectedDevices)) {
            showDeleteDialog(selectedDevices, false);
        } else {
            Context context = getContext();
            if (context != null) {
                unbindTypePopup = new DeviceUnbindTypePopup(context, result -> onUnbindTypeChosen(selectedDevices, result));
                if (!unbindTypePopup.isShowing()) {
                    unbindTypePopup.showPopupWindow();
                }
            }
        }
    }

    private void onUnbindTypeChosen(List<DeviceModel> selectedDevices, QuecResult result) {
        unbindTypePopup.dismiss();
        showDeleteDialog(selectedDevices, (Boolean) result.getData());
    }

    /**
     * The delete popup is created once and reused through updateDevices; the listener is set again
     * on every call so it carries the current isDeleteCloudRecord flag.
     */
    private void showDeleteDialog(List<DeviceModel> selectedDevices, boolean isDeleteCloudRecord) {
        if (deleteDevicePopup == null) {
            deleteDevicePopup = new DeleteDevicePopup(getContext(), selectedDevices, isDeleteCloudRecord);
        } else {
            deleteDevicePopup.updateDevices(selectedDevices, isDeleteCloudRecord);
        }
        deleteDevicePopup.setListener(items -> onBatchDelete(isDeleteCloudRecord, items));
        if (!deleteDevicePopup.isShowing()) {
            deleteDevicePopup.showPopupWindow();
        }
    }

    /**
     * The popup passes the devices the user confirmed; each deleted device is reported back one at
     * a time through deletedLiveData.
     */
    private void onBatchDelete(boolean isDeleteCloudRecord, List<DeviceModel> selectedDevices) {
        deleteDevicePopup.dismiss();
        viewModel.deleteDevices(selectedDevices, isDeleteCloudRecord);
    }


    /**
     * Removes the same object from devices and from the adapter, keeping positions aligned for
     * later index-based updates.
     */
    private void onDeviceDeleted(DeviceModel item) {
        // 单个删除
        devices.remove(item);
        deviceAdapter.remove(item);
        ToastUtils2.showToast(R.string.quec_device_succeed_delete);
    }

    /**
     * Role 3 is told the invalid device cannot be used and gets no delete option.
     */
    private void onInvalidDeviceClick(@NonNull DeviceModel model) {
        if (family != null && family.getMemberRole() == 3) {
            ToastUtils2.showToast(R.string.quec_device_can_not_use_invalid_device);
            return;
        }

        showDeleteInvalidDialog(model);
    }

    /**
     * The dialog is built once, and its confirm reads invalidDevice at click time. A new device is
     * stored only while the dialog is hidden, so a second tap while it is showing cannot change
     * which device is deleted.
     */
    private void showDeleteInvalidDialog(@NonNull DeviceModel model) {
        if (deleteInvalidDialog == null) {
            deleteInvalidDialog = new CommonDialog(requireContext())
                    .setMessageText(getString(R.string.quec_device_delete_invalid_tip))
                    .setYesButton(getString(R.string.quec_device_delete_now), new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            deleteInvalidDialog.dismiss();
                            List<DeviceModel> selectedDevices = new ArrayList<>();
                            selectedDevices.add(invalidDevice);
                            viewModel.deleteDevices(selectedDevices, false);
                        }
                    });
        }
        if (deleteInvalidDialog.isShowing()) {
            return;
        }
        invalidDevice = model;
        deleteInvalidDialog.show();
        deleteInvalidDialog.setNoVisibility(View.GONE);
    }

    /**
     * Only the end of loading matters here: false stops the spinner and the refresh or load-more
     * animation, and true is ignored.
     */
    private void onLoadingChanged(Boolean loading) {
        if (!loading) {
            // 停止下拉刷新加载动画
            showLoading(false);
            RefreshLayoutHelper.resetRefreshState(binding.refreshLayout);
        }
    }

    /**
     * Matches the first non-group row whose dk and pk equal the report's. A row is redrawn only
     * when its upgrade or confirm status actually changes, and it is found by indexOf in devices,
     * which matches adapter positions.
     */
    private void onOtaStatus(OtaStateModel status) {
        QuecDeviceModel device = null;
        List<DeviceModel> data = deviceAdapter.getData();
        for (DeviceModel ele : data) {
            if (ele.getGdid() == null
                    && ele.getDeviceKey().equals(status.getDk())
                    && ele.getProductKey().equals(status.getPk())) {
                device = ele;
                break;
            }
        }
        if (device != null) {
            if (device.getUpgradeStatus() != status.getDeviceStatus() || device.getUserConfirmStatus() != status.getUserConfirmStatus()) {
                device.setUpgradeStatus(status.getDeviceStatus());
                device.setUserConfirmStatus(status.getUserConfirmStatus());
                int position = devices.indexOf(device);
                if (position >= 0) {
                    deviceAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    private OtaStateListener otaListener;

    /**
     * Both page streams, family and plain, end in addDeviceList, and each action result LiveData
     * has its own handler; all observers use this fragment as lifecycle owner.
     */
    @Override
    public void observeViewModel() {
        viewModel.getFamilyModeClosedLiveData().observe(this, this::onFamilyModeClosed);
        viewModel.listLoadingLiveData.observe(this, this::onLoadingChanged);
        viewModel.familyDeviceListLiveData.observe(this, this::onSearchPageLoaded);
        viewModel.deviceListLiveData.observe(this, this::onListPageLoaded);
        viewModel.deletedLiveData.observe(this, this::onDeviceDeleted);
        viewModel.deviceNameLiveData.observe(this, this::handleRenameResult);

        // Each new search key replaces searchKey and reloads page 1.
        sharedViewModel.searchKeyLiveData.observeEvent(this, this::onSearchKeyChanged);
        // Closing the guide hides it and clears showGuide; leaving select mode on the home list
        // sets showGuide again.
        sharedViewModel.guideClosedLiveData.observeEvent(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showGuide = false;
                binding.newGuide.getRoot().setVisibility(View.GONE);
            }
        });

        viewModel.groupDevicesLiveData.observe(this, this::onGroupDeviceCheck);
        viewModel.groupLiveData.observe(this, this::onGroupDeviceClick);
        viewModel.batchResultLiveData.observe(this, this::onUngroupResult);
        // The count of BLE-bound devices drives the verify hint through updateVerifyCount.
        viewModel.bleBindCountLiveData.observe(this, this::updateVerifyCount);

        // The OTA listener is registered once per fragment, even if observeViewModel runs again,
        // and is removed in onDestroy. The cloud poll reports on its own thread: rows change on the main one.
        if (otaListener == null) {
            otaListener = state -> ThreadUtils.postToMain(() -> onOtaStatus(state));
            viewModel.setOtaUpgradeListener(otaListener);
        }

        viewModel.singleDeviceLiveData.observe(this, this::openPanel);
    }

    /**
     * A positive count shows the hint with the count formatted into its title; 0 or less hides it.
     */
    private void updateVerifyCount(Integer count) {
        if (count > 0) {
            binding.verifyHint.setVisibility(View.VISIBLE);
            binding.verifyTitle.setText(LocaleUtil.format2(getString(R.string.quec_device_list_verify_title), count));
        } else {
            binding.verifyHint.setVisibility(View.GONE);
        }
    }

    /**
     * result.second is the index into devices taken when the rename started (-1 if the device was
     * no longer listed, when only the reload shows the name), and result.first is the new name.
     * The RefreshDeviceListEvent posted here is also received by this fragment and reloads page 1.
     */
    private void handleRenameResult(Pair<String, Integer> result) {
        if (result.second >= 0) {
            DeviceModel deviceModel = devices.get(result.second);
            deviceModel.setDeviceName(result.first);
            deviceAdapter.replaceData(devices);
        }
        ToastUtils2.showToast(R.string.quec_device_succeed_modify);
        EventBus.getDefault().post(new RefreshDeviceListEvent());
    }

    /**
     * Public so the shared search flow can drive it; any key, including an empty one, triggers a
     * reload.
     */
    public void onSearchKeyChanged(String searchKey) {
        this.searchKey = searchKey;
        refreshList();
    }

    private void onSearchPageLoaded(QuecPageResponse<FamilyDeviceModel> pageResponse) {
        addDeviceList(pageResponse);
    }

    private void onListPageLoaded(QuecPageResponse<DeviceModel> pageResponse) {
        addDeviceList(pageResponse);
    }

    /**
     * Listeners are always wired. A search page without a family stops right after that, so it
     * makes no first load of its own and waits for a search key, and its help URLs and activity
     * stay unset.
     */
    @Override
    public void setupListeners() {
        initListeners();
        if (isFromSearch && family == null) {
            return;
        }
        appHelperUrl = getString(R.string.quec_business_app_helper);
        familyHelperUrl = getString(R.string.quec_business_family_helper);
        Logger2.debug(TAG, "initEvents--:");
        uid = CacheConfigManager.getInstance().getString("uid", "");
        showLoading(true);
        activity = getActivity();
        if (activity == null) {
            return;
        }
        // The first load is posted to the refresh layout's message queue, so it runs on the main
        // thread after the current setup pass has finished.
        binding.refreshLayout.post(this::loadInitialDevices);
    }

    private void loadInitialDevices() {
        loadDevices(1);
    }

    /**
     * Called with true on a failed load and with false from addDeviceList. A failure once more
     * than one page has arrived keeps the list visible instead of the error view. pageNum still
     * holds the last page received, so after page 2 the next load-more asks for page 3 again.
     */
    @Override
    public void onFamilyModeClosed(boolean isClose) {
        super.onFamilyModeClosed(isClose);
        RefreshLayoutHelper.resetRefreshState(binding.refreshLayout);
        showLoading(false);
        if (isClose && pageNum > 1) {
            return;
        }
        // loading keeps this flag for addDeviceList; the early return above leaves it untouched
        // for failures past page 1.
        loading = isClose;
        if (isClose) {
            binding.deviceErrorView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        } else {
            binding.deviceErrorView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the state, then shows the search variant of the empty view on search pages and the
     * add-device variant elsewhere.
     */
    private void setEmptyViewVisible(boolean visible) {
        emptyViewShown = visible;
        if (isFromSearch) {
            setSearchVisible(visible);
            return;
        }
        setListEmptyVisible(visible);
    }

    /**
     * Does nothing while the search key is empty, so an empty search never shows the search-empty
     * view.
     */
    private void setSearchVisible(boolean visible) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        if (visible) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.searchEmpty.container.setVisibility(View.VISIBLE);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.searchEmpty.container.setVisibility(View.GONE);
        }
    }

    /**
     * For role 3 the empty view hides the add icon and shows a no-permission tip instead of the
     * add prompt.
     */
    private void setListEmptyVisible(boolean visible) {
        if (visible) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.deviceListEmpty.container.setVisibility(View.VISIBLE);
            if (family != null && family.getMemberRole() == 3) {
                // 普通成员无添加设备权限
                binding.deviceListEmpty.emptyItem.ivAdd.setVisibility(View.GONE);
                binding.deviceListEmpty.emptyItem.tvEmptyTip.setText(getContext().getString(R.string.quec_device_nomal_role_notpermission));
                return;
            }
            binding.deviceListEmpty.emptyItem.tvEmptyTip.setText(getContext().getString(R.string.quec_device_add));
            binding.deviceListEmpty.emptyItem.ivAdd.setVisibility(View.VISIBLE);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.deviceListEmpty.container.setVisibility(View.GONE);
        }
    }


    /**
     * Search pages and the home list each have their own placeholder for the selection bar; only
     * the one matching isFromSearch is touched.
     */
    private void setSelectBarVisible(boolean visible) {
        if (visible) {
            if (isFromSearch) {
                binding.searchViewHolder.setVisibility(View.VISIBLE);
            } else {
                binding.viewHolder.setVisibility(View.VISIBLE);
            }
        } else {
            if (isFromSearch) {
                binding.searchViewHolder.setVisibility(View.GONE);
            } else {
                binding.viewHolder.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void enterDeviceSelectMode(DeviceModel deviceModel) {
        if (deviceAdapter.getEditMode()) {
            // 已经在选择
            return;
        }

        setSelectBarVisible(true);
        if (selectedDevices == null) {
            selectedDevices = new ArrayList<>();
            initGroupPopup();
        }
        showGuide = false;
        // 发送事件出发分享禁用 true 禁用 false 不禁用
        postSelectPageShow(true);
        selectedDevices.clear();
        deviceModel.setSelected(true);
        selectedDevices.add(deviceModel);
        multiSelectPopup.setSelectedDevices(selectedDevices);
        multiSelectPopup.enterSelectMode();
        selectedCountBar.enterSelectMode();
        selectedCountBar.updateSelectedCount(selectedDevices.size());
        deviceAdapter.setEditMode(true);
        deviceAdapter.notifyDataSetChanged();
        // The guide is hidden and the bottom margin raised while the selection bar is up;
        // exitSelectMode reverses both.
        updateGuideVisibility(false);
        adjustBottomMargin();
    }

    /**
     * Builds the non-family popup and count bar once. Cancel on the bar leaves select mode, and
     * rename, share and delete each leave select mode before opening their own dialog or screen.
     */
    private void initGroupPopup() {
        if (multiSelectPopup != null) {
            return;
        }
        multiSelectPopup = DeviceSelectManager.getInstance().createMultiSelectPopup(getContext(), selectedDevices);
        selectedCountBar = DeviceSelectManager.getInstance().createSelectedCountBar(getContext());
        selectedCountBar.setOnSelectedDeviceNumberListener(new SelectedDeviceNumberListener() {
            @Override
            public void onCancel() {
                exitSelectMode();
            }
        });
        multiSelectPopup.setOnDeviceMenuPopListener(new DeviceMenuPopListener() {
            @Override
            public void onRename(DeviceModel device) {
                exitSelectMode();
                showRenameDialog(device);
            }

            @Override
            public void onShare(DeviceModel familyDevice) {
                exitSelectMode();
                openShare(familyDevice);
            }

            @Override
            public void onDelete(List<DeviceModel> selectedDevices) {
                // Only delete is guarded against fast repeat clicks.
                if (ClickFilter.INSTANCE.isFastClick()) {
                    return;
                }
                exitSelectMode();
                showUnbindDialog(selectedDevices);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void exitSelectMode() {
        binding.recyclerView.setLongClickable(true);

        for (int i = 0; i < selectedDevices.size(); i++) {
            selectedDevices.get(i).setSelected(false);
        }
        postSelectPageShow(false);
        deviceAdapter.setEditMode(false);
        deviceAdapter.notifyDataSetChanged();

        multiSelectPopup.dismiss();
        selectedCountBar.dismiss();
        setSelectBarVisible(false);
        if (!isFromSearch) {
            // 首页，需要更新为显示引导教程
            showGuide = true;
        }
        updateGuideVisibility(true);
        resetBottomMargin();
    }

    /**
     * Posts a SelectPageShowEvent with the flag (true while selecting) and tells the view model
     * the same state.
     */
    public void postSelectPageShow(boolean selectPageShow) {
        SelectPageShowEvent event = new SelectPageShowEvent(selectPageShow);
        EventBus.getDefault().post(event);
        viewModel.setSelectionMode(selectPageShow);
    }

    /**
     * Builds the family menu popup once, around the live selectedFamilyDevices list, which must
     * already exist, and replaces selectedCountBar with the family count bar.
     */
    private void initFamilyPopup() {
        if (deviceMenuPopup != null) {
            return;
        }
        deviceMenuPopup = FamilyManager.getInstance().createFamilyView(getContext(), family, room, selectedFamilyDevices);

        selectedCountBar = FamilyManager.getInstance().createHomeView(getContext());
        selectedCountBar.setOnSelectedDeviceNumberListener(new SelectedDeviceNumberListener() {
            @Override
            public void onCancel() {
                exitFamilySelectMode();
            }
        });
        deviceMenuPopup.setOnDeviceMenuPopListener(new MenuListener() {
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void exitFamilySelectMode() {
        for (int i = 0; i < selectedFamilyDevices.size(); i++) {
            selectedFamilyDevices.get(i).setSelected(false);
        }
        postSelectPageShow(false);
        enableAllDevices();
        deviceAdapter.setEditMode(false);
        deviceAdapter.notifyDataSetChanged();

        deviceMenuPopup.dismiss();
        selectedCountBar.dismiss();
        setSelectBarVisible(false);
        FamilyManager.getInstance().createDismissCallback(getContext()).onDismiss();
        if (!isFromSearch) {
            // 首页，需要更新为显示引导教程
            showGuide = true;
        }
        updateGuideVisibility(true);
        resetBottomMargin();
        FamilyManager.getInstance().createDismissCallback(getContext()).onDismiss();
    }

    /**
     * More than 3 rows always hides the guide. It is also hidden when visible is false, for a room
     * with an frid, once showGuide is cleared, or on search pages. Otherwise both URLs show the
     * app and home cards, only the family URL shows the three-item card, only the app URL shows
     * the app card, and neither hides the guide.
     */
    private void updateGuideVisibility(boolean visible) {
        if (devices.size() > 3) {
            binding.newGuide.getRoot().setVisibility(View.GONE);
        } else if (!visible || (room != null && room.getFrid() != null) || !showGuide || isFromSearch) {
            // 不显示引导
            binding.newGuide.getRoot().setVisibility(View.GONE);
        } else {
            binding.newGuide.appIntroLayout.setVisibility(View.GONE);
            binding.newGuide.homeIntroLayout.setVisibility(View.GONE);
            binding.newGuide.threeItemLayout.setVisibility(View.GONE);
            if (hasText(appHelperUrl)) {
                binding.newGuide.appIntroLayout.setVisibility(View.VISIBLE);
            }
            if (hasText(familyHelperUrl)) {
                binding.newGuide.homeIntroLayout.setVisibility(View.VISIBLE);
                if (!hasText(appHelperUrl)) {
                    binding.newGuide.homeIntroLayout.setVisibility(View.GONE);
                    binding.newGuide.threeItemLayout.setVisibility(View.VISIBLE);
                }
            }
            if (!hasText(familyHelperUrl) && !hasText(appHelperUrl)) {
                binding.newGuide.getRoot().setVisibility(View.GONE);
            } else {
                binding.newGuide.getRoot().setVisibility(View.VISIBLE);
            }
        }
        // Every call hides the empty-list view; updateEmptyView calls this first and shows that
        // view again afterwards when the total is 0.
        binding.deviceListEmpty.getRoot().setVisibility(View.GONE);
    }

    /**
     * Accepts only strings longer than three characters: "abc" is rejected and "abcd" accepted.
     */
    private boolean hasText(String text) {
        return !TextUtils.isEmpty(text) && text.length() > 3;
    }

    /**
     * Same flow as enterDeviceSelectMode, and it also posts a WindowPopEvent with show true and
     * shows the family dismiss callback before switching the adapter to edit mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void enterFamilySelectMode(FamilyDeviceModel deviceModel) {
        if (deviceAdapter.getEditMode()) {
            // 已经在选择
            return;
        }
        setSelectBarVisible(true);
        if (selectedFamilyDevices == null) {
            selectedFamilyDevices = new ArrayList<>();
            initFamilyPopup();
        }
        showGuide = false;
        // 发送事件出发分享禁用 true 禁用 false 不禁用
        postSelectPageShow(true);
        selectedFamilyDevices.clear();
        deviceModel.setSelected(true);
        selectedFamilyDevices.add(deviceModel);
        deviceMenuPopup.setSelectedDevices(selectedFamilyDevices);
        deviceMenuPopup.enterSelectMode();
        selectedCountBar.enterSelectMode();
        selectedCountBar.updateSelectedCount(selectedFamilyDevices.size());
        WindowPopEvent event = new WindowPopEvent();
        event.setShow(Boolean.TRUE);
        EventBus.getDefault().post(event);
        FamilyManager.getInstance().createDismissCallback(getContext()).show();
        deviceAdapter.setEditMode(true);
        deviceAdapter.notifyDataSetChanged();
        updateGuideVisibility(false);
        adjustBottomMargin();
    }

    /**
     * Example: a home list with a total of 2 and showGuide still true passes true to
     * updateGuideVisibility. A total of 0 then shows the add-device view if the guide is on;
     * otherwise pick mode turns off refresh and load-more and shows the manager-empty view. Either
     * way the rows are cleared.
     */
    private void updateEmptyView(int total) {
        boolean showAddTip = false;
        if (total <= 3 && (room == null || room.getFrid() == null)) {
            showAddTip = showGuide;
        }
        updateGuideVisibility(showAddTip);

        if (total == 0) {
            binding.deviceListEmpty.getRoot().setVisibility(View.GONE);
            binding.deviceManagerEmpty.getRoot().setVisibility(View.GONE);
            if (showGuide) {
                binding.deviceListEmpty.getRoot().setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(secondItemCode)) {
                binding.refreshLayout.setEnableRefresh(false);
                binding.refreshLayout.setEnableLoadMore(false);
                if (selectedPopup != null) {
                    selectedPopup.setCancelVisible(false);
                }
                binding.deviceManagerEmpty.getRoot().setVisibility(View.VISIBLE);
            }
            devices.clear();
            deviceAdapter.replaceData(devices);
            updateEmptyState(devices);
            showLoading(false);
        } else {
            binding.deviceListEmpty.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Builds the share screen's extras from the row; gdid is added only for a group row without a
     * share code, and isOnline is true only for online status 1.
     */
    private void openShare(DeviceModel familyDevice1) {
        Bundle params = new Bundle();
        params.putString("pk", familyDevice1.getProductKey());
        params.putString("dk", familyDevice1.getDeviceKey());
        params.putString("deviceName", familyDevice1.getDeviceName());
        params.putInt("isNative", familyDevice1.getIsNative());
        params.putInt("isMatter", familyDevice1.getIsMatter());
        if (!TextUtils.isEmpty(familyDevice1.getGdid()) && TextUtils.isEmpty(familyDevice1.getShareCode())) {
            params.putString("gdid", familyDevice1.getGdid());
        }
        params.putSerializable("matterInfo", familyDevice1.getMatterInfo());
        params.putBoolean("isOnline", familyDevice1.getOnlineStatus() == 1);
        RouteManager.getInstance().navigate(getContext(), "device_share_activity", params);
    }

    /**
     * Changes the rows in place without notifying the adapter, so every caller follows it with
     * notifyDataSetChanged.
     */
    private void enableAllDevices() {
        List<DeviceModel> data = deviceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setEnabled(true);
        }
    }

    /**
     * Blank, whitespace-only or unchanged names leave the popup open with a toast. A valid name
     * dismisses it and sends a device rename, or for a group row a group update. Both carry the
     * row's index in devices, which handleRenameResult later uses.
     */
    private void showRenameDialog(DeviceModel model) {
        String deviceName = model.getDeviceName();
        editPopup = new EditTextPopup(requireContext())
                .setTitle(getString(R.string.quec_device_rename))
                .setDefaultText(deviceName)
                .setHint(getString(model.getGdid() == null ? R.string.quec_family_device_input_name : R.string.quec_group_name_input))
                .setNegativeText(getString(R.string.quec_device_cancel))
                .setPositiveText(getString(R.string.quec_device_sure))
                .setMaxLength(64)
                .setCancelable(true);
        editPopup.setEditTextListener(new EditTextPopup.EditTextListener() {
            @Override
            public void onConfirm(String text) {
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                    if (!TextUtils.equals(text, deviceName)) {
                        editPopup.dismiss();
                        editPopup = null;
                        // A null gdid means a plain device. A group row is cast to
                        // FamilyDeviceModel and needs a non-null family for its fid.
                        if (model.getGdid() == null) {
                            viewModel.renameDevice(text, viewModel.indexOfDevice(devices, model), model);
                        } else {
                            FamilyDeviceModel familyDevice = (FamilyDeviceModel) model;
                            QuecGroupBasicInfoBean groupBasicInfoBean = new QuecGroupBasicInfoBean();
                            groupBasicInfoBean.setFid(family.getFid());
                            groupBasicInfoBean.setFrid(familyDevice.getFrid());
                            groupBasicInfoBean.setCommonUsed(familyDevice.isCommonUsed());
                            groupBasicInfoBean.setGdid(familyDevice.getGdid());
                            groupBasicInfoBean.setGroupDeviceName(text);
                            viewModel.updateDeviceGroup(groupBasicInfoBean, viewModel.indexOfDevice(devices, model));
                        }
                    } else {
                        ToastUtils2.showToast(R.string.quec_device_pls_modify);
                    }
                } else {
                    ToastUtils2.showToast(model.getGdid() == null ? R.string.quec_family_device_input_name : R.string.quec_group_name_cannot_be_empty);
                }
            }
        });
        if (!editPopup.isShowing()) {
            editPopup.show();
        }
    }

    /**
     * Pushes the list's bottom edge up by 40 dp while the selection bar is shown;
     * resetBottomMargin sets it back to 0 when select mode ends.
     */
    public void adjustBottomMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPxRounded(40f);
        binding.refreshLayout.setLayoutParams(layoutParams);
    }

    public void resetBottomMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
        layoutParams.bottomMargin = 0;
        binding.refreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the OTA listener added in observeViewModel, so the view model stops posting
        // status updates to a destroyed fragment.
        if (otaListener != null) {
            viewModel.removeOtaUpgradeListener(otaListener);
        }
        Logger2.print("DeviceListFragment onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume lets the view model refresh whatever it tracks, with no reload of the list
        // itself.
        viewModel.refreshOnResume();
    }


    /**
     * Also receives the event this fragment posts after a rename, so a rename always ends with a
     * page-1 reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshDeviceListEvent(RefreshDeviceListEvent refreshDeviceListEvent) {
        Logger2.info(TAG, "== 发送来刷新设备列表事件 ===");
        refreshList();
    }

    @Override
    public boolean getUseActivityViewModel() {
        return false;
    }
}
