/*
 * Supplies the three settings of ReactNativeHost: no developer support, only the main package, and
 * "index" as the JS entry module; everything else is inherited.
 */
package reactnative

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage

/**
 * The app-wide React Native host that GalrenexApplication hands out as a ReactApplication. It is
 * created with the Application and builds nothing until getReactInstanceManager is first called;
 * device panels build their own ReactInstanceManager per bundle (ReactInstanceProvider).
 */
class AppReactNativeHost(application: Application) : ReactNativeHost(application) {

    // No packager connection: bundles come from the app, not from a development server.
    override fun getUseDeveloperSupport(): Boolean = false

    /**
     * Only the core MainReactPackage, so no other native module is visible on this host.
     */
    override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage())

    override fun getJSMainModuleName(): String = "index"
}
