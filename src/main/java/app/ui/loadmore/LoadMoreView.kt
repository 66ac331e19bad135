package app.ui.loadmore

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 加载更多布局基类
 *
 */
internal abstract class LoadMoreView {
    /**
     * 创建视图
     */
    abstract fun createView(parent: ViewGroup?): View

    /**
     * 处理布局转换(需要处理不同的状态)
     */
    abstract fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadState)
}
