/*
 * Screen showing one device group's details, with a common-use switch and a remove action, all
 * driven by GroupCreateViewModel LiveData. It reads a JSON device from the intent and sets
 * groupName, which triggers queryGroup; the loaded group then fills the toolbar, name, switch and
 * device count, and posts a room that fills the room label. Toggling the switch records the
 * requested value in dirtyFlag and calls updateCommonUsed, and a failed result reverts the switch
 * from that recorded value. Confirming the remove dialog calls checkNames, and any saveSuccess
 * emission posts an AddDeviceEvent and closes the screen.
 */
package com.galrenex.business.group.ui

import org.greenrobot.eventbus.EventBus
import ErrorToaster.ActivityHelper
import dialog.CommonDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.galrenex.basic.common.utils.GsonUtil
import app.toast.ToastUtils2
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.family.api.model.FamilyDeviceModel
import com.galrenex.business.family.api.model.RoomModel
import com.galrenex.business.group.R
import com.galrenex.business.group.bean.GroupState
import com.galrenex.business.group.databinding.QuecGroupActivityGroupShareBinding
import com.galrenex.business.group.viewmodel.GroupCreateViewModel
import com.galrenex.business.smart.config.api.AddDeviceEvent
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.group.bean.QuecGroupBean
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity

class GroupShareActivity : QuecBaseVMActivity<QuecGroupActivityGroupShareBinding, GroupCreateViewModel>() {

    private var confirmDialog: CommonDialog? = null

    override fun getViewModelClass(): Class<GroupCreateViewModel> {
        return GroupCreateViewModel::class.java
    }

    override fun createBinding(): QuecGroupActivityGroupShareBinding {
        return QuecGroupActivityGroupShareBinding.inflate(layoutInflater)
    }

    override fun initData() {
        loadDeviceFromIntent()
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.commonUseSwitch.setOnCheckedChangeListener(::postCommonUsed)
        binding.tvDismissGroup.setSafeClickListener { showRemoveGroupDialog() }
        // The requested state goes into dirtyFlag before the update is requested, so onEditResult
        // can read it back if the update fails.
        binding.commonUseSwitch.setOnCheckedChangeListener { button, isChecked ->
            postCommonUsed(button, isChecked)
            handleCommonUsedToggle(button, isChecked)
        }
    }


    override fun observeData() {
        // Setting groupName in loadDeviceFromIntent reaches this observer, so the group query
        // starts as soon as the id is known.
        viewModel.groupName.observe(this, ::onGroupIdChanged)
        viewModel.saveSuccess.observe(this, ::onGroupRemoved)
        viewModel.commonUsedResult.observe(this, ::onEditResult)
        viewModel.groupBean.observe(this, ::onGroupLoaded)
        viewModel.room.observe(this, ::onRoomChanged)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Shows a count of 0 until onGroupLoaded replaces it with the group's device count.
        binding.toolbar.title = getString(R.string.quec_group_info, "0")
        if (QuecDarkModeUtil.isDarkMode(this)) {
            binding.toolbar.setNavigationIcon(R.mipmap.quec_back_arrow_dark)
        } else {
            binding.toolbar.setNavigationIcon(R.mipmap.quec_home_page_back_arrow)
        }
    }

