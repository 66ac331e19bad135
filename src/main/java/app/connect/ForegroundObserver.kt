package app.connect

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts activities started but not yet stopped. Crossing zero reports background or foreground,
 * except during a configuration change such as rotation.
 */
class ForegroundObserver(private val onChangeListener: (inBackground: Boolean) -> Unit) :
    Application.ActivityLifecycleCallbacks {
    //是否发生屏幕旋转事件
    private var changingConfig = false

    private var activityCount = 0


    override fun onActivityStarted(activity: Activity) {
        if (activityCount == 0 && !changingConfig) {
            onChangeListener.invoke(false) //回到前台
        }
        activityCount += 1
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount -= 1
        if (activityCount == 0 && !changingConfig) {
            onChangeListener.invoke(true) //推到后台
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Read on pause, before the matching stop, so that stop and the following start report
        // nothing.
        changingConfig = activity.isChangingConfigurations
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}



    override fun onActivityResumed(activity: Activity) {}


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}


    override fun onActivityDestroyed(activity: Activity) {}

}
