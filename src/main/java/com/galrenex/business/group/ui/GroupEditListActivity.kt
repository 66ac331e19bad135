/*
 * Runs a screen for picking the devices that belong to a group. readIntentExtras turns the
 * "editType" extra into one of three setups and stores the starting state in the view model.
 * Observers on the view model's LiveData then rebuild two bean lists. refreshAdapterData merges
 * those lists under count headers into one list that the adapter shares by reference. The select
 * and deselect callbacks move a device between the lists and between selectedDevices and
 * addableDevices. The save button either returns the selection, hands it to GroupService, or calls
 * saveGroup, whose saveResult ends in onCreateResult.
 */
package com.galrenex.business.group.ui

import groupservice.GroupService
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.group.GroupServiceName
import app.log.Logger2
import service.ServiceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.galrenex.basic.common.utils.GsonUtil
import refreshutil.RefreshLayoutHelper
import app.toast.ToastUtils2
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.family.api.model.FamilyDeviceModel
import com.galrenex.business.group.R
import com.galrenex.business.group.adapter.DeviceGroupMultiAdapter
import com.galrenex.business.group.bean.GroupAddableBean
import com.galrenex.business.group.bean.GroupNumTitleBean
import com.galrenex.business.group.bean.GroupState
import com.galrenex.business.group.databinding.QuecGroupActivityGroupEditBinding
import com.galrenex.business.group.viewmodel.GroupEditViewModel
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.group.bean.QuecGroupBean
import com.galrenex.sdk.group.bean.QuecGroupCreateResultBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.Serializable

/**
 * The base activity gets its binding from createBinding and its view model type from
 * getViewModelClass.
 */
class GroupEditListActivity : QuecBaseVMActivity<QuecGroupActivityGroupEditBinding, GroupEditViewModel>() {
    private fun updateTitle(state: GroupState) {
        // With PendingState and 0 or 1 cached devices the title asks the user to select devices.
        // Two or more cached devices, or any other state, shows the group-device title.
        if (state == GroupState.PendingState && viewModel.cachedDevices.size <= 1)
            binding.titleText.text = getString(R.string.quec_select_group_device)
        else
            binding.titleText.text = getString(R.string.quec_group_device)
    }

    /**
     * Called by the keyword observer, which mode 3 of readIntentExtras feeds with gdid.
     */
    private fun onSearchChanged(s: String) {
        viewModel.queryGroup()
    }


    /**
     * Beans built with flag false from selectedDevices in onAddableListChanged, shown under the
     * header whose flag is false.
     */
    val addableList: MutableList<GroupAddableBean> = mutableListOf()
    /**
     * Beans built with flag true from addableDevices, shown under the header whose flag is true.
     */
    val selectedList: MutableList<GroupAddableBean> = mutableListOf()
    /**
     * The same instance is handed to deviceAdapter, so refreshAdapterData clears and refills it in
     * place.
     */
    val adapterData: MutableList<Any> = mutableListOf()

    /**
     * Flips isCanAdd and moves the bean from selectedList to addableList. It appends the device to
     * selectedDevices, starting a new list if that is null, and removes it from addableDevices. It
     * then rebuilds selectedList from what is left. addableDevices must already hold a value, or
     * the !! throws.
     */
    val selectCallback = { deviceCheckBean: GroupAddableBean ->
        deviceCheckBean.isCanAdd = !deviceCheckBean.isCanAdd
        selectedList.remove(deviceCheckBean)
        addableList.add(deviceCheckBean)

        val origin = viewModel.selectedDevices.value ?: mutableListOf()
        origin.add(deviceCheckBean.checkBean)
        viewModel.selectedDevices.postValue(origin)

        val temp = viewModel.addableDevices.value!!
        temp.remove(deviceCheckBean.checkBean)

        updateSelectedDevices(temp)

    }
    /**
     * Does the reverse of selectCallback, moving the bean back to selectedList and the device back
     * into addableDevices. Both selectedDevices and addableDevices must already hold values.
     */
    val deselectCallback = { deviceCheckBean: GroupAddableBean ->
        deviceCheckBean.isCanAdd = !deviceCheckBean.isCanAdd
        selectedList.add(deviceCheckBean)
        addableList.remove(deviceCheckBean)
        val origin = viewModel.selectedDevices.value!!
        origin.remove(deviceCheckBean.checkBean)
        viewModel.selectedDevices.postValue(origin)

        val temp = viewModel.addableDevices.value!!
        temp.add(deviceCheckBean.checkBean)


        updateSelectedDevices(temp)
    }

