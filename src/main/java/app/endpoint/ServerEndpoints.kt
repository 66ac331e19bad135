/*
 * One shared instance, reached through getInstance, carries mutable endpoint strings that all
 * start empty and hold whatever was last assigned.
 */
package app.endpoint

/**
 * The region's endpoints as IotSdk.init sets them: the hosts, the user domain and the short
 * route code (e.g. "C1") of each cloud service.
 */
class ServerEndpoints private constructor() {
    var baseUrl = ""
    var wsUrl = ""
    var webSocketV2Url = ""
    var saasUrl = ""
    var userDomain = ""
    var userDomainSecret = ""
    var i18nUrl = ""
    var dataStorageUrl = ""
    var mobilePushUrl = ""
    var msgUrl = ""
    var bindingUrl = ""
    var cepUrl = ""
    var familyUrl = ""
    var deviceGroupUrl = ""
    var contentAgreementUrl = ""

    companion object {
        /**
         * It is created when the companion loads, and the private constructor keeps it the only
         * instance.
         */
        private val instance = ServerEndpoints()

        @JvmStatic
        fun getInstance() = instance
    }
}
