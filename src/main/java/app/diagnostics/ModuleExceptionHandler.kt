/*
 * Logs each JavaScript exception from the React bridge between start and end markers, then hands
 * it to the listener or shows its message on the activity. Both are held weakly, so either may
 * already be gone.
 */
package app.diagnostics

import android.app.Activity
import ErrorToaster.ActivityHelper
import app.log.Logger2
import com.facebook.react.bridge.JSExceptionHandler
import com.galrenex.business.panel.ui.ReactErrorListener
import java.lang.ref.WeakReference

class ModuleExceptionHandler(private val mContext: WeakReference<Activity>, errorListener: ReactErrorListener?)  : JSExceptionHandler {
    private val errorListener2 = WeakReference(errorListener)

    override fun handleException(e: java.lang.Exception?) {
        val activity = mContext.get()
        Logger2.error("QuecRNException", "QuecRNException Start")
        if(e == null){
            Logger2.error("QuecRNException", "QuecRNException is Empty")
        }else{
            Logger2.error("QuecRNException", e.toString())
        }
        Logger2.error("QuecRNException", "QuecRNException End")
        val errorMessage = e?.message
        val tempListener = errorListener2.get()
        // If the listener was null or has been collected, the message goes to the activity
        // instead. If both are gone, the exception is only logged.
        if(tempListener == null){
            if(activity != null){
                ActivityHelper.getInstance().showError(activity,errorMessage)
            }
        }else{
            // The listener gets the whole exception, which may be null.
            tempListener.onError(e)
        }
    }

    companion object
}
