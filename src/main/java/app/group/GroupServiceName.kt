/*
 * Holds one fixed group service name, exposed read-only through getServiceName.
 */
package app.group

object GroupServiceName {
    private val serviceName = "QUEC_GROUP_SERVICE"

    fun getServiceName(): String {
        return serviceName
    }
}
