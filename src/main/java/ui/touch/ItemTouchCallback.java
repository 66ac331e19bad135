package ui.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies drag and swipe flags per item, so each ViewHolder can allow different gestures.
 */
public interface ItemTouchCallback {

    /**
     * Drag flags of the current item
     */
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * Swipe flags of the current item
     */
    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
