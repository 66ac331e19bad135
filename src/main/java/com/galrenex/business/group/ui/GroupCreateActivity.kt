/*
 * Shows one screen for both creating a device group and viewing or editing an existing one,
 * choosing the mode from the "editType" intent extra. In PendingState (editType 1) the user picks
 * devices, room, name and the common-use flag locally and Save sends one create request. In
 * ReadyState (editType 2) the group id goes into groupName, whose observer calls queryGroup, and
 * each later edit is sent at once. Click handlers and activity-result launchers write into the
 * view model's LiveData, and the observers in observeData redraw the UI from it. groupOperation
 * decides which buttons show and how back, toggles and name edits behave.
 */
package com.galrenex.business.group.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import org.greenrobot.eventbus.EventBus
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.utils.GsonUtil
import app.toast.ToastUtils2
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.basic.ui.popup.EditTextPopup
import com.galrenex.business.device.list.api.DeviceListManager
import com.galrenex.business.device.list.api.RefreshDeviceListEvent
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.family.api.GroupSetRoomBean
import com.galrenex.business.family.api.GroupSetRoomContract
import com.galrenex.business.family.api.model.FamilyDeviceModel
import com.galrenex.business.family.api.model.RoomModel
import com.galrenex.business.group.R
import com.galrenex.business.group.adapter.DeviceGroupListAddAdapter
import com.galrenex.business.group.api.GroupNameChaneEvent
import com.galrenex.business.group.bean.GroupState
import com.galrenex.business.group.databinding.QuecGroupActivityGroupCreateBinding
import com.galrenex.business.group.viewmodel.GroupCreateViewModel
import com.galrenex.business.smart.config.api.AddDeviceEvent
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.group.bean.QuecGroupBasicInfoBean
import com.galrenex.sdk.group.bean.QuecGroupBean
import com.galrenex.sdk.group.bean.QuecGroupCreateBean
import com.galrenex.sdk.group.bean.QuecGroupCreateDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity
import com.galrenex.ui.config.R as ConfigR
import dialog.CommonDialog
import app.family.FamilyUtil
import ErrorToaster.ActivityHelper
import app.log.Logger2
import app.router.RouteManager

/**
 * 创建、编辑分组页面
 */
