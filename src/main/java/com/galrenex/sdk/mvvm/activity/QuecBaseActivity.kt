/*
 * Base activity that sets up a view-binding screen in a fixed order in onCreate. If the activity
 * is being restored from saved state, it first launches the redirect activity in a cleared task.
 * It stops early if checkLaunchAllowed fails. Otherwise it inflates the binding, optionally
 * registers with EventBus, and then calls the subclass hooks initView and initData. onResume
 * checks for a language change.
 */
package com.galrenex.sdk.mvvm.activity

import ErrorToaster.ActivityHelper
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.galrenex.sdk.mvvm.LanguageRestarter
import org.greenrobot.eventbus.EventBus

abstract class QuecBaseActivity<T : ViewBinding> : QuecBaseCommonActivity() {

    /**
     * Assigned in onCreate before initView runs, so reading it from a hook is fine, but reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Activity was recreated from saved state: restart from the redirect activity
            val intent = Intent(this, ActivityHelper.getInstance().getRedirectActivity(this)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }

        if (!checkLaunchAllowed()) {
            finish()
            return
        }

        binding = createBinding()
        setContentView(binding.root)

        // The subclass opts in through useEventBus, and the isRegistered check prevents
        // registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this) && useEventBus()) {
            EventBus.getDefault().register(this)
        }

        initView(savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        LanguageRestarter.restartIfLanguageChanged(this)
    }

    abstract fun createBinding(): T

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
