/*
 * Provides typed references to the device-search layout's seven required views and its
 * LinearLayout root. Both inflate overloads end in bind, which calls findViewById for each ID in
 * turn and stops at the first null, turning that ID's resource name into the message of a
 * NullPointerException. When all seven views are found, bind builds the binding through the
 * private constructor.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigActivityDeviceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnComplete;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llRescan;

    @NonNull
    public final RecyclerView rvDevices;

    @NonNull
    public final QuecTitleBar titleBar;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvSearchTip;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     */
    private QuecSmartConfigActivityDeviceSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnComplete,
            @NonNull ImageView ivSearch, @NonNull LinearLayout llRescan, @NonNull RecyclerView rvDevices,
            @NonNull QuecTitleBar titleBar, @NonNull TextView tvAdd, @NonNull TextView tvSearchTip) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.ivSearch = ivSearch;
        this.llRescan = llRescan;
        this.rvDevices = rvDevices;
        this.titleBar = titleBar;
        this.tvAdd = tvAdd;
        this.tvSearchTip = tvSearchTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, because inflate would otherwise
        // return the parent instead of the new root that bind expects.
        View root = inflater.inflate(R.layout.quec_smart_config_activity_device_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceSearchBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path can report which ID was not found.
        int id;
        // Each null result breaks out of this block; falling out of it is the only way to reach
        // the throw below.
        missingId: {
            id = R.id.btn_complete;
            Button btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            // findViewById infers its type from the local variable, so a view of another class
            // under ll_rescan fails here with ClassCastException rather than a null.
            id = R.id.ll_rescan;
            LinearLayout llRescan = rootView.findViewById(id);
            if (llRescan == null) {
                break missingId;
            }

            id = R.id.rv_devices;
            RecyclerView rvDevices = rootView.findViewById(id);
            if (rvDevices == null) {
                break missingId;
            }

            // titleBar comes from the ID titleView.
            id = R.id.titleView;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_search_tip;
            TextView tvSearchTip = rootView.findViewById(id);
            if (tvSearchTip == null) {
                break missingId;
            }

            return new QuecSmartConfigActivityDeviceSearchBinding((LinearLayout) rootView, btnComplete, ivSearch,
                    llRescan, rvDevices, titleBar, tvAdd, tvSearchTip);
        }
        // Example: a layout without tv_search_tip passes six checks, then id holds
        // R.id.tv_search_tip and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
