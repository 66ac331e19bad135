/*
 * Gives each RecyclerView item `space` pixels of offset on its left, right and bottom, and on its
 * top only for the first position, so the gap between two rows is one `space`.
 */
package com.galrenex.business.scene.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Later rows get no top offset because the bottom offset of the row above already supplies
        // the gap.
        if (parent.getChildPosition(view) == 0)
            outRect.top = space;
    }
}
