/*
 * Defines a one-method callback for reporting an exception, which may be null.
 */
package com.galrenex.business.panel.ui

interface ReactErrorListener {
    fun onError(e: Exception?)
}