    /**
     * Expects a JSON FamilyDeviceModel under "device"; a missing or empty string finishes the
     * screen, and with no extras at all nothing is loaded. groupName is set synchronously, while
     * selectedDevice and the ready state are posted.
     */
    fun loadDeviceFromIntent() {
        intent.extras?.let { extras ->
            val json = extras.getString("device")
            if (json.isNullOrEmpty()) {
                finish()
            } else {
                val model = GsonUtil.fromJsonObject(json, FamilyDeviceModel::class.java)
                // model!! throws NullPointerException if parsing yields null.
                viewModel.groupName.value = model!!.gdid
                viewModel.selectedDevice.postValue(model)
                viewModel.groupOperation.postValue(GroupState.ReadyState)
            }
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun postCommonUsed(button: CompoundButton, b: Boolean) {
        viewModel.dirtyFlag.postValue(b)
    }

    private fun handleCommonUsedToggle(button: CompoundButton, isChecked: Boolean) {
        viewModel.updateCommonUsed(isChecked)
    }

    /**
     * The id passed in is unused; each change simply runs a fresh query.
     */
    private fun onGroupIdChanged(gdid: String?) {
        viewModel.queryGroup()
    }

    /**
     * The dialog is dismissed right after checkNames is called; the screen itself closes only when
     * saveSuccess emits.
     */
    private fun onRemoveConfirmed() {
        viewModel.checkNames()
        confirmDialog?.dismiss()
    }

    /**
     * The success value is ignored: any emission posts AddDeviceEvent, removes this activity from
     * ActivityHelper and finishes.
     */
    private fun onGroupRemoved(success: Boolean?) {
        EventBus.getDefault().post(AddDeviceEvent())
        ActivityHelper.getInstance().removeActivity(this)
        finish()
    }

    /**
     * The dialog is built once and reused, but both buttons are bound again on every call before
     * it is shown, and title visibility is set after show.
     */
    private fun showRemoveGroupDialog() {
        if (confirmDialog == null) {
            confirmDialog = resources?.let {
                CommonDialog(this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog)
                    .setMessageStyle(
                        getString(R.string.quec_group_confirm_remove_tip),
                        16,
                        it.getColor(com.galrenex.ui.config.R.color.W1), true
                    )
            }
        }
        resources?.let {
            confirmDialog?.setNoButtonWithColor(
                getString(com.galrenex.basic.ui.R.string.quec_cancel),
                it.getColor(com.galrenex.ui.config.R.color.W3)
            ) { dismissRemoveGroupDialog() }
        }
        confirmDialog?.setYesButtonWithColor(
            getString(com.galrenex.ui.config.R.string.quec_key_confirm),
            resources.getColor(com.galrenex.ui.config.R.color.M2)
        ) { onRemoveConfirmed() }
        confirmDialog?.show()
        confirmDialog?.setTitleVisibility(1)
    }

    private fun onEditResult(success: Boolean) {
        if (success) {
            EventBus.getDefault().post(AddDeviceEvent())
            ToastUtils2.showToast(R.string.quec_group_edit_succ)
        } else {
            // dirtyFlag holds the state the user asked for, so the switch is set to its opposite;
            // for example, a failed attempt to turn it on sets it back off. The !! throws if
            // dirtyFlag was never set.
            val mode = viewModel.dirtyFlag.value
            binding.commonUseSwitch.setCheckedNoEvent(!mode!!)
            ToastUtils2.showToast(R.string.quec_group_edit_fail)
        }
    }

    /**
     * The posted RoomModel carries the group's frid and roomName, which onRoomChanged turns into
     * the room label.
     */
    private fun onGroupLoaded(group: QuecGroupBean) {
        val roomModel = RoomModel()
        roomModel.frid = group.frid
        roomModel.roomName = group.roomName
        viewModel.room.postValue(roomModel)
        binding.toolbar.title =
            getString(R.string.quec_group_info, group.groupDeviceDeviceNum.toString())
        binding.groupName.text = group.deviceName
        binding.commonUseSwitch.setCheckedNoEvent(group.isCommonUsed)
        binding.groupDeviceNum.text = getString(
            R.string.quec_group_device_num,
            group.groupDeviceDeviceNum.toString()
        )
    }

    private fun dismissRemoveGroupDialog() {
        confirmDialog?.dismiss()
    }

    /**
     * A null or empty room name shows the not-set string instead.
     */
    private fun onRoomChanged(room: RoomModel) {
        val roomName = room.roomName
        val displayName =
            if (TextUtils.isEmpty(roomName)) getString(R.string.quec_not_set) else roomName

        binding.roomName.text = displayName
    }
}
