/*
 * Builds a ReactInstanceManager for a bundle described by QuecBundleInfo, in a debug setup or a
 * release setup chosen by info.isDebug. The first call fills the RnApiService lookup and the
 * package list, which are kept in this object, and later calls reuse them. An exception thrown
 * while building is logged and ends in a null return.
 */
package com.galrenex.business.panel.ui

import android.app.Activity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.common.LifecycleState
import com.facebook.react.shell.MainReactPackage
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.business.panel.bean.QuecBundleInfo
import app.diagnostics.ModuleExceptionHandler
import service.ServiceManager
import app.log.Logger2
import rnapi.RnApiService
import java.io.File
import java.lang.ref.WeakReference

/**
 * 创建ReactNativeManager实例
 * 如果类型是file，直接使用本地文件夹file目录下的bundle文件
 * 如果类型为dev，加载jsbundle文件加载到当前应用file缓存中
 */
object ReactInstanceProvider {

    private const val TAG = "QuecReactInstanceManager"

    /**
     * Looked up again on each call while it is still null.
     */
    @JvmStatic
    private var rnApiService: RnApiService? = null

    /**
     * Filled only while it is empty, so if the first call has no service, only MainReactPackage
     * stays here for every later call.
     */
    private val thirdPartyPackages: MutableList<ReactPackage> = ArrayList()

    fun createReactInstanceManager(
        activity: Activity,
        info: QuecBundleInfo,
        errorListener: ReactErrorListener?
    ): ReactInstanceManager? {
        if (rnApiService == null) {
            rnApiService = ServiceManager
                .getInstance()
                .getService(
                    QuecBaseApp.getInstance(),
                    "quec_rn_api_service") as RnApiService?
        }
        // bindPackages runs on every call, even when the package list is already built.
        rnApiService?.bindPackages()
        if (thirdPartyPackages.isEmpty()) {
            thirdPartyPackages.apply {
                add(MainReactPackage())
                if (rnApiService != null) {
                    val elements: List<ReactPackage> = rnApiService!!.reactPackage
                    Logger2.info(TAG, "thirdPackageList size: ${elements.size}")
                    addAll(elements)
                } else {
                    Logger2.error(TAG, "rnApiService is null")
                }
            }
        }
        try {
            // The debug branch uses developer support and a cached network loader. The release
            // branch loads info.path as a bundle file and passes errorListener to a
            // ModuleExceptionHandler that holds the activity through a WeakReference.
            if (info.isDebug) {
                // 开发模式
                val source = activity.filesDir.toString()+ File.separator + "ReactNativeDevBundle.js"
                val js = File(source)
                // Every debug build shares one fixed cache file, which the loader reads with
                // info.path as the source URL, so an empty file is created if none exists.
                if (!js.exists()) {
                    js.createNewFile()
                }
                return ReactInstanceManager.builder()
                    .setApplication(QuecBaseApp.getApplication())
                    .setCurrentActivity(activity)
                    .addPackages(thirdPartyPackages)
                    .setUseDeveloperSupport(true)
                    .setJSBundleLoader(
                        JSBundleLoader.createCachedBundleFromNetworkLoader(
                            info.path,
                            source
                        )
                    )
                    .setJSMainModulePath(info.modulePath)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build()
            } else {
                // 正式模式
                return ReactInstanceManager.builder()
                    .setApplication(QuecBaseApp.getApplication())
                    .setCurrentActivity(activity)
                    .addPackages(thirdPartyPackages)
                    .setJSBundleFile(info.path)
                    .setJSMainModulePath(info.modulePath)
                    .setJSExceptionHandler(
                        ModuleExceptionHandler(
                            WeakReference(activity),
                            errorListener
                        )
                    )
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build()
            }
        } catch (e: Exception) {
            // Only the message is logged, and the method then returns null.
            Logger2.error(e.message)
        }
        return null
    }
}
