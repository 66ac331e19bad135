/*
 * Stateless helpers over a RefreshLayout. Almost every entry point, whatever its name, ends both
 * refresh and load-more, and two of them also change whether load-more is offered.
 */
package refreshutil

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Ends the pull-to-refresh and load-more states of a SmartRefreshLayout.
 */
object RefreshLayoutHelper {

    /** Ends a running refresh and a running load-more. */
    @JvmStatic
    fun finishRefresh(layout: RefreshLayout) {
        layout.finishRefresh()
        layout.finishLoadMore()
    }

    /**
     * finish, finishLoading, show, hide, resetRefresh and resetRefreshState all delegate to
     * finishRefresh, so they behave identically.
     */
    @JvmStatic
    fun finish(layout: RefreshLayout) = finishRefresh(layout)

    @JvmStatic
    fun finishLoading(layout: RefreshLayout) = finishRefresh(layout)

    /** Called when the page data has arrived / loading has stopped: ends both states too. */
    @JvmStatic
    fun show(layout: RefreshLayout) = finishRefresh(layout)

    @JvmStatic
    fun hide(layout: RefreshLayout) = finishRefresh(layout)

    /** Ends load-more and shows that there is nothing more to load. */
    @JvmStatic
    fun setNoMoreData(layout: RefreshLayout) {
        layout.finishRefresh()
        // Unlike finishLoadMore, this also marks the layout as out of data, so pulling up shows
        // the no-more footer instead of loading.
        layout.finishLoadMoreWithNoMoreData()
    }

    /** Turns load-more on or off (off when the last page has been loaded). */
    @JvmStatic
    fun setLoadMoreEnabled(layout: RefreshLayout, enabled: Boolean) {
        layout.setEnableLoadMore(enabled)
    }

    /** A page has arrived: ends both states, and load-more stays on only while pages remain. */
    @JvmStatic
    fun setHasMore(layout: RefreshLayout, hasMore: Boolean) {
        finishRefresh(layout)
        // With hasMore false, both states end and load-more is switched off, so the last page
        // cannot trigger another load.
        layout.setEnableLoadMore(hasMore)
    }

    @JvmStatic
    fun resetRefresh(layout: RefreshLayout) = finishRefresh(layout)

    @JvmStatic
    fun resetRefreshState(layout: RefreshLayout) = finishRefresh(layout)
}
