package ui.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback for a completed swipe on a single RecyclerView item.
 */
public interface ItemSwipeListener {
    /**
     * Called when an item has been swiped.
     *
     * @param viewHolder current item
     * @param direction  swipe direction
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
}
