// Stands for hongyang's FlowLayout library (com.zhy.view.flowlayout; jcenter/JitPack only, not on Maven Central):
// the adapter that gives a TagFlowLayout one view per item and the items selected at first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preChecked = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Only records positions for the next setAdapter; the library also refreshes an attached
     * TagFlowLayout.
     */
    public void setSelectedList(int... positions) {
        preChecked.clear();
        for (int p : positions) {
            preChecked.add(p);
        }
    }

    public Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
