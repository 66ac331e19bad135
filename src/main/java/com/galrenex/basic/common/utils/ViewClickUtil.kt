/*
 * Runs the listener only when ClickFilter accepts the click, and that throttle is shared by every
 * view using this.
 */
package com.galrenex.basic.common.utils

import android.view.View

fun View.setSafeClickListener(listener: (View) -> Unit) {
    setOnClickListener { clickView ->
        dispatchFilteredClick(listener, clickView)
    }
}

private fun dispatchFilteredClick(listener: (View) -> Unit, view: View) {
    if (!ClickFilter.isFastClick()) {
        listener.invoke(view)
    }
}
