/*
 * Identifiers for the texts of the log-upload package: success, failure, retry, in-progress and
 * confirm strings.
 */
package com.galrenex.business.upload.log;

public final class R$string {
    public static final int quec_login_sure = 2131822515;
    public static final int quec_on_uploading = 2131822623;
    public static final int quec_retry = 2131822742;
    public static final int quec_upload_failure_tip = 2131822915;
    public static final int quec_upload_log_fail_retry = 2131822916;
    public static final int quec_uplogs_succeed = 2131822921;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$string() {
    }
}
