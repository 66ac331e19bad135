// Stands for WheelView's OnItemSelectedListener (com.contrarywind:wheelview, not on Maven Central).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
