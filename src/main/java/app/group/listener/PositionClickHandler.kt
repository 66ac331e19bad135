package app.group.listener

import com.yanzhenjie.recyclerview.TT3ecg3zuB_2
import com.yanzhenjie.recyclerview.u69Q8rmrcY_2

/**
 * Runs the action with the clicked position only when direction is -1 and menu position is 0.
 */
class PositionClickHandler(private val action: (position: Int) -> Unit) : TT3ecg3zuB_2 {

    override fun j1Mc4ZxRGt(bridge: u69Q8rmrcY_2?, position: Int) {
        bridge?.j1Mc4ZxRGt()
        // A null bridge leaves both values null, so the action never runs.
        val direction = bridge?.ZL36XNi8me()
        val menuPosition = bridge?.MQPbWn8i9j()
        // Only the first menu item on the right side triggers the action
        if (direction == -1 && menuPosition == 0) {
            action(position)
        }
    }
}
