/*
 * Sealed set of singleton objects naming the stage of a group operation.
 */
package com.galrenex.business.group.bean

sealed class GroupState {

    /** 待处理阶段 */
    object PendingState : GroupState()
    /** 就绪阶段 */
    object ReadyState : GroupState()

    /** 失败状态 */
    object FailedState : GroupState()
}
