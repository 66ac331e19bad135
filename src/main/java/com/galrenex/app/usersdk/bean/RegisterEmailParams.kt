/*
 * Carries the e-mail registration fields, all null until set; each AgreementList entry pairs an
 * agreement type with the version accepted.
 */
package com.galrenex.app.usersdk.bean

/**
 * Body of the e-mail registration: the address, its code, the encrypted password with its random,
 * the user domain and the agreements accepted.
 */
class RegisterEmailParams {
    var email: String? = null
    var code: String? = null
    var pwd: String? = null
    var random: String? = null
    var userDomain: String? = null
    var agreementList: List<AgreementList>? = null

    /**
     * One accepted agreement: protocolType 1 privacy policy, 2 service terms.
     */
    class AgreementList {
        /**
         * Stays 0, which matches neither type, until set.
         */
        var protocolType: Int = 0
        var privacyVersion: String? = null
    }
}
