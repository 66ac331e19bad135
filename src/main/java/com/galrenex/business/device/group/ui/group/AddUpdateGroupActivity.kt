/*
 * Screen that either creates a device group or renames an existing one, depending on whether the
 * launching intent carries an "item" extra. initView picks the mode, pre-fills the name field and
 * wires the confirm button to GroupViewModel's addGroup or renameGroup. observeData waits for the
 * view model's success flags. On success it shows a toast, posts a DeviceGroupUpdateEvent on the
 * default EventBus so other screens can refresh, and closes the screen.
 */
package com.galrenex.business.device.group.ui.group

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.toast.ToastUtils2
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.device.group.R
import com.galrenex.business.device.group.api.bean.DeviceGroupUpdateEvent
import com.galrenex.business.device.group.databinding.QuecDeviceGroupActivityAddGroupBinding
import com.galrenex.business.device.group.model.DeviceGroupData
import com.galrenex.business.device.group.viewModel.GroupViewModel
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity
import org.greenrobot.eventbus.EventBus

class AddUpdateGroupActivity : QuecBaseVMActivity<QuecDeviceGroupActivityAddGroupBinding, GroupViewModel>() {
    private var isEditMode = false
    /**
     * Non-null only when the intent carries an "item" extra; its presence alone sends the confirm
     * click to rename, and its dgid names the group to rename.
     */
    private var editingGroup: DeviceGroupData? = null

    override fun createBinding(): QuecDeviceGroupActivityAddGroupBinding {
        return QuecDeviceGroupActivityAddGroupBinding.inflate(layoutInflater)
    }

    override fun observeData() {
        // Only a true value acts; a false emission leaves the screen open so the user can try
        // again.
        viewModel.addSuccess.observe(this) { success ->
            if (success) {
                ToastUtils2.showToast(this, getString(R.string.quec_add_success))
                // Posted before finish so subscribers reload the group list while this screen
                // closes.
                EventBus.getDefault().post(DeviceGroupUpdateEvent())
                finish()
            }
        }
        viewModel.renameSuccess.observe(this) { success ->
            if (success) {
                ToastUtils2.showToast(this, getString(R.string.quec_change_success))
                EventBus.getDefault().post(DeviceGroupUpdateEvent())
                finish()
            }
        }
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title, the edit flag and the group all come from this one check on the "item" extra.
        val titleName = if (intent.hasExtra("item")) {
            isEditMode = true
            editingGroup = intent.getSerializableExtra("item") as DeviceGroupData
            getString(R.string.quec_edit_group)
        } else {
            isEditMode = false
            getString(R.string.quec_add_group)
        }
        binding.titleBar.setBackListener { finish() }
        binding.titleBar.setCenterText(titleName)
        binding.titleBar.updateViews()
        // In add mode editingGroup is null, so the field starts empty.
        binding.nameEdit.setText(editingGroup?.name)
        // The watcher is registered after the setText above, so the button's first enabled state
        // comes from the layout, not from this listener.
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Typing "Home" gives alpha 1 and enables the button; clearing the field dims it to
            // 0.45 and disables it.
            override fun afterTextChanged(s: Editable?) {
                if (binding.nameEdit.text.toString().isNotEmpty()) {
                    binding.tvSure.alpha = 1f
                    binding.tvSure.isEnabled = true
                } else {
                    binding.tvSure.alpha = 0.45f
                    binding.tvSure.isEnabled = false
                }
            }
        })
        binding.tvSure.setSafeClickListener {
            val name = binding.nameEdit.text.toString()
            // Repeats the watcher's empty check, because the watcher does not set the button's
            // initial state.
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.showToast(getString(R.string.quec_group_name_input_tip))
                return@setSafeClickListener
            }
            // Both calls report back through the addSuccess and renameSuccess observers registered
            // in observeData.
            if (editingGroup == null) {
                viewModel.addGroup(name)
            } else {
                viewModel.renameGroup(editingGroup!!.dgid, name)
            }
        }
    }

    override fun getViewModelClass(): Class<GroupViewModel> {
        return GroupViewModel::class.java
    }
}
