/*
 * Holds optional headers, query parameters and form body for one request; the fields are mutable,
 * and setParams replaces the body.
 */
package com.galrenex.app.quecnetwork.v2

data class RequestOptions(
    var headers: HashMap<String, String>? = null,
    var queryParams: Map<String, String>? = null,
    var body: Map<String, String>? = null
) {
    override fun toString(): String {
        return "QuecRequestOption(headers=$headers, queryParams=$queryParams, body=$body)"
    }

    /**
     * Form parameters: the same as setting body.
     */
    fun setParams(params: Map<String, String>) {
        body = params
    }
}
