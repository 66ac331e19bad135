/*
 * Holds a device's name, logo, pk and dk, all nullable.
 */
package app.device.param

data class Device(
    val name: String?,
    val logo: String?,
    val pk: String?,
    val dk: String?
)
