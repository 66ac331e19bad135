package com.galrenex.business.home.page.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import colorutil.ColorAlphaUtil
import com.galrenex.basic.common.utils.LocaleUtil
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.home.page.R
import com.galrenex.business.home.page.databinding.QuecHomePageSceneDeviceListActivityBinding
import com.galrenex.business.scene.device.list.api.QuecSceneShareViewModel
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel
import com.galrenex.sdk.mvvm.activity.QuecBaseActivity
import scenedevice.list.DeviceListFragmentFactory
import java.io.Serializable

class SceneDeviceListActivity : QuecBaseActivity<QuecHomePageSceneDeviceListActivityBinding>() {

    var filterGroupDevice= false
    lateinit var sceneSharedViewModel: QuecSceneShareViewModel
    lateinit var fragment: Fragment

    /**
     * Relies on initView having run first, because sceneSharedViewModel is lateinit and read here;
     * the list is made once the filter flag is read.
     */
    override fun initData() {
        intent.extras?.let { bundle ->
            filterGroupDevice = bundle.getBoolean("KEY_IS_FILTER_GROUP_DEVICE",false)
            // When extras are present, they must hold a list under this key; a missing entry makes
            // the cast throw. The list may be read-only (Kotlin's emptyList), so it is copied.
            val selectedList = (bundle.getSerializable("SCENE_SLELECTED_LIST") as List<QuecSelecteDeviceModel>).toMutableList()
            sceneSharedViewModel.setSelectedList(selectedList)
        }
        val restoredFragment = supportFragmentManager.findFragmentById(binding.frameLayout.id)
        if (restoredFragment != null) {
            fragment = restoredFragment
        } else {
            fragment = DeviceListFragmentFactory.newInstance(null, null, filterGroupDevice)
            supportFragmentManager.beginTransaction()
                .add(binding.frameLayout.id, fragment)
                .commit()
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.selectedText.setSafeClickListener {
            val result = sceneSharedViewModel.selectedList
            val data  = Intent()
            // Callers get the current selection under "result" with result code 200.
            data.putExtra("result", result as Serializable)
            setResult(200, data)
            finish()
        }
        sceneSharedViewModel.selectedListLiveData.observe(this) {
            // An empty selection cannot be confirmed, and the title shows a count of 0.
            if (it.isEmpty()) {
                // M1 at 40% alpha for the disabled state
                binding.selectedText.setTextColor(ColorAlphaUtil.applyAlpha(0.4f, ContextCompat.getColor(this, com.galrenex.ui.config.R.color.M1)))
                binding.selectedText.isEnabled = false
                binding.toolbar.title =
                    LocaleUtil.format2(getString(R.string.quec_ota_device_selected), it.size)
            } else {
                // The count fills the formatted title; for example, three selected devices put 3
                // into the string.
                val number = it.size
                binding.selectedText.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.galrenex.ui.config.R.color.M1
                    )
                )
                binding.selectedText.isEnabled = true
                binding.toolbar.title =
                    LocaleUtil.format2(getString(com.galrenex.business.home.page.R.string.quec_scene_device_selected_count), number)

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Scoped to this activity, so anything that gets it with the activity as owner shares the
        // same selection.
        sceneSharedViewModel =  ViewModelProvider(this).get<QuecSceneShareViewModel>(QuecSceneShareViewModel::class.java)
    }

    override fun createBinding(): QuecHomePageSceneDeviceListActivityBinding {
        return QuecHomePageSceneDeviceListActivityBinding.inflate(
            layoutInflater
        )
    }


}