class GroupCreateActivity :
    QuecBaseVMActivity<QuecGroupActivityGroupCreateBinding, GroupCreateViewModel>() {

    /**
     * Built on first use in showExitDialog and then reused; its buttons are set again on every
     * show.
     */
    var exitDialog: CommonDialog? = null
        private set
    /**
     * Stays null if resources were null on the first attempt, so a later showDeleteGroupDialog
     * tries to build it again.
     */
    var deleteGroupDialog: CommonDialog? = null
        private set
    /**
     * The title is fixed when the dialog is first built, so later calls keep the first, possibly
     * shortened, name.
     */
    var createSuccessDialog: CommonDialog? = null
        private set

    /**
     * Backing list for the grid, holding at most 8 entries; updateSelectedDevices clears and
     * refills it.
     */
    private val selectedDevices: MutableList<QuecGroupDeviceBean> = ArrayList()
    /**
     * Bound to a 4-column grid in initToolbarAndList, so its up to 8 items fill at most two rows.
     */
    val deviceAdapter: DeviceGroupListAddAdapter by lazy { DeviceGroupListAddAdapter() }

    // 编辑设备列表
    private val createByEditListLauncher: ActivityResultLauncher<List<QuecGroupDeviceCheckBean>> =
        registerForActivityResult(CreateGroupByEditListContract()) { result ->
            if (result != null && result.isNotEmpty()) {
                // A non-empty result replaces the whole selection; a null or empty result leaves
                // the current selection as it was.
                viewModel.deviceChecks.postValue(result as MutableList<QuecGroupDeviceCheckBean>)
            }
        }

    // 编辑分组
    private val editGroupLauncher: ActivityResultLauncher<QuecGroupBean> =
        registerForActivityResult(EditGroupWithEditListContract()) { result ->
            if (result != null && result == Activity.RESULT_OK) {
                // On RESULT_OK the group is fetched again, and the groupBean observer then redraws
                // the grid, room, titles and switch.
                viewModel.queryGroup()
            }
        }

    // 设置房间
    private val setRoomLauncher: ActivityResultLauncher<GroupSetRoomBean> =
        registerForActivityResult(GroupSetRoomContract()) { result ->
            if (result != null && !result.frid.isNullOrEmpty()) {
                // Only a result with a non-empty frid is passed to assignRoom; anything else is
                // ignored.
                viewModel.assignRoom(result)
            }
        }

    override fun getViewModelClass(): Class<GroupCreateViewModel> {
        return GroupCreateViewModel::class.java
    }

    override fun createBinding(): QuecGroupActivityGroupCreateBinding {
        return QuecGroupActivityGroupCreateBinding.inflate(layoutInflater)
    }

    /**
     * Listeners and the adapter are set up before the extras post their LiveData values.
     */
    override fun initData() {
        initToolbarAndList()
        handleIntentExtras()
    }

    /**
     * Bundle.getInt gives 0 when "editType" is missing, so a missing or unknown type posts nothing
     * and leaves groupOperation at the view model's default.
     */
    private fun handleIntentExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            val actionType = bundle.getInt("editType")
            if (actionType == 1) {
                // In create mode the "device" extra is a serialized list of check beans; in edit
                // mode the same key holds a JSON string instead.
                var deviceChecks: MutableList<QuecGroupDeviceCheckBean> =
                    bundle.getSerializable("device") as MutableList<QuecGroupDeviceCheckBean>
                viewModel.deviceChecks.postValue(deviceChecks)
                // Both branches format the same string, e.g. 3 checks gives the count "3" and an
                // empty list gives "0".
                val tip: String = if (deviceChecks.isEmpty()) {
                    getString(R.string.quec_create_group_device_num, "0")
                } else {
                    getString(R.string.quec_create_group_device_num, deviceChecks.size.toString())
                }
                // This sets the activity title; the deviceChecks observer later writes the same
                // text straight to binding.toolbar.title.
                title = tip
                // PendingState shows Save and hides the share and dismiss rows (see the
                // groupOperation observer).
                viewModel.groupOperation.postValue(GroupState.PendingState)
            } else if (actionType == 2) {
                val deviceJson: String? = bundle.getString("device")
                if (deviceJson != null) {
                    // If the JSON can't be parsed into a model, neither groupName nor
                    // selectedDevice is posted.
                    val deviceModel = GsonUtil.fromJsonObject(
                        deviceJson, FamilyDeviceModel::class.java
                    )
                    if (deviceModel != null) {
                        // groupName holds the group's gdid, not a display name; posting it makes
                        // the groupName observer call queryGroup.
                        viewModel.groupName.postValue(deviceModel.gdid)
                        (viewModel.selectedDevice as MutableLiveData<FamilyDeviceModel>).postValue(deviceModel)
                    }
                }
                // ReadyState is set even when the JSON is missing or invalid.
                viewModel.groupOperation.postValue(GroupState.ReadyState)
            }

        }
    }

    private fun initToolbarAndList() {

        // Dark mode uses the dark back arrow and color M4 for the dismiss text; light mode uses
        // M2.
        if (QuecDarkModeUtil.isDarkMode(this)) {
            binding.toolbar.setNavigationIcon(R.mipmap.quec_back_arrow_dark)
            val color = resources?.getColor(ConfigR.color.M4)
            if (color != null) {
                binding.tvDismissGroup.setTextColor(color)
            }
        } else {
            binding.toolbar.setNavigationIcon(R.mipmap.quec_home_page_back_arrow)
            val color = resources?.getColor(ConfigR.color.M2)
            if (color != null) {
                binding.tvDismissGroup.setTextColor(color)
            }
        }
        binding.deviceList.layoutManager = GridLayoutManager(this, 4)
        binding.deviceList.adapter = deviceAdapter
        // The toolbar is made the action bar after its navigation icon is set.
        setSupportActionBar(binding.toolbar)
        binding.clShareManager.setSafeClickListener {
            ToastUtils2.showToastText("this will go somewhere")
        }
        // Save turns each selected check into a create-device entry holding only its deviceKey and
        // productKey.
        binding.tvSave.setSafeClickListener {
            val createBean = QuecGroupCreateBean()
            val deviceList: MutableList<QuecGroupCreateDeviceBean> = ArrayList()
            val datas: MutableList<QuecGroupDeviceCheckBean>? = viewModel.deviceChecks.value
            if (datas != null) {
                for (data in datas) {
                    val createDeviceBean = QuecGroupCreateDeviceBean()
                    createDeviceBean.deviceKey = data.deviceKey
                    createDeviceBean.productKey = data.productKey
                    deviceList.add(createDeviceBean)
                }
            }
            // The family id comes from FamilyUtil, not from the intent.
            createBean.fid = FamilyUtil.familyId // 家庭ID
            val room = viewModel.room.value
            // frid is left unset when no room has been worked out, for example when the devices
            // sit in different rooms.
            if (room != null) {
                createBean.frid = room.frid // 房间id
            }
            createBean.groupDeviceName =
                if (viewModel.pendingId.isNullOrEmpty()) "" else viewModel.pendingId // 分组名称（不填，默认传空值）
            // dirtyFlag stays null until the switch is toggled, so an untouched switch saves what
            // it shows.
            createBean.isCommonUsed = viewModel.dirtyFlag.value ?: binding.commonUseSwitch.isChecked// 是否常用
            createBean.deviceList = deviceList
            // The outcome comes back through createResult, handled in observeData.
            viewModel.createGroup(createBean)
        }
        binding.clEditName.setSafeClickListener {
            // The popup is pre-filled with the name shown on screen.
            showGroupNameInput(binding.groupName.text.toString())
        }
        // This row is visible only in ReadyState, where groupBean is filled by queryGroup; it
        // sends the group's deviceName and gdid to the share route.
        binding.clShareManager.setSafeClickListener {
            val data = viewModel.groupBean.value!!
            val bundle = Bundle()
            bundle.putString("deviceName", data.deviceName)
            bundle.putString("gdid", data.gdid)
            RouteManager.getInstance().navigate(
                this, "device_share_activity", bundle
            )
        }
        // In PendingState the current checks go to the list editor; otherwise the loaded group
        // goes to the group editor.
        binding.clGroupDeviceCreate.setSafeClickListener {
            if (viewModel.groupOperation.value == GroupState.PendingState) {
                createByEditListLauncher.launch(viewModel.deviceChecks.value)
            } else {
                editGroupLauncher.launch(viewModel.groupBean.value)
            }
        }
        // Every toggle is posted to dirtyFlag. Its observer sends it to the server at once in
        // ReadyState, while in PendingState Save reads it.
        binding.commonUseSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dirtyFlag.postValue(isChecked)
        }
        binding.clRoomName.setSafeClickListener {
            val bean = GroupSetRoomBean()
            // The room picker needs the current room. Outside PendingState it also gets the
            // selected device model from the intent.
            bean.roomModel = viewModel.room.value!!
            if (viewModel.groupOperation.value != GroupState.PendingState) {
                bean.deviceModel = viewModel.selectedDevice.value!!
            }
            setRoomLauncher.launch(bean)
        }
        binding.tvDismissGroup.setSafeClickListener {
            showDeleteGroupDialog()
        }
        // The toolbar back arrow acts like onBackPressed: unsaved creation asks for confirmation,
        // editing just closes.
        binding.toolbar.setNavigationOnClickListener {
            if (viewModel.groupOperation.value == GroupState.PendingState) {
                showExitDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * On confirm the popup is always dismissed. Empty input is dropped (with a toast only in
     * ReadyState), while a non-empty name is shown, stored in pendingId and passed on to
     * submitGroupInfo.
     */
    private fun showGroupNameInput(content: String) {
        val groupNamePopup = EditTextPopup(this).setTitle(this.getString(R.string.quec_group_title))
            .setText(content).setHint(this.getString(R.string.quec_group_name_input))
        groupNamePopup.show()
        groupNamePopup.setEditTextListener { content ->
            groupNamePopup.dismiss()
            if (TextUtils.isEmpty(content)) {
                if (viewModel.groupOperation.value == GroupState.ReadyState) {
                    ToastUtils2.showToast(R.string.quec_group_name_cannot_be_empty)
                }
                return@setEditTextListener
            } else {
                binding.groupName.setText(content)
                // In PendingState the name only waits in pendingId for Save, because
                // submitGroupInfo does nothing outside ReadyState.
                viewModel.pendingId = content
            }
            submitGroupInfo()
        }
    }

    /**
     * Names longer than 8 characters are cut to 8 plus "...", e.g. "Living room lamps" becomes
     * "Living r...".
     */
    private fun showCreateSuccessDialog(deviceName: String) {
        var value = deviceName
        if (createSuccessDialog == null) {
            if (deviceName.length > 8) {
                value = deviceName.substring(0, 8) + "..."
            }
            createSuccessDialog =
                CommonDialog(
                    this,
                    com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog
                ).setTitleText("$value" + this.getString(R.string.quec_group_create_succ))
                    .setMessageText(this.getString(R.string.quec_create_group_then_control))
        }
        // The "next time" button is added only when resources are available. It posts
        // AddDeviceEvent so listeners refresh, then closes the screen.
        val color = resources?.getColor(ConfigR.color.W3)
        if (color != null) {
            createSuccessDialog?.setNoButtonWithColor(
                getString(R.string.quec_group_next_time),
                color
            ) {
                createSuccessDialog?.dismiss()
                val event = AddDeviceEvent()
                EventBus.getDefault().post(event)
                finish()
            }
        }
        // "Try it now" also posts AddDeviceEvent, then opens the new group device from
        // createResult. If that info is missing it only logs, and it closes the screen either way.
        createSuccessDialog?.setYesButton(getString(R.string.quec_group_try_it_now)) {
            val event = AddDeviceEvent()
            EventBus.getDefault().post(event)
            val info: QuecDeviceModel? =
                viewModel.createResult.value?.data?.groupDeviceInfo
            if (info != null) {
                DeviceListManager.getInstance().openDevice(this, DeviceModel.transform(info))
            } else {
                Logger2.error("GroupCreateActivity", "device info is null!")
            }
            createSuccessDialog?.dismiss()
            finish()
        }

        createSuccessDialog?.show()

    }

    /**
     * A new dialog is built for each failure, with an empty title and only a confirm button.
     */
    private fun showCreateFailDialog(msg: String) {
        val ft = CommonDialog(this)
        ft.setTitleText("")
        ft.setMessageText(msg)
        ft.setYesButton(getString(com.galrenex.ui.config.R.string.quec_key_confirm)) {
            ft.dismiss()
        }
        ft.show()
        // Visibility changes are applied after show().
        ft.setTitleVisibility(1)
        ft.setNoVisibility(View.GONE)
    }

    /**
     * Copies entries until 8 are held, e.g. 10 devices show the first 8. deviceChecks also passes
     * its check beans here.
     */
    private fun updateSelectedDevices(data: List<QuecGroupDeviceBean>) {
        selectedDevices.clear()
        for (bean in data) {
            selectedDevices.add(bean)
            if (selectedDevices.size >= 8) {
                break
            }
        }
        deviceAdapter.setList(selectedDevices)
    }

    /**
     * Works out the single room shared by the devices. The first non-null frid sets the room and
     * nulls are skipped, e.g. [room1, null, room1] gives room1.
     */
    private fun updateRoomFromDevices(data: List<QuecGroupDeviceCheckBean>) {
        var room: RoomModel = RoomModel()
        for (checkBean in data) {
            if (checkBean.frid != null && room.frid == null) {
                room.roomName = checkBean.roomName
                room.frid = checkBean.frid
                continue
            }
            // A second, different frid, e.g. [room1, room2], resets to an empty RoomModel, which
            // the room observer shows as "not set"; an empty list also gives an empty RoomModel.
            if (checkBean.frid != null && checkBean.frid != room.frid) {
                room = RoomModel()
                break
            }
        }
        viewModel.room.postValue(room)
    }

    /**
     * The Exit button uses M4 in dark mode or M2 in light mode and closes the screen; Cancel only
     * dismisses.
     */
    private fun showExitDialog() {
        val color = if (QuecDarkModeUtil.isDarkMode(this)) {
            ConfigR.color.M4
        } else {
            ConfigR.color.M2
        }
        if (exitDialog == null) {
            exitDialog =
                CommonDialog(this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog).setTitleText(
                    getString(R.string.quec_group_exit_tip_title)
                ).setMessageText(getString(R.string.quec_group_exit_tip_msg))
        }
        val resource = resources
        if (resource != null) {
            exitDialog?.setYesButtonWithColor(
                getString(com.galrenex.ui.config.R.string.quec_exit), resource.getColor(color)
            ) {
                exitDialog?.dismiss()
                finish()
            }
        }
        exitDialog?.setNoButton(getString(com.galrenex.ui.config.R.string.quec_cancel)) {
            exitDialog?.dismiss()
        }
        exitDialog?.show()
    }

    /**
     * The message is shown with size 16 and color W1. Cancel uses color W3, and Confirm uses M4 or
     * M2 by theme.
     */
    private fun showDeleteGroupDialog() {
        if (deleteGroupDialog == null) {
            val resource = resources
            deleteGroupDialog = if (resource == null) null else
                CommonDialog(this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog).setMessageStyle(
                    getString(R.string.quec_group_confirm_delete_tip),
                    16,
                    resource.getColor(com.galrenex.ui.config.R.color.W1),
                    true
                )
        }
        val resource = resources
        if (resource != null) {
            deleteGroupDialog?.setNoButtonWithColor(
                getString(com.galrenex.basic.ui.R.string.quec_cancel),
                resource.getColor(com.galrenex.ui.config.R.color.W3)
            ) {
                deleteGroupDialog?.dismiss()
            }
        }
        val color = if (QuecDarkModeUtil.isDarkMode(this)) {
            com.galrenex.ui.config.R.color.M4
        } else {
            com.galrenex.ui.config.R.color.M2
        }
        val confirmResource = resources
        if (confirmResource != null) {
            deleteGroupDialog?.setYesButtonWithColor(
                getString(com.galrenex.ui.config.R.string.quec_key_confirm), confirmResource.getColor(color)
            ) {
                // Confirm passes on to viewModel.checkNames(); the saveSuccess observer then
                // closes the screens.
                viewModel.checkNames()
                deleteGroupDialog?.dismiss()
            }
        }

        deleteGroupDialog?.show()
        // Title visibility is set after show(), as in showCreateFailDialog.
        deleteGroupDialog?.setTitleVisibility(1)
    }

    override fun observeData() {
        // Each change of the selection recomputes the room, refills the grid and updates the count
        // line, which is left blank for an empty selection.
        viewModel.deviceChecks.observe(this@GroupCreateActivity) { t ->
            updateRoomFromDevices(t)
            updateSelectedDevices(t)
            binding.groupDeviceNum.text =
                if (t.isEmpty()) "" else getString(R.string.quec_group_device_num, t.size.toString())
            // Only in PendingState does the toolbar title track the selection count; in ReadyState
            // the groupBean observer sets it.
            if (viewModel.groupOperation.value == GroupState.PendingState) {
                val tip: String =
                    if (t.isEmpty()) {
                        getString(R.string.quec_create_group_device_num, "0")
                    } else {
                        getString(R.string.quec_create_group_device_num, t.size.toString())
                    }
                binding.toolbar.title = tip
            }

        }
        // groupName holds the gdid, so each new value reloads the group.
        viewModel.groupName.observe(this@GroupCreateActivity) {
            viewModel.queryGroup()
        }
        // A loaded group replaces the grid, room, titles, name and switch with server values,
        // using its own device count rather than the list length.
        viewModel.groupBean.observe(this@GroupCreateActivity) { t ->
            updateSelectedDevices(t.deviceList)
            val roomModel = RoomModel()
            roomModel.frid = t.frid
            roomModel.roomName = t.roomName
            viewModel.room.postValue(roomModel)
            binding.toolbar.title =
                this.getString(R.string.quec_group_info, t.groupDeviceDeviceNum.toString())
            binding.groupDeviceNum.text =
                this.getString(R.string.quec_group_device_num, t.groupDeviceDeviceNum.toString())
            binding.groupName.setText(t.deviceName)
            binding.commonUseSwitch.setCheckedNoEvent(t.isCommonUsed)
        }
        viewModel.room.observe(this@GroupCreateActivity) {
            // A blank room name shows the "not set" string.
            val roomName = if (TextUtils.isEmpty(it.roomName)) {
                this.getString(R.string.quec_not_set)
            } else {
                it.roomName
            }
            binding.roomName.text = roomName

        }
        // In ReadyState each toggle goes to the server at once. In PendingState nothing is sent
        // until Save reads dirtyFlag.
        viewModel.dirtyFlag.observe(this@GroupCreateActivity) {
            if (viewModel.groupOperation.value == GroupState.ReadyState) {
                viewModel.updateCommonUsed(it)
            }

        }
        viewModel.commonUsedResult.observe(this@GroupCreateActivity) {
            if (it) {
                val event = AddDeviceEvent()
                EventBus.getDefault().post(event)
                ToastUtils2.showToast(R.string.quec_group_edit_succ)
            } else {
                // On failure the switch is set back to the opposite of the last toggle, i.e. the
                // state before the user changed it.
                binding.commonUseSwitch.setCheckedNoEvent(!viewModel.dirtyFlag.value!!)
                ToastUtils2.showToast(R.string.quec_group_edit_fail)
            }
        }
        // PendingState shows only Save; ReadyState shows share and dismiss and hides Save.
        viewModel.groupOperation.observe(this@GroupCreateActivity) {

            if (it == GroupState.PendingState) {
                binding.clShareManager.visibility = View.GONE
                binding.tvSave.visibility = View.VISIBLE
                binding.tvDismissGroup.visibility = View.GONE
            } else if (it == GroupState.ReadyState) {
                binding.clShareManager.visibility = View.VISIBLE
                binding.tvSave.visibility = View.GONE
                binding.tvDismissGroup.visibility = View.VISIBLE
            }

        }

        // A successful basic-info update posts a device-list refresh and the new group name so
        // other screens can update.
        viewModel.basicInfo.observe(this@GroupCreateActivity) {
            val refreshDeviceListEvent = RefreshDeviceListEvent()
            EventBus.getDefault().post(refreshDeviceListEvent)
            val event = GroupNameChaneEvent(it.groupDeviceName)
            EventBus.getDefault().post(event)
            ToastUtils2.showToast(R.string.quec_group_edit_succ)
        }
        viewModel.editInfo.observe(this@GroupCreateActivity) {
            ToastUtils2.showToast(R.string.quec_group_edit_fail)
        }
        viewModel.shareResult.observe(this@GroupCreateActivity) {
            ToastUtils2.showToastText(it.msg)
        }
        // Only successful responses are handled here. A response with no failures and with group
        // info shows the success dialog, and any other case shows the failure list.
        viewModel.createResult.observe(this@GroupCreateActivity) { result ->
            if (result.isSuccess) {
                val data = result.data
                if (
                    (data.failList == null || data.failList?.isEmpty() == true) && data.groupDeviceInfo != null
                ) {
                    showCreateSuccessDialog(data.groupDeviceInfo.deviceName)
                } else {
                    // Each failure becomes "name:msg", joined by newlines with none after the
                    // last, e.g. "Lamp:offline\nPlug:timeout". An empty or null failList with no
                    // group info gives an empty message.
                    val stringBuilder = StringBuilder()
                    var index = 0
                    for (deviceBean in data.failList.orEmpty()) {
                        stringBuilder.append(deviceBean.deviceName + ":" + deviceBean.msg)
                        // No newline goes after the last failure, e.g.
                        // "Lamp:offline\nPlug:timeout".
                        if (index < data.failList.size - 1) {
                            stringBuilder.append("\n")
                        }
                        index++
                    }

                    val msg = stringBuilder.toString()
                    showCreateFailDialog(msg)
                }
            }
        }
        // When the family member role is 3, renaming, room changes, device editing, sharing and
        // dismissing are all locked.
        viewModel.selectedDevice.observe(this) {
            val memberRole = FamilyUtil.familyModel.memberRole
            if (memberRole == 3) {
                // Hiding is posted to the view so that it runs after the groupOperation observer,
                // which would otherwise show these rows again in ReadyState.
                binding.tvDismissGroup.post {
                    binding.tvDismissGroup.visibility = View.GONE
                    binding.clShareManager.visibility = View.GONE
                }
                binding.clRoomName.isEnabled = false
                binding.clEditName.isEnabled = false
                binding.groupDeviceTitleIcon.visibility = View.GONE
                binding.roomNameRightIcon.visibility = View.GONE
                binding.nameRightIcon.visibility = View.GONE
                binding.shareIcon.visibility = View.GONE
                binding.clGroupDeviceCreate.isEnabled = false
            }
        }
        // After saving, AddDeviceEvent is posted, the activities tracked by ActivityHelper are
        // finished, and this one closes.
        viewModel.saveSuccess.observe(this) {
            val refreshDeviceListEvent = AddDeviceEvent()
            EventBus.getDefault().post(refreshDeviceListEvent)
            ActivityHelper.getInstance().finishAll(this)
            finish()
        }
    }

    /**
     * Acts only in ReadyState. frid, fid and isCommonUsed come from the loaded groupBean (falling
     * back to "" and false), gdid from groupName and the new name from pendingId.
     */
    fun submitGroupInfo() {
        if (viewModel.groupOperation.value == GroupState.ReadyState) {
            val basicInfoBean = QuecGroupBasicInfoBean()
            basicInfoBean.frid = viewModel.groupBean.value?.frid ?: ""
            basicInfoBean.fid = viewModel.groupBean.value?.fid ?: ""
            basicInfoBean.isCommonUsed = viewModel.groupBean.value?.isCommonUsed ?: false
            basicInfoBean.gdid = viewModel.groupName.value
            basicInfoBean.groupDeviceName = viewModel.pendingId
            viewModel.updateGroupInfo(basicInfoBean)
        }
    }

    /**
     * With an unsaved creation, back asks for confirmation instead of closing.
     */
    override fun onBackPressed() {
        if (viewModel.groupOperation.value == GroupState.PendingState) {
            showExitDialog()
        } else {
            super.onBackPressed()

        }
    }

    companion object

}
