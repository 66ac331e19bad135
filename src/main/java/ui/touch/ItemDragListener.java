package ui.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementers report through onMove's return value whether the swap was applied, and onDragEnd
 * ends the gesture.
 */
public interface ItemDragListener {
    /**
     * Called when an item is dragged over another item.
     *
     * @param source dragged item ViewHolder
     * @param target item ViewHolder under the dragged one
     * @return whether the move was handled
     */
    boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    /**
     * Called when the drag ends.
     */
    void onDragEnd(RecyclerView.ViewHolder viewHolder);
}
