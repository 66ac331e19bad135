/*
 * Holds typed references to the views of a bottom dialog whose root is a LinearLayout: a
 * RecyclerView, a SmartRefreshLayout, a title and two action TextViews. The static bind method
 * finds each child by id and builds the binding only when all five are present. getRoot then
 * returns the root that was passed in.
 */
package com.galrenex.business.ota.upgrade.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.ota.upgrade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QuecOtaUpgradeBottomDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView sureView;

    private QuecOtaUpgradeBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
                                              @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleView,
                                              @NonNull TextView cancelView, @NonNull TextView sureView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.cancelView = cancelView;
        this.sureView = sureView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QuecOtaUpgradeBottomDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on a null result, the exception names the
        // first missing view; ids after it are not looked up. The root is cast to LinearLayout, so
        // a root of another type throws ClassCastException.
        int id = R.id.recycler;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {
            id = R.id.srl_device_list;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout != null) {
                id = R.id.title;
                TextView titleView = rootView.findViewById(id);
                if (titleView != null) {
                    id = R.id.tv_cancel;
                    TextView cancelView = rootView.findViewById(id);
                    if (cancelView != null) {
                        id = R.id.tv_sure;
                        TextView sureView = rootView.findViewById(id);
                        if (sureView != null) {
                            return new QuecOtaUpgradeBottomDialogBinding((LinearLayout) rootView, recyclerView, refreshLayout, titleView, cancelView, sureView);
                        }
                    }
                }
            }
        }
        // The message ends with the full resource name of the missing id, resolved through the
        // root's Resources.
        String errorMsg = "Missing required view with ID: ";
        throw new NullPointerException(errorMsg.concat(rootView.getResources().getResourceName(id)));
    }

}
