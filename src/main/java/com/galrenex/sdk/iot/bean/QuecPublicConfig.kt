/*
 * Holds the public server settings. userDomain and userDomainSecret are required, and every
 * address or URL field may be null.
 */
package com.galrenex.sdk.iot.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecPublicConfig(
    var userDomain: String,
    var userDomainSecret: String,
    var baseUrl: String? = null,
    var sassUrl: String? = null,
    var webSocketUrl: String? = null,
    var webSocketV2Url: String? = null,
    var bootstrapUrl: String? = null,
    var bootstrapPath: String? = null,
    var bootstrapToken: String? = null,
    var mcc: String? = null,
    var tcpAddr: String? = null,
    var pskAddr: String? = null,
    var tlsAddr: String? = null,
    var cerAddr: String? = null,
    var reportAddr: String? = null
) : QuecBaseModel