    /**
     * An empty section gets no header. For example, 2 addable and 3 selected beans give [header
     * "2"/false, a1, a2, header "3"/true, s1, s2, s3], which is 7 items.
     */
    fun refreshAdapterData() {
        adapterData.clear()
        if (addableList.size > 0) {
            val addable = GroupNumTitleBean(addableList.size.toString(), false)
            adapterData.add(addable)
            adapterData.addAll(addableList)
        }

        if (selectedList.size > 0) {
            val currentGroup = GroupNumTitleBean(selectedList.size.toString(), true)
            adapterData.add(currentGroup)
            adapterData.addAll(selectedList)
        }

        deviceAdapter.setList(adapterData)
    }

    /**
     * On page 0 selectedList is emptied first, so every passed device becomes a true bean.
     * Otherwise only devices matching an existing entry by deviceKey and productKey are kept. For
     * example, selectedList [A, B] with the list [B, C] leaves [B].
     */
    fun updateSelectedDevices(deviceCheckBeanList: MutableList<QuecGroupDeviceBean>) {

        if (viewModel.currentPageNum == 0) {
            selectedList.clear()
        }

        val checkedList: MutableList<GroupAddableBean> = mutableListOf()

        if (selectedList.size == 0) {
            deviceCheckBeanList.forEach {
                checkedList.add(GroupAddableBean(it, true))
            }
        } else {
            for (it in deviceCheckBeanList) {
                for (select in selectedList) {
                    if (it.deviceKey == select.checkBean.deviceKey && it.productKey == select.checkBean.productKey)
                        checkedList.add(GroupAddableBean(it, true))
                }
            }
        }
        selectedList.clear()
        selectedList.addAll(checkedList)

        refreshAdapterData()

    }

    /**
     * Lazy, so it is built on first use in initView, with both callbacks and the shared
     * adapterData list.
     */
    val deviceAdapter: DeviceGroupMultiAdapter by lazy {

        DeviceGroupMultiAdapter(selectCallback, deselectCallback, adapterData)
    }

    /**
     * Extras are read before the views are wired. Modes 2 and 3 also change button visibility on
     * the binding.
     */
    override fun initData() {

        readIntentExtras()
        initView()
    }

    /**
     * The names cross over here: selectedDevices drives onAddableListChanged, and addableDevices
     * drives onDeviceListChanged.
     */
    override fun observeData() {

        viewModel.groupBean.observe(this) {
            onGroupLoaded(it)
        }
        viewModel.selectedDevices.observe(this) {
            onAddableListChanged(it)
        }
        viewModel.loadFailed.observe(this) {
            onShowLoading(it)
        }
        viewModel.hasMore.observe(this) {
            onLoadingChanged(it)
        }
        viewModel.addableDevices.observe(this) {
            onDeviceListChanged(it)
        }
        viewModel.operation.observe(this) {
            updateTitle(it)
        }
        viewModel.keyword.observe(this) {
            onSearchChanged(it)
        }
        viewModel.saveResult.observe(this) {
            onCreateResult(it)
        }
    }

    /**
     * Turns the fetched devices into true beans, skipping any already in addableList. For example,
     * with A in addableList and the list [A, B, C], selectedList becomes [B, C]. The refresh
     * indicator is shown on each emission.
     */
    private fun onDeviceListChanged(list: MutableList<QuecGroupDeviceBean>) {
        RefreshLayoutHelper.show(binding.refreshLayout)

        if (viewModel.currentPageNum == 1) {
            selectedList.clear()

            addableList.size
        }

        val added = mutableListOf<GroupAddableBean>()

        list.forEach {
            var found = false
            for (temp in addableList){
                if (it.deviceKey == temp.checkBean.deviceKey && it.productKey == temp.checkBean.productKey) {
                    found = true
                    break
                }
            }
            if (!found)
                added.add(GroupAddableBean(it, true))
        }

        selectedList.clear()
        selectedList.addAll(added)
        refreshAdapterData()
    }

    /**
     * The indicator is hidden only once hasMore reports false.
     */
    private fun onLoadingChanged(b: Boolean) {
        if (!b) {
            RefreshLayoutHelper.hide(binding.refreshLayout)
        }
    }


