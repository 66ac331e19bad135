/*
 * Holds typed references to the views of the scene-list fragment layout, whose root is a
 * LinearLayout: an error view, a nested no-data binding, an inner LinearLayout, a refresh layout
 * and a swipe recycler view. Both inflate methods inflate the layout and then pass the result to
 * bind. Callers can also hand an already inflated view to bind directly. bind looks up each child
 * by id in a fixed order. It creates the instance only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find.
 */
package com.galrenex.business.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.scene.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 场景listFragment布局
 */
public final class QuecSceneFragmentSceneBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QuecErrorView deviceErrorView;

    /**
     * A separate binding built over the no-data child, so that child's own views are reached
     * through it.
     */
    @NonNull
    public final QuecSceneLayoutNoDataBinding layoutNoData;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final SwipeRecyclerView swipeRecyclerView;

    private QuecSceneFragmentSceneBinding(@NonNull LinearLayout rootView,
            @NonNull QuecErrorView deviceErrorView,
            @NonNull QuecSceneLayoutNoDataBinding layoutNoData, @NonNull LinearLayout llMain,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull SwipeRecyclerView swipeRecyclerView) {
        this.rootView = rootView;
        this.deviceErrorView = deviceErrorView;
        this.layoutNoData = layoutNoData;
        this.llMain = llMain;
        this.smartRefreshLayout = smartRefreshLayout;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSceneFragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSceneFragmentSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added afterwards, so the returned
        // root is the inflated layout itself rather than the parent. A non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.quec_scene_fragment_scene, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so a caller that passes attachToParent true must also
            // pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSceneFragmentSceneBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after any break out of this labeled block it
        // holds the id that was not found. Reaching the return inside the block skips the throw
        // below.
        missingId:
        {
            id = R.id.device_error_view;
            QuecErrorView deviceErrorView = rootView.findViewById(id);
            if (deviceErrorView == null) {
                break missingId;
            }

            id = R.id.layoutNoData;
            View layoutNoData = rootView.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }
            // The nested bind requires the no-data layout's own children, so a missing child there
            // throws from that call instead of from this method.
            QuecSceneLayoutNoDataBinding binding = QuecSceneLayoutNoDataBinding.bind(layoutNoData);

            id = R.id.ll_main;
            LinearLayout llMain = rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }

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

            // The cast requires the given root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new QuecSceneFragmentSceneBinding((LinearLayout) rootView, deviceErrorView,
                    binding, llMain, smartRefreshLayout, swipeRecyclerView);
        }
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
