/*
 * Dialog button actions, each tied to a fixed integer code.
 */
package app.prompt

enum class DialogAction(val value: Int) {

    /**
     * 升级
     */
    UPGRADE(1),

    /**
     * 取消
     */
    CANCEL(4),

    /**
     * 重试
     */
    RETRY(5)
}
