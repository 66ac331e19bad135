/*
 * Gives typed access to a popup layout holding a container, a list, a title, a close label and an
 * included submit/cancel bar. The caller inflates the layout and passes its root to bind, which
 * resolves the five children in order and either returns a populated binding or throws naming the
 * first one not found.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

public final class QuecScenePopBoolBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * A child found under R.id.ll_container, separate from the root even though both are
     * LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final QuecSceneLayoutSubmitAndCancelBinding submitCancel;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView titleText;

    private QuecScenePopBoolBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat container, @NonNull RecyclerView recycler,
            @NonNull QuecSceneLayoutSubmitAndCancelBinding submitCancel, @NonNull TextView closeText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.recycler = recycler;
        this.submitCancel = submitCancel;
        this.closeText = closeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScenePopBoolBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup lets the throw below name exactly the view that caused
            // the break.
            id = R.id.ll_container;
            LinearLayoutCompat container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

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
            // The include's root View is wrapped in its own binding so its children come through
            // submitCancel.
            QuecSceneLayoutSubmitAndCancelBinding binding_submitCancel = QuecSceneLayoutSubmitAndCancelBinding.bind(submitCancel);

            id = R.id.tvClose;
            TextView closeText = rootView.findViewById(id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast needs a LinearLayoutCompat root; a plain LinearLayout root would throw
            // ClassCastException here.
            return new QuecScenePopBoolBinding((LinearLayoutCompat) rootView, container, recycler, binding_submitCancel,
                    closeText, titleText);
        }
        // Example: with no tvTitle in the layout, id is R.id.tvTitle and its resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
