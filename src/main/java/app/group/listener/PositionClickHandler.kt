package app.group.listener

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge

/**
 * Runs the action with the clicked position only when direction is -1 and menu position is 0.
 */
class PositionClickHandler(private val action: (position: Int) -> Unit) : OnItemMenuClickListener {

    override fun onItemClick(bridge: SwipeMenuBridge?, position: Int) {
        bridge?.closeMenu()
        // A null bridge leaves both values null, so the action never runs.
        val direction = bridge?.direction
        val menuPosition = bridge?.position
        // Only the first menu item on the right side triggers the action
        if (direction == -1 && menuPosition == 0) {
            action(position)
        }
    }
}