    /**
     * Has three outcomes. With no failures and a state other than FailedState, it returns
     * selectedDevices under "result" with RESULT_OK. With no failures in FailedState, it finishes
     * without a result. Otherwise the screen stays open and shows a toast.
     */
    private fun onCreateResult(it: QuecGroupCreateResultBean) {
        if (it.failList.size == 0 && viewModel.operation.value != GroupState.FailedState) {
            val intent = Intent()
            val bundle = Bundle()
            // The cast requires selectedDevices to hold a Serializable value; a null value makes
            // it throw.
            bundle.putSerializable("result", viewModel.selectedDevices.value as Serializable)
            intent.putExtras(bundle)
            setResult(RESULT_OK, intent)
            finish()
        } else if (it.failList.size == 0 && viewModel.operation.value == GroupState.FailedState) {
            finish()

        } else {
            // Each failure becomes a "deviceName:msg" line with no trailing newline. For example,
            // two failures give "A:x\nB:y".
            val error = StringBuilder()
            it.failList.forEachIndexed { index, quecGroupBatchResultBean ->
                error.append(quecGroupBatchResultBean.deviceName).append(":").append(quecGroupBatchResultBean.msg)
                if (index != it.failList.size - 1)
                    error.append("\n")

            }
            val temp = error.toString()
            if (temp.isNotEmpty())
                ToastUtils2.showToast(temp)
        }
    }

    /**
     * Resets groupDevices to a copy of the current selection and clears devicePage. It then
     * requests page currentPageNum + 1 with 20 items, so a null page number gives page 1.
     */
    private fun onRefresh(it: RefreshLayout) {
        val origins = mutableListOf<QuecGroupDeviceBean>()
        val checkedDevices = viewModel.selectedDevices.value
        if (checkedDevices != null)
            origins.addAll(checkedDevices)
        viewModel.groupDevices.value = origins
        viewModel.devicePage.value = null
        viewModel.loadDevicePage(1 + (viewModel.currentPageNum ?: 0), 20)
    }

    /**
     * Copies each group device into a QuecGroupDeviceCheckBean appended to cachedDevices. That
     * same list instance is then posted as selectedDevices and set as groupDevices before the next
     * page is loaded.
     */
    private fun onGroupLoaded(it: QuecGroupBean) {
        it.deviceList.forEach {
            val deviceCheckBean = QuecGroupDeviceCheckBean()
            deviceCheckBean.deviceKey = it.deviceKey
            deviceCheckBean.deviceName = it.deviceName
            deviceCheckBean.logoImage = it.logoImage
            deviceCheckBean.productKey = it.productKey
            deviceCheckBean.onlineStatus = it.onlineStatus
            viewModel.cachedDevices.add(deviceCheckBean)
        }
        viewModel.selectedDevices.postValue(viewModel.cachedDevices)
        viewModel.groupDevices.value = viewModel.cachedDevices
        viewModel.devicePage.value = null
        viewModel.loadDevicePage(1 + (viewModel.currentPageNum ?: 0), 20)
    }

    /**
     * Asks for the page after currentPageNum, 20 items per page.
     */
    private fun onLoadMore(it: RefreshLayout) {
        viewModel.loadDevicePage(1 + (viewModel.currentPageNum ?: 0), 20)
    }

    /**
     * A result is set only in PendingState with isCommonUsed. Every path finishes the activity.
     */
    private fun finishWithResult() {
        if (viewModel.operation.value == GroupState.PendingState) {
            if (viewModel.isCommonUsed) {
                val intent = Intent()
                intent.putExtra("result", viewModel.selectedDevices.value as Serializable)
                setResult(RESULT_OK, intent)

            }
            finish()
        } else {
            finish()
        }
    }

    /**
     * The refresh indicator is shown on every loadFailed emission.
     */
    private fun onShowLoading(b: Boolean) {
        RefreshLayoutHelper.show(binding.refreshLayout)
    }

    /**
     * An empty list disables save and returns early. In that case addableList is left as it was
     * and no page is requested.
     */
    private fun onAddableListChanged(list: MutableList<QuecGroupDeviceBean>) {
        if (list.isEmpty()) {
            binding.saveButton.alpha = .4f
            binding.saveButton.isEnabled = false
            return
        }
        addableList.clear()
        list.forEach {
            val groupAddable = GroupAddableBean(it, false)
            addableList.add(groupAddable)
        }

        refreshAdapterData()

        // every device must report a success code (200 or 0)
        val empty = list.all {
            return@all it.code == 200 || it.code == 0
        }

        // For example, 51 devices that all have code 0 leave save disabled and show the full
        // notice. 50 such devices enable save.
        val goodToGo = list.size in 1..50 && empty


        if (goodToGo) {
            binding.saveButton.alpha = 1f
            binding.saveButton.isEnabled = true
        } else {
            binding.saveButton.alpha = .4f
            binding.saveButton.isEnabled = false
        }

        if (list.size > 50)
            binding.deviceNoticeFull.visibility = View.VISIBLE
        else
            binding.deviceNoticeFull.visibility = View.GONE

        // The first page is requested only while currentPageNum is null or 0.
        val page = viewModel.currentPageNum ?: 0
        if (page == 0)
            viewModel.loadDevicePage(page + 1, 20)
    }

