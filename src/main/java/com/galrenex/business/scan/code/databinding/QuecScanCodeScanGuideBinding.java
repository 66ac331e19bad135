/*
 * Binds the scan guide screen from the quec_scan_code_scan_guide layout: a tip icon, a
 * QuecTitleBar and a start-scan text under a LinearLayout root. The one-argument inflate delegates
 * with no parent, and the three-argument one inflates and optionally attaches. Both finish in
 * bind, which checks that every view exists before building the binding.
 */
package com.galrenex.business.scan.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.scan.code.R;

public final class QuecScanCodeScanGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivScanTipIcon;

    @NonNull
    public final QuecTitleBar titleBar;

    @NonNull
    public final TextView tvStartScan;

    private QuecScanCodeScanGuideBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivScanTipIcon, @NonNull QuecTitleBar titleBar,
            @NonNull TextView tvStartScan) {
        this.rootView = rootView;
        this.ivScanTipIcon = ivScanTipIcon;
        this.titleBar = titleBar;
        this.tvStartScan = tvStartScan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScanCodeScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecScanCodeScanGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps the returned root the layout
        // itself. With attachToParent true and parent null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.quec_scan_code_scan_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecScanCodeScanGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivScanTipIcon;
            ImageView ivScanTipIcon = (ImageView) rootView.findViewById(id);
            if (ivScanTipIcon == null) {
                break missingId;
            }

            // The titleBar field is filled from the titleView ID, so renaming either side must
            // keep this lookup matching. The cast throws ClassCastException if that view is not a
            // QuecTitleBar.
            id = R.id.titleView;
            QuecTitleBar titleBar = (QuecTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvStartScan;
            TextView tvStartScan = (TextView) rootView.findViewById(id);
            if (tvStartScan == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout.
            return new QuecScanCodeScanGuideBinding((LinearLayout) rootView, ivScanTipIcon,
                    titleBar, tvStartScan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
