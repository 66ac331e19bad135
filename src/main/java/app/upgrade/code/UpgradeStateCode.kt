/*
 * Lists the upgrade progress states, each with a fixed integer value from 1 to 12 in listed order,
 * from plan issuance through download and module update to success or failure.
 */
package app.upgrade.code

/**
 * value is the numeric code of each state, and the enum has no lookup from an integer back to a
 * constant.
 */
enum class UpgradeStateCode(val value: Int) {
    /**
     * 计划下发
     */
    CODE_PLAN_ISSUED(1),

    /**
     * 确认升级
     */
    CODE_CONFIRM_UPGRADE(2),

    /**
     * 确认不升级
     */
    CODE_CONFIRM_NOT_UPGRADE(3),

    /**
     * 等待下载
     */
    CODE_WAITING_DOWNLOAD(4),

    /**
     * 下载中
     */
    CODE_DOWNLOADING(5),

    /**
     * 下载失败
     */
    CODE_DOWNLOAD_FAILED(6),

    /**
     * 下载链接过期
     */
    CODE_DOWNLOAD_TOKEN_EXPIRED(7),

    /**
     * 下载成功
     */
    CODE_DOWNLOAD_SUCCESSFUL(8),

    /**
     * 模组升级中
     */
    CODE_UPDATING(9),

    /**
     * 等待模组结果响应
     */
    CODE_WAIT_MODULE_RESPONSE(10),

    /**
     * 模组升级成功
     */
    CODE_UPDATE_SUCCESSFUL(11),

    /**
     * 模组升级失败
     */
    CODE_UPDATE_FAILED(12);
}