    fun initView() {
        // The back arrow image follows dark mode.
        if (QuecDarkModeUtil.isDarkMode(this)) {
            binding.backButton.setImageResource(R.mipmap.quec_back_arrow_dark)
        } else {
            binding.backButton.setImageResource(R.mipmap.quec_home_page_back_arrow)
        }
        binding.recyclerView.apply {
            adapter = deviceAdapter
            layoutManager = LinearLayoutManager(this@GroupEditListActivity, LinearLayoutManager.VERTICAL, false)
        }
        // Pull-to-refresh and load-more both page through the view model with 20 items per page.
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        binding.cancelButton.setSafeClickListener {
            finishWithResult()
        }
        binding.backButton.setSafeClickListener {
            finishWithResult()
        }
        // In PendingState, isCommonUsed returns the selection with result code 200. Otherwise the
        // selection goes to GroupService.createGroup, looked up through ServiceManager. Any other
        // state saves through the view model, and its outcome arrives via saveResult.
        binding.saveButton.setSafeClickListener {
            if (viewModel.operation.value == GroupState.PendingState) {
                if (viewModel.isCommonUsed) {
                    val intent = Intent()
                    intent.putExtra("result", viewModel.selectedDevices.value as Serializable)
                    setResult(200, intent)
                    finish()
                } else {
                    val service = ServiceManager.getInstance().getService(this, GroupServiceName.getServiceName()) as GroupService
                    service.createGroup(this, viewModel.selectedDevices.value!!)
                    finish()
                }
                return@setSafeClickListener
            }
            viewModel.saveGroup()

        }
    }

    /**
     * With no extras nothing is set. A missing editType reads as 0 and matches no branch.
     */
    private fun readIntentExtras() {
        val bundle = intent.extras ?: return
        when (bundle.getInt("editType")) {
            1 -> {
                // set common device list
                val deviceList = bundle.getSerializable("device") as? MutableList<QuecGroupDeviceBean>
                if (deviceList != null) {
                    viewModel.selectedDevices.value = deviceList
                    val temp = mutableListOf<QuecGroupDeviceBean>()
                    temp.addAll(deviceList)
                    viewModel.groupDevices.value = temp
                    viewModel.cachedDevices.addAll(deviceList)
                }

                val commonUsed = bundle.getBoolean("resultNeed", false)
                viewModel.isCommonUsed = commonUsed
                viewModel.operation.value = GroupState.PendingState
            }


            2 -> {
                // A missing "device" entry yields null and skips the post. Posting groupBean leads
                // to onGroupLoaded.
                val groupBean = bundle.getSerializable("device") as QuecGroupBean?
                Logger2.info("edit-device-json=${Gson().toJson(groupBean)}")
                if (groupBean != null)
                    viewModel.groupBean.postValue(groupBean)
                binding.cancelButton.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                viewModel.operation.value = GroupState.ReadyState
                // edit
            }

            3 -> {
                val gdid = bundle.getString("gdid")
                // The device JSON is parsed into a FamilyDeviceModel and bound only if parsing
                // succeeds. gdid, when present, is posted as the keyword, which triggers
                // queryGroup.
                val json = bundle.getString("device")
                if (json != null) {
                    val dev = GsonUtil.fromJsonObject(json, FamilyDeviceModel::class.java)
                    if (dev != null)
                        viewModel.bindDevice(dev)
                }
                viewModel.operation.value = GroupState.FailedState
                if (gdid != null)
                    viewModel.keyword.postValue(gdid)
                binding.cancelButton.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Back presses also go through finishWithResult after the default handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithResult()
    }

    /**
     * Inflates the view binding that the base activity uses.
     */
    override fun createBinding(): QuecGroupActivityGroupEditBinding {
        return QuecGroupActivityGroupEditBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<GroupEditViewModel> {
        return GroupEditViewModel::class.java
    }
}
