/*
 * Keeps the family flag of the current pairing run and hands out fixed time limits. The fid for
 * the bind is worked out on each call from the flag and the current family, and in family mode an
 * empty family id also gives null.
 */
package com.galrenex.sdk.smart.config.manager

import com.galrenex.basic.common.utils.FamilyModeUtils

/**
 * Settings of one pairing run, set by DevicePairingService when a scan or a pairing starts: the
 * family mode (then devices are bound into the current family) and the pairing time limits.
 */
object SmartConfigSettings {
    /**
     * A plain field on a singleton object, so the value set last applies to every later
     * getApiToken call.
     */
    private var familyMode = false

    /** Seconds a device that is ready (advertising, BLE active) gets to pair. */
    private const val CONNECT_TIMEOUT_SECONDS = 60

    /** Seconds a device that still has to be found gets to pair. */
    private const val SCAN_TIMEOUT_SECONDS = 120

    fun updateFamilyMode(enabled: Boolean) {
        familyMode = enabled
    }

    fun getConnectTimeoutSeconds(): Int = CONNECT_TIMEOUT_SECONDS

    fun getScanTimeoutSeconds(): Int = SCAN_TIMEOUT_SECONDS

    /**
     * The family the pairing binds into (the bind's fid): the current family in family mode,
     * null otherwise (the device is then bound to the user).
     */
    fun getApiToken(): String? = if (familyMode) FamilyModeUtils.getFamilyId().ifEmpty { null } else null
}
