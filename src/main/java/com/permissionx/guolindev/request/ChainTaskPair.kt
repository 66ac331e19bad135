/*
 * Holds a PermissionBuilder together with a ChainTask and defines no behavior.
 */
package com.permissionx.guolindev.request

class ChainTaskPair(private val pb: PermissionBuilder, private val chainTask: ChainTask) {
}
