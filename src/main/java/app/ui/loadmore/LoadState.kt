/*
 * States of a load-more footer: Complete and End differ in whether another load may follow.
 */
package app.ui.loadmore

internal enum class LoadState {
    /**
     * 加载完成（可以开始下一次加载）
     */
    Complete,

    /**
     * 正在加载中
     */
    Loading,

    /**
     * 加载失败
     */
    Fail,

    /**
     * 加载完成（不能执行下一次加载）
     */
    End,
}
