package ota.state

/**
 * OTA upgrade Model
 */
data class OtaStateModel(
    /** OTA upgrade status */
    var state: OtaState,
    /** upgrade channel mode */
    val channelMode: ChannelMode,
    /** Upgrade failure reason */
    var failCode: UpgradeStateObservable.UpgradeErrorType?,
    /** upgrade progress */
    var progress: Double,
    /** productKey */
    val pk: String,
    /** deviceId */
    val dk: String,
    /** device status */
    val deviceStatus: Int,
    /** user confirm upgrade or not */
    val userConfirmStatus: Int,
    /** upgrade plan id */
    val planId: Long

) {
    /**
     * state, failCode and progress are vars but still part of the generated equals/hashCode.
     * Changing them changes the hash of a model already stored in a hash-based collection.
     */
    override fun toString(): String {
        // Logs under the name QuecOTAStateModel rather than the class name.
        return "QuecOTAStateModel(state=$state, channelMode=$channelMode, failCode=$failCode, progress=$progress, pk=$pk, dk=$dk, deviceStatus=$deviceStatus, userConfirmStatus=$userConfirmStatus, planId=$planId)"
    }

    /** Firmware upgrade status */
    enum class OtaState {
        /**Empty state **/
        QuecOTAUpgradeEmpty,
        /** Waiting for upgrade execution state **/
        QuecOTAUpgradeWait,
        /** Upgrading state**/
        QuecOTAUpgrading,
        /** Upgrade success state **/
        QuecOTAUpgradeSuccess,
        /** Upgrade failure state **/
        QuecOTAUpgradeFailure,
        /** Task invalid **/
        QuecOTAUpgradeExpired
    }

    enum class ChannelMode {
        QuecOTAChannelUnknown,
        QuecOTAChannelCloud,
        QuecOTAChannelBle
    }

}
