/*
 * All state is static in the companion object, as mutable strings. The URL getters are templates
 * evaluated on every call, so they reflect the current baseUrl, bootstrapUrl and bootstrapPath.
 * @JvmField and @JvmStatic make these members plain static fields and methods for Java callers.
 * The domain getters read UserSession live.
 */
package app.config

/**
 * Cloud addresses of the chosen region. IotSdk.init sets them for the region, then
 * OemConfigHelper.applyNetworkConfig sets the values of the yml network block. Each service URL is
 * baseUrl plus the service path, worked out on every call, so setting baseUrl later (e.g. to a
 * local server) moves every service with it. The user domain and its secret live in UserSession.
 *
 * Open so that AccountManager.ServerConfig can stand for it under that name.
 */
open class ServerConfig protected constructor() {
    companion object {
        @JvmField
        var baseUrl: String = ""

        @JvmStatic
        var wsUrl: String = ""

        @JvmStatic
        var wsSouthUrl: String = ""

        @JvmStatic
        var saasUrl: String = ""

        @JvmStatic
        var bootstrapUrl: String = ""

        @JvmStatic
        var bootstrapPath: String = ""

        @JvmStatic
        var bootstrapToken: String = ""

        val LOCAL_BASE_URL: String
            get() = baseUrl

        /**
         * An alias of getDeviceGroupUrl, like getGroupDeviceUrl below.
         */
        val GROUP_DEVICE_URL: String
            get() = getDeviceGroupUrl()

        @JvmStatic
        fun getBindingUrl() = "$baseUrl/v2/binding"

        @JvmStatic
        fun getCepUrl() = "$baseUrl/v2/cep"

        @JvmStatic
        fun getCategoryUrl() = "$baseUrl/v2/category"

        @JvmStatic
        fun getQuotaUrl() = "$baseUrl/v2/quota"

        @JvmStatic
        fun getDeviceGroupUrl() = "$baseUrl/v2/devicegroup"

        @JvmStatic
        fun getFamilyUrl() = "$baseUrl/v2/family"

        @JvmStatic
        fun getDataStorageUrl() = "$baseUrl/v2/datastorage"

        @JvmStatic
        fun getEndUserUrl() = "$baseUrl/v2/enduser"

        @JvmStatic
        fun getWorkOrderUrl() = "$baseUrl/v2/workorder"

        @JvmStatic
        fun getMsgUrl() = "$baseUrl/v2/message"

        @JvmStatic
        fun getMobilePushUrl() = "$baseUrl/v2/mobilepush"

        @JvmStatic
        fun getI18nUrl() = "$baseUrl/v2/i18n"

        @JvmStatic
        fun getHubUrl() = "$baseUrl/v2/hub"

        @JvmStatic
        fun getGroupDeviceUrl() = getDeviceGroupUrl()

        /** Consent records (privacy policy / service terms accepted or withdrawn). */
        @JvmStatic
        fun getPrivacyAgreementUrl() = "${getEndUserUrl()}/enduserapi/privacyAgreement"

        /** The published versions of the privacy policy or service terms, a page of them. */
        @JvmStatic
        fun getUpdateInfoUrl() = "$baseUrl/v2/contentagreement/enduserapi/termVersions"

        /** The current privacy policy or service terms (page and PDF addresses). */
        @JvmStatic
        fun getPrivacyTermUrl() = "$baseUrl/v2/contentagreement/enduserapi/term"

        /** The bootstrap service's answer for a login country (MCC): the MQTT address. */
        @JvmStatic
        fun getDeviceDetailUrl(mcc: String) = "$bootstrapUrl$bootstrapPath?mcc=$mcc"

        /**
         * Read from UserSession on every call, so the value is "" until it is set there.
         */
        @JvmStatic
        fun getUserDomain(): String = UserSession.getInstance().userDomain

        @JvmStatic
        fun getDomainSecret(): String = UserSession.getInstance().domainSecret

        /**
         * Returns the same value as getDomainSecret.
         */
        @JvmStatic
        fun getUserDomainSecret(): String = getDomainSecret()
    }
}
