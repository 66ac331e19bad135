/*
 * Has a single abstract method, so a Kotlin lambda can stand in for it.
 */
package app.permission.api

/**
 * Result of a permission request: true when everything asked for is granted.
 */
fun interface PermissionCallback {
    fun onResult(isGranted: Boolean)
}
