/*
 * Holds the result of resetting credentials: successful entries carry a credential, failed entries
 * carry a message, both identified by dk and pk, and either list may be null.
 */
package com.galrenex.sdk.smart.config.bean

import com.galrenex.basic.common.entity.QuecBaseModel

class PureBtResetCredentials: QuecBaseModel {

    var successList: List<ResetCredential>? = null
    var failedList: List<FailedResetCredential>? = null


    class ResetCredential: QuecBaseModel {
        var dk: String? = null
        var pk: String? = null
        var resetCredentials: String? = null
    }


    class FailedResetCredential: QuecBaseModel {
        var dk: String? = null
        var pk: String? = null
        var msg: String? = null
    }

}
