/*
 * Separates RecyclerView rows by reserving a half-dp gap below every item and drawing nothing into
 * it, so whatever lies behind the items shows through as a thin divider. Only getItemOffsets
 * changes layout; onDraw and onDrawOver just defer to the base class.
 */
package com.galrenex.business.device.share.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.basic.common.utils.DensityUtils;

public class BottomItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Set after super, which clears outRect to zero first; assigning before the call would be
        // overwritten. The size comes from the parent's context, so it follows that display's
        // density.
        outRect.bottom = DensityUtils.dpToPxRounded(parent.getContext(), 0.5f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }
}
