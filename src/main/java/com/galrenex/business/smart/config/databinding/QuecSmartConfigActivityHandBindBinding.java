/*
 * Gives typed access to the hand-bind layout: a Lottie animation view, a binding section and a
 * failure section with an icon, reason text and retry text, plus a title bar and tip text, all
 * under a LinearLayout root. inflate delegates to bind, which finds the eight required views in a
 * fixed order. bind throws a NullPointerException naming the first missing ID and otherwise passes
 * the views to the private constructor.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigActivityHandBindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Read from the ID bindAnimationView, not animationView.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView ivBindFail;

    @NonNull
    public final LinearLayout layoutBinding;

    @NonNull
    public final LinearLayout layoutFail;

    /**
     * Read from the ID titleView.
     */
    @NonNull
    public final QuecTitleBar titleBar;

    @NonNull
    public final TextView tvFailReason;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvTip;

    private QuecSmartConfigActivityHandBindBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull ImageView ivBindFail,
            @NonNull LinearLayout layoutBinding, @NonNull LinearLayout layoutFail, @NonNull QuecTitleBar titleBar,
            @NonNull TextView tvFailReason, @NonNull TextView tvRetry, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.ivBindFail = ivBindFail;
        this.layoutBinding = layoutBinding;
        this.layoutFail = layoutFail;
        this.titleBar = titleBar;
        this.tvFailReason = tvFailReason;
        this.tvRetry = tvRetry;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSmartConfigActivityHandBindBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSmartConfigActivityHandBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attach false so the return value is the inflated root; a true attachToParent with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.quec_smart_config_activity_hand_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSmartConfigActivityHandBindBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup so the throw below reports the right one.
        int id;
        // The block ends only by returning or by breaking at a null view; only a break reaches the
        // resource-name lookup.
        missingId: {
            // Lookups run in the order listed, so when several views are missing, the earliest one
            // here is the one reported.
            id = R.id.bindAnimationView;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.ivBindFail;
            ImageView ivBindFail = rootView.findViewById(id);
            if (ivBindFail == null) {
                break missingId;
            }

            id = R.id.layoutBinding;
            LinearLayout layoutBinding = rootView.findViewById(id);
            if (layoutBinding == null) {
                break missingId;
            }

            id = R.id.layoutFail;
            LinearLayout layoutFail = rootView.findViewById(id);
            if (layoutFail == null) {
                break missingId;
            }

            id = R.id.titleView;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvFailReason;
            TextView tvFailReason = rootView.findViewById(id);
            if (tvFailReason == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = rootView.findViewById(id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which here matches the field
            // order.
            return new QuecSmartConfigActivityHandBindBinding((LinearLayout) rootView, animationView, ivBindFail,
                    layoutBinding, layoutFail, titleBar, tvFailReason, tvRetry, tvTip);
        }
        // Example: if tvRetry is missing, six lookups succeed, id stays R.id.tvRetry and the
        // exception message ends with that resource's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
