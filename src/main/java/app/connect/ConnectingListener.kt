/*
 * Callback that ConnectingState calls with a snapshot whenever its value changes.
 */
package app.connect

interface ConnectingListener {

    fun onStateChanged(state: ConnectingState)
}
