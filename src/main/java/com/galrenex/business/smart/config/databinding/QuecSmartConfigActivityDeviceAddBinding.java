/*
 * Gives typed access to the views of the device-add layout: inflate creates the layout, and bind
 * looks up seven required child views by ID and returns them as final fields along with the
 * LinearLayout root. Lookups run in a fixed order inside a labeled block. The first lookup that
 * returns null jumps to code that resolves that view's resource name and throws a
 * NullPointerException naming it.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigActivityDeviceAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final QuecTitleBar titleBar;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvMacTitle;

    @NonNull
    public final TextView tvNameTitle;

    private QuecSmartConfigActivityDeviceAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText edtName, @NonNull ImageView ivScan, @NonNull QuecTitleBar titleBar,
            @NonNull TextView tvMac, @NonNull TextView tvMacTitle, @NonNull TextView tvNameTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.edtName = edtName;
        this.ivScan = ivScan;
        this.titleBar = titleBar;
        this.tvMac = tvMac;
        this.tvMacTitle = tvMacTitle;
        this.tvNameTitle = tvNameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated detached, and the root element's XML layout
        // attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so that the call returns the layout root
        // itself, not the parent, which bind needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.quec_smart_config_activity_device_add, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSmartConfigActivityDeviceAddBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The check order decides which ID is reported: if both edt_name and tv_mac are
            // absent, the error names edt_name.
            id = R.id.edt_name;
            EditText edtName = rootView.findViewById(id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = rootView.findViewById(id);
            if (ivScan == null) {
                break missingId;
            }

            // The titleBar field is read from the ID qtb_title.
            id = R.id.qtb_title;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            TextView tvMac = rootView.findViewById(id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_mac_title;
            TextView tvMacTitle = rootView.findViewById(id);
            if (tvMacTitle == null) {
                break missingId;
            }

            id = R.id.tv_name_title;
            TextView tvNameTitle = rootView.findViewById(id);
            if (tvNameTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new QuecSmartConfigActivityDeviceAddBinding((LinearLayout) rootView, btnConfirm, edtName,
                    ivScan, titleBar, tvMac, tvMacTitle, tvNameTitle);
        }
        // getResourceName returns the full name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
