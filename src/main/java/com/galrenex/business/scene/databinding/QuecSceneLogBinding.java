/*
 * Gives typed access to the scene log list screen: inflate builds the tree from
 * R.layout.quec_scene_log and passes the root to bind, which looks up each required child once and
 * keeps it in a final field. bind either returns a binding with every field set or throws, so
 * callers can use the refresh layout, swipe list, toolbar, delete label and empty-state include
 * directly.
 */
package com.galrenex.business.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.galrenex.business.scene.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QuecSceneLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the include's own binding rather than a raw View, so its children are reached through
     * this object.
     */
    @NonNull
    public final QuecSceneLayoutNoLogDataBinding layoutNoData;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final SwipeRecyclerView swipeRecyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvDelete;

    private QuecSceneLogBinding(@NonNull LinearLayout rootView,
            @NonNull QuecSceneLayoutNoLogDataBinding layoutNoData,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SwipeRecyclerView swipeRecyclerView,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.layoutNoData = layoutNoData;
        this.smartRefreshLayout = smartRefreshLayout;
        this.swipeRecyclerView = swipeRecyclerView;
        this.toolbar = toolbar;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSceneLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSceneLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root itself and only uses
        // parent to build its layout params; when attaching is asked for, addView does it.
        View root = inflater.inflate(R.layout.quec_scene_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSceneLogBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first missing view
        // in this order.
        missingId: {
            id = R.id.layoutNoData;
            View layoutNoData = rootView.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }
            QuecSceneLayoutNoLogDataBinding binding_layoutNoData = QuecSceneLayoutNoLogDataBinding.bind(layoutNoData);

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.swipeRecyclerView;
            SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
            if (swipeRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // with ClassCastException instead of the missing-view error.
            return new QuecSceneLogBinding((LinearLayout) rootView, binding_layoutNoData, smartRefreshLayout,
                    swipeRecyclerView, toolbar, tvDelete);
        }
        // Example: if tvDelete is absent, id is still R.id.tvDelete, getResourceName yields a name
        // of the form package:id/tvDelete, and that name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
