/*
 * Process-wide holder for one RxAndroidBle client, reached through the companion's getInstance.
 * The client exists only after init has run.
 */
package ttlv.util

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient

/**
 * Holds the app's one BLE client. init (from IotSdk) makes it; getBleClient gives null before that.
 */
class BleClientHolder private constructor() {

    private var bleClient: RxBleClient? = null

    /**
     * Each call creates a new client and replaces the one held before.
     */
    fun init(context: Context) {
        bleClient = RxBleClient.create(context)
    }

    fun getBleClient(): RxBleClient? = bleClient

    companion object {
        private val instance = BleClientHolder()

        @JvmStatic
        fun getInstance(): BleClientHolder = instance
    }
}
