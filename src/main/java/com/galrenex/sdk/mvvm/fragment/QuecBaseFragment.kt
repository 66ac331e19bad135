/*
 * Builds the fragment's view from a ViewBinding that subclasses supply, then runs setup in a fixed
 * order: optional EventBus registration, initData, setupListeners, then super.onViewCreated.
 * EventBus registration follows the view lifecycle and is undone in onDestroyView, so each
 * recreated view registers again.
 */
package com.galrenex.sdk.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * 使用 ViewBinding 的 Fragment 基类
 * 封装了 ViewBinding 的创建和管理
 */

abstract class QuecBaseFragment<T : ViewBinding> : QuecBaseCommonFragment() {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    init {
        Logger2.info("QuecBaseFragment init")
    }

    /**
     * 创建 ViewBinding 实例
     * 子类必须实现此方法
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * 初始化数据
     * 在 View 创建完成后调用
     */
    abstract fun initData(savedInstanceState: Bundle?)

    /**
     * 设置监听器
     */
    abstract fun setupListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The isRegistered check skips a second register call on the same instance, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this) && isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }

        // initData runs before setupListeners, so listeners can use the ViewModel that
        // QuecBaseVMFragment creates in initData.
        initData(savedInstanceState)
        setupListeners()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This repeats the registration condition, so a fragment whose isEventBusEnabled returns
        // false never calls unregister.
        if (EventBus.getDefault().isRegistered(this) && isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 是否注册 EventBus
     * 子类可以重写此方法返回 true，使得当前 Fragment 在 View 创建时注册、销毁时注销 EventBus
     */
    open fun isEventBusEnabled(): Boolean {
        return false
    }
}
