package bleconfig

/**
 * GATT ids of the device's TTLV service.
 */
object BleUuids {
    // written with TTLV frames and notifying the device's frames
    const val dataCharacterUuid = "0000fff1-0000-1000-8000-00805f9b34fb"
}
