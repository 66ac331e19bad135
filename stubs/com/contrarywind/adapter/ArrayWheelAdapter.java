// Stands for WheelView's ArrayWheelAdapter (com.contrarywind:wheelview, not on Maven Central).
package com.contrarywind.adapter;

import java.util.List;

/**
 * The wheel's items from a list; an index outside the list gives "".
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<Object> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
