package com.galrenex.basic.common.utils

object CapabilityChecker {

    @JvmStatic
    fun isTypeFourAllowed(capabilityMask: Int, verify: String?): Boolean {
        // mask support type 4 & verify == "0" or type 4 only
        return ((capabilityMask and 4) == 4 && verify == "0") || (capabilityMask == 4)
    }

    @JvmStatic
    fun isTypeFiveAllowed(capabilityMask: Int, verify: String?): Boolean {
        // mask support type 5 & verify == "0"
        return ((capabilityMask and 5) == 5 && verify == "0")
    }

}
