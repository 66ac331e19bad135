package com.galrenex.app.quecnetwork.v2

data class RequestOptions(
    var headers: HashMap<String, String>? = null,
    var urlParams: HashMap<String, String>? = null,
    var formBody: HashMap<String, String>? = null
) {
    /**
     * Replaces the data-class default so logs print the QuecRequestOption name.
     */
    override fun toString(): String {
        return "QuecRequestOption(headers=$headers, urlParams=$urlParams, formBody=$formBody)"
    }
}
