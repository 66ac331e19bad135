/*
 * One listener receives every event for both ends of a refresh layout. The primary methods take a
 * RefreshHeader and the secondary methods take a RefreshFooter. Move and animate events carry a
 * flag, a percent, an offset, the height and the maximum height. Resize and offset events carry
 * only the height and the maximum height.
 */
package app.refresh.callback;

/**
 * Combines the attach, state and overlay callbacks with change, move, resize and offset events for
 * a primary RefreshHeader and a secondary RefreshFooter.
 */
public interface RefreshMultiListener extends BaseListener, ViewStateCallback {
    void onPrimaryChanged(com.scwang.smart.refresh.layout.api.RefreshHeader item, boolean flag);

    void onPrimaryMoved(com.scwang.smart.refresh.layout.api.RefreshHeader item, boolean flag, float percent, int offset, int height, int maxHeight);

    void onSecondaryChanged(com.scwang.smart.refresh.layout.api.RefreshFooter item, boolean flag);

    /**
     * Unlike onPrimaryMoved, the footer's moved event carries no flag, percent or offset; those
     * arrive with onSecondaryAnimated.
     */
    void onSecondaryMoved(com.scwang.smart.refresh.layout.api.RefreshFooter item, int height, int maxHeight);

    void onSecondaryAnimated(com.scwang.smart.refresh.layout.api.RefreshFooter item, boolean flag, float percent, int offset, int height, int maxHeight);

    void onPrimaryResized(com.scwang.smart.refresh.layout.api.RefreshHeader item, int height, int maxHeight);

    void onPrimaryOffset(com.scwang.smart.refresh.layout.api.RefreshHeader item, int height, int maxHeight);

    void onSecondaryOffset(com.scwang.smart.refresh.layout.api.RefreshFooter item, int height, int maxHeight);
}
