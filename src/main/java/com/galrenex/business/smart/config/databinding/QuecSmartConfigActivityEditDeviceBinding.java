/*
 * Binds the edit-device layout: a title bar and a RecyclerView under a LinearLayout root. bind
 * looks up both by ID and throws a NullPointerException naming the first one that is not found;
 * inflate calls bind on the inflated root.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigActivityEditDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QuecTitleBar titleBar;

    @NonNull
    public final RecyclerView rvDevices;

    /**
     * Private; instances come only from bind after both views are found.
     */
    private QuecSmartConfigActivityEditDeviceBinding(@NonNull LinearLayout rootView, @NonNull QuecTitleBar titleBar,
            @NonNull RecyclerView rvDevices) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.rvDevices = rvDevices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSmartConfigActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSmartConfigActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the new root rather than the parent, then attaches
        // it manually if asked.
        View root = inflater.inflate(R.layout.quec_smart_config_activity_edit_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSmartConfigActivityEditDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The titleBar field comes from the ID qtb_save; if it is missing, the error names
            // qtb_save even when rv_devices is absent too.
            id = R.id.qtb_save;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.rv_devices;
            RecyclerView rvDevices = rootView.findViewById(id);
            if (rvDevices == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a
            // LinearLayout.
            return new QuecSmartConfigActivityEditDeviceBinding((LinearLayout) rootView, titleBar, rvDevices);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
