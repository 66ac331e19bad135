/*
 * Shows a two-column grid of devices that pages through pull-to-refresh and load-more, and lets
 * the user toggle which devices are selected. setupListeners calls loadDevices, and the view model
 * answers through groupDevicePages or devicePages. Each observer marks devices already in the
 * shared selection, calls disableSharedDevices, then updateDeviceList appends the page and
 * refreshes the no-more-data and empty states. A click flips a device's isSelected and
 * toggleDeviceSelection mirrors it into the activity-scoped shareViewModel, whose two LiveData
 * come back to updateDeviceSelection to keep the grid in sync.
 */
package com.galrenex.business.scene.device.list.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.scene.device.list.R
import com.galrenex.business.scene.device.list.adapter.QuecSceneDeviceListAdapter
import com.galrenex.business.scene.device.list.api.QuecSceneShareViewModel
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel
import com.galrenex.business.scene.device.list.databinding.QuecSceneDeviceListFragmentBinding
import com.galrenex.business.scene.device.list.viewmodel.QuecSceneDeviceListViewModel
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment
import com.galrenex.ui.config.R.color
import app.iot.IotChannelController
import refreshutil.RefreshLayoutHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class QuecSceneDeviceListFragment :
    QuecBaseVMFragment<QuecSceneDeviceListFragmentBinding, QuecSceneDeviceListViewModel>() {
    /**
     * Scoped to the activity, so every fragment in it shares the same selectedList and selection
     * LiveData; it is lateinit and assigned in initData, and both page observers read it.
     */
    private lateinit var shareViewModel: QuecSceneShareViewModel
    private lateinit var deviceListAdapter: QuecSceneDeviceListAdapter
    /**
     * Page passed to loadDevicePage: reset to 1 on refresh and incremented on each load-more.
     */
    var pageNumber: Int = 1

    override fun observeViewModel() {
        // For group pages the match key is the gdid when it is non-empty, otherwise the deviceKey,
        // and productKey must also match, so a selection stored with a gdid as dk is found again
        // here.
        viewModel.groupDevicePages.observe(this) { page ->
            // 获取当前选中的设备
            val selectedList = shareViewModel.selectedList
            // A null page list becomes empty so the marking loops simply skip; updateDeviceList
            // reads info.list again on its own.
            val list = page.list ?: java.util.ArrayList()
            for (deviceModel in list) {
                for (selected in selectedList) {
                    if ((if (TextUtils.isEmpty(deviceModel.getGdid())) deviceModel.getDeviceKey() else deviceModel.getGdid()) == selected.dk && deviceModel.getProductKey() == selected.pk
                    ) {
                        deviceModel.setSelected(true)
                    }
                }
            }
            // Runs after the selection marks are set on the same list, before the list is handed
            // to the adapter.
            viewModel.disableSharedDevices(list)

            // 设置加载状态
            RefreshLayoutHelper.finishLoading(binding.srlDeviceList)

            // 更新设备列表
            updateDeviceList(page)

            // 更新加载框状态
            showLoading(false)
        }

        // Plain device pages match only on deviceKey and productKey, with no gdid fallback.
        viewModel.devicePages.observe(this) { page ->
            // 获取当前选中的设备
            val selectedList = shareViewModel.selectedList
            val list = page.list ?: java.util.ArrayList()
            for (deviceModel in list) {
                for (selected in selectedList) {
                    if (deviceModel.getDeviceKey() == selected.dk && deviceModel.getProductKey() == selected.pk
                    ) {
                        deviceModel.setSelected(true)
                    }
                }
            }
            viewModel.disableSharedDevices(list)

            // 设置加载状态
            RefreshLayoutHelper.finishLoading(binding.srlDeviceList)

            // 更新设备列表
            updateDeviceList(page)

            // 更新加载框状态
            showLoading(false)
        }

        // singleSelectLiveData carries a newly selected device and deviceLiveData a deselected
        // one, both posted by toggleDeviceSelection; because the model is shared, posts from any
        // fragment in the activity reach this grid.
        shareViewModel.singleSelectLiveData.observe(this) { device: QuecSelecteDeviceModel ->
            updateDeviceSelection(device, true)
        }
        shareViewModel.deviceLiveData.observe(this) { device: QuecSelecteDeviceModel ->
            updateDeviceSelection(device, false)
        }
    }

    fun initView() {
        binding.swipeRecyclerView.setOnItemClickListener { v: View, position: Int ->
            // 如果没有设备
            if (viewModel.displayDevices.isEmpty() || viewModel.displayDevices.size <= position) {
                return@setOnItemClickListener
            }
            val deviceModel = viewModel.displayDevices[position]
            // 设备有GDID且过滤群组设备，或者是仅蓝牙设备，则不允许操作
            if (deviceModel.getGdid() != null && viewModel.isFilterGroupDevice
                || deviceModel.isOnlyBle
            ) {
                return@setOnItemClickListener
            }
            // 设备是否可以被点击
            if (isItemEnabled(position)) {
                // 根据位置，实现UI选择与取消
                toggleItemSelected(position)
                // 校正设备选择列表
                toggleDeviceSelection(viewModel.displayDevices[position])
            }
        }
        binding.swipeRecyclerView.setAutoLoadMore(false) // 是否开启自动加载更多
        binding.swipeRecyclerView.setSwipeItemMenuEnabled(false) // 禁用侧滑
        binding.swipeRecyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        binding.swipeRecyclerView.addItemDecoration(
            SmartItemDecoration(
                requireContext(), 10, ContextCompat.getColor(requireContext(), color.B1)
            )
        )
        // Built after readArguments, since isFilterGroupDevice and familyModel come from the
        // fragment arguments.
        deviceListAdapter = QuecSceneDeviceListAdapter(
            viewModel.isFilterGroupDevice,
            viewModel.familyModel != null,
            false
        )
        binding.swipeRecyclerView.setAdapter(deviceListAdapter)
        binding.srlDeviceList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarting at page 1 yields a first-page response, which makes updateDeviceList
                // clear the accumulated lists.
                pageNumber = 1
                loadDevices()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNumber++
                loadDevices()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        shareViewModel = ViewModelProvider(requireActivity())
            .get(QuecSceneShareViewModel::class.java)
        super.initData(savedInstanceState)
        // Arguments are read before initView because the adapter is constructed from values they
        // set.
        if (arguments != null) {
            viewModel.readArguments(requireArguments())
        }
        initView()
        // The empty-list icon is picked once here from the app's dark-mode state.
        if (QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())) {
            binding.deviceListEmpty.emptyIcon.setImageResource(R.mipmap.quec_scene_empty_list_dark)
        } else {
            binding.deviceListEmpty.emptyIcon.setImageResource(R.mipmap.quec_scene_empty_list)
        }
    }

    override fun setupListeners() {
        // The loading indicator is hidden again by whichever page observer receives the result.
        showLoading(true)
        loadDevices()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): QuecSceneDeviceListFragmentBinding {
        // Inflates with the fragment's own inflater and does not use the given container.
        return QuecSceneDeviceListFragmentBinding.inflate(getLayoutInflater())
    }

    protected override fun getViewModelClass(): Class<QuecSceneDeviceListViewModel> {
        return QuecSceneDeviceListViewModel::class.java
    }

    /**
     * status true means select, false means deselect. The change notifies the adapter only when
     * the state differs, so the echo of this fragment's own post finds the device already flipped
     * and does nothing.
     */
    private fun updateDeviceSelection(device: QuecSelecteDeviceModel, status: Boolean) {
        val deviceList = viewModel.displayDevices
        deviceList.firstOrNull { it.deviceKey == device.dk && it.productKey == device.pk }
            ?.let { targetDevice ->
                if (targetDevice.isSelected != status) {
                    targetDevice.isSelected = status
                    val position = deviceList.indexOf(targetDevice)
                    deviceListAdapter.notifyItemChanged(position)
                }
            }
    }

    private fun updateDeviceList(info: QuecPageResponse<DeviceModel>) {
        // A first page clears both lists; later pages append to them. Online state is then rebound
        // for every accumulated device, not only the new page.
        if (info.isFirstPage) {
            viewModel.allDevices.clear()
            viewModel.filteredDevices.clear()
        }

        if (viewModel.isFamilyModeEnabled) {
            val list = info.list
            if (!list.isNullOrEmpty()) {
                viewModel.allDevices.addAll(list)
            }
            for (deviceModel in viewModel.allDevices) {
                bindOnlineState(deviceModel)
            }
            deviceListAdapter.setList(viewModel.allDevices)
        } else {
            val list = info.list
            if (!list.isNullOrEmpty()) {
                viewModel.filteredDevices.addAll(list)
            }
            for (deviceModel in viewModel.filteredDevices) {
                bindOnlineState(deviceModel)
            }
            deviceListAdapter.setList(viewModel.filteredDevices)
        }

        updateLoadMoreState()
        updateEmptyState()

        // Safe call: the displayed devices are registered only when a deviceStateManager exists.
        shareViewModel.deviceStateManager?.addDevices(viewModel.displayDevices)
    }

    private fun updateLoadMoreState() {
        if (viewModel.isFamilyModeEnabled) {
            val pageResponse = viewModel.devicePages.value
            // 判断是否还有下一页
            if (pageResponse != null && !pageResponse.hasMore()) {
                RefreshLayoutHelper.setNoMoreData(binding.srlDeviceList)
            }
        } else {
            val pageResponse = viewModel.groupDevicePages.value
            if (pageResponse != null && !pageResponse.hasMore()) {
                RefreshLayoutHelper.setNoMoreData(binding.srlDeviceList)
            }
        }
    }

    private fun updateEmptyState() {
        if (viewModel.displayDevices.isEmpty()) {
            binding.swipeRecyclerView.visibility = View.GONE
            binding.deviceListEmpty.root.visibility = View.VISIBLE
        } else {
            binding.swipeRecyclerView.visibility = View.VISIBLE
            binding.deviceListEmpty.root.visibility = View.GONE
        }
    }

    private fun bindOnlineState(deviceModel: DeviceModel) {
        val status = IotChannelController.getInstance()
            .getChannelStatus(deviceModel.productKey + "_" + deviceModel.deviceKey)
        deviceModel.setOnlineChannelState(status)
    }

    private fun isItemEnabled(position: Int): Boolean {
        return viewModel.displayDevices[position].isEnabled
    }

    private fun toggleItemSelected(position: Int) {
        val deviceModel = viewModel.displayDevices[position]
        deviceModel.isSelected = !deviceModel.isSelected
        deviceListAdapter.notifyItemChanged(position)
    }

    /**
     * Builds the shared selection entry: a device with a non-empty gdid is stored with the gdid as
     * dk and deviceType 2, any other with its deviceKey and deviceType 1. Selected devices are
     * appended and announced on singleSelectLiveData; deselected ones are removed and announced on
     * deviceLiveData; setSelectedList then stores the resulting list.
     */
    fun toggleDeviceSelection(deviceModel: DeviceModel) {
        // 获取分享的数据源
        var selectedList = shareViewModel.selectedList
        val model = QuecSelecteDeviceModel()
        model.name = deviceModel.deviceName
        model.imageLogo = deviceModel.logoImage
        model.gdid = deviceModel.gdid
        if (!TextUtils.isEmpty(deviceModel.gdid)) { // 群组设备
            model.pk = deviceModel.productKey
            model.dk = deviceModel.gdid
            model.deviceType = 2
        } else {// 普通设备
            model.pk = deviceModel.productKey
            model.dk = deviceModel.deviceKey
            model.deviceType = 1
        }

        if (deviceModel.isSelected) {
            // For an empty selection a fresh mutable list takes its place, and setSelectedList
            // below stores that new list rather than the one read from the share model.
            if (selectedList.isEmpty()) {
                selectedList = mutableListOf<QuecSelecteDeviceModel>()
                selectedList.add(model)
            } else {
                selectedList.add(model)
            }
            // postValue delivers on the main thread later, so the observer runs after this method
            // has already stored the list.
            shareViewModel.singleSelectLiveData.postValue(model)
        } else {
            if (!selectedList.isEmpty()) {
                // Matches are gathered first and removed in one removeAll, so the list is not
                // changed while it is being iterated.
                val list: MutableList<QuecSelecteDeviceModel> = java.util.ArrayList()
                for (selectedDevice in selectedList) {
                    if (selectedDevice.dk == model.dk && selectedDevice.pk == deviceModel.productKey
                    ) {
                        list.add(selectedDevice)
                    }
                }
                selectedList.removeAll(list)
            }
            shareViewModel.deviceLiveData.postValue(model)
        }
        shareViewModel.setSelectedList(selectedList)
    }

    private fun loadDevices() {
        // The result arrives asynchronously through groupDevicePages or devicePages, not as a
        // return value.
        viewModel.loadDevicePage(
            viewModel.familyModel, viewModel.roomModel, pageNumber
        )
    }
}
