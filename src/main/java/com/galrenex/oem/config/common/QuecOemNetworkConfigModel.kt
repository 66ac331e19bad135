/*
 * Holds one set of network endpoints and identifiers as an immutable value, each field a string
 * defaulting to empty.
 */
package com.galrenex.oem.config.common

/**
 * As a data class it has value equality and copy(), so a variant changes only named fields; an
 * unset field and one set empty look the same.
 */
data class QuecOemNetworkConfigModel (
        val environment: String = "",
        val baseUrl: String = "",
        val webSocketUrl: String = "",
        val webSocketV2Url: String = "",
        val saasUrl: String = "",
        val userDomain: String = "",
        val userDomainSecret: String = "",
        val ssid: String = "",
        val resetPswStid: String = "",
        val loginStid: String = "",
        val registerStid: String = "",
        val cancelStid: String = "",
        val eaid: String = "",
        val resetPswEtid: String = "",
        val registerEtid: String = "",
        val cancelEtid: String = "",
        val bootstrapUrl: String = "",
        val bootstrapPath: String = "",
        val bootstrapToken: String = ""
)
