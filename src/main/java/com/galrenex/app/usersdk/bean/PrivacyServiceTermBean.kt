/*
 * Describes one agreement version as separate nullable fields, all null until filled. The plain,
 * Cn and En addresses are independent, with no fallback from one to another.
 */
package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * One version of the privacy policy or the service terms: its date and the page / PDF addresses,
 * plain or per language (Cn / En).
 */
class PrivacyServiceTermBean : QuecBaseModel {
    var version: String? = null
    var time: String? = null
    var htmlFileUrl: String? = null
    var pdfFileUrl: String? = null
    var htmlCnFileUrl: String? = null
    var pdfCnFileUrl: String? = null
    var htmlEnFileUrl: String? = null
    var pdfEnFileUrl: String? = null
}
