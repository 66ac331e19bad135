/*
 * Models an upgrade-plan response as nested data classes: a plan id, plus an optional list of
 * components with their target versions.
 */
package com.galrenex.sdk.ota.upgrade.manager

import com.galrenex.basic.common.entity.QuecBaseModel

internal data class GetUpgradePlanRes(
    var planInfo: PlanInfo,
    var components: MutableList<Component>?
): QuecBaseModel {
    data class PlanInfo(
        var planId: Int
    ): QuecBaseModel

    /**
     * Info may be null, but componentVersions is always present and lists each file's signature,
     * size and URL.
     */
    data class Component(
        var componentNo: String,
        var targetVersion: String,
        var info: String?,
        var componentVersions: MutableList<FileInfo>
    ): QuecBaseModel

    data class FileInfo(
        var fileSign: String,
        var fileSize: Int,
        var fileUrl: String
    ): QuecBaseModel

}
