/*
 * Gives typed access to a popup layout with a title, a close label, a list and an included
 * submit/cancel bar. Only bind is offered, so the caller inflates the layout and passes its root
 * in; bind resolves the four children in order and throws naming the first one missing.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

public final class QuecScenePopArrayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Binding of the included bar, so its children are reached through this object rather than by
     * further lookups.
     */
    @NonNull
    public final QuecSceneLayoutSubmitAndCancelBinding submitCancel;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView titleText;

    private QuecScenePopArrayBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
            @NonNull QuecSceneLayoutSubmitAndCancelBinding submitCancel, @NonNull TextView closeText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.submitCancel = submitCancel;
        this.closeText = closeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScenePopArrayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.submit_cancel;
            View submitCancel = rootView.findViewById(id);
            if (submitCancel == null) {
                break missingId;
            }
            QuecSceneLayoutSubmitAndCancelBinding binding_submitCancel = QuecSceneLayoutSubmitAndCancelBinding.bind(submitCancel);

            id = R.id.tvClose;
            TextView closeText = rootView.findViewById(id);
            if (closeText == null) {
                break missingId;
            }

            // This layout uses the id tv_title, while the bool and text-input popups look up
            // tvTitle.
            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new QuecScenePopArrayBinding((LinearLayout) rootView, recycler, binding_submitCancel, closeText,
                    titleText);
        }
        // Reached only by a break; id then holds the failed lookup, for example R.id.tvClose when
        // the close label is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
