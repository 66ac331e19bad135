/*
 * Binds the Matter device-search layout, returning five required views and the LinearLayout root.
 * bind checks each ID in sequence, breaks out at the first view that is not found and throws a
 * NullPointerException carrying that ID's resource name. inflate optionally adds the root to a
 * parent and then delegates to bind.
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

public final class QuecSmartConfigActivityDeviceSearchMatterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnComplete;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final RecyclerView rvDevices;

    @NonNull
    public final TextView tvSearchTip;

    @NonNull
    public final QuecTitleBar titleBar;

    /**
     * Parameters take titleBar before rvDevices, the reverse of the field order, so callers must
     * pass arguments in this signature's order.
     */
    private QuecSmartConfigActivityDeviceSearchMatterBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnComplete, @NonNull ImageView ivSearch, @NonNull QuecTitleBar titleBar,
            @NonNull RecyclerView rvDevices, @NonNull TextView tvSearchTip) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.ivSearch = ivSearch;
        this.rvDevices = rvDevices;
        this.tvSearchTip = tvSearchTip;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceSearchMatterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceSearchMatterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; adding to the parent happens next so that the returned view
        // stays the inflated root.
        View root = inflater.inflate(R.layout.quec_smart_config_activity_device_search_matter, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceSearchMatterBinding bind(@NonNull View rootView) {
        int id;
        // If, say, rv_devices is absent, the three earlier lookups succeed, the fourth is null, id
        // is left as R.id.rv_devices and control jumps past the return.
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

            // titleBar is read from the ID qtb_title.
            id = R.id.qtb_title;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.rv_devices;
            RecyclerView rvDevices = rootView.findViewById(id);
            if (rvDevices == null) {
                break missingId;
            }

            id = R.id.tv_search_tip;
            TextView tvSearchTip = rootView.findViewById(id);
            if (tvSearchTip == null) {
                break missingId;
            }

            // titleBar is passed before rvDevices to match the constructor's parameter order.
            return new QuecSmartConfigActivityDeviceSearchMatterBinding((LinearLayout) rootView, btnComplete, ivSearch,
                    titleBar, rvDevices, tvSearchTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
