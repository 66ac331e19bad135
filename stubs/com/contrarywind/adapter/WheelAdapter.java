// Stands for WheelView's WheelAdapter (com.contrarywind:wheelview, not on Maven Central).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
