/*
 * Gives typed access to the views of the quec_group_activity_group_edit layout, so callers reach
 * them without repeated id lookups. Callers either inflate the layout with one of the two inflate
 * overloads or pass an already inflated root to bind, and both inflate overloads end in bind. bind
 * looks up nine child views by id in a fixed order. It then either builds an instance holding all
 * of them or throws on the first one it cannot find. An instance only holds these references and
 * has no other state.
 */
package com.galrenex.business.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QuecGroupActivityGroupEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final TextView deviceNoticeFull;

    @NonNull
    public final TextView groupNotice;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Looked up under R.id.deviceAddRecyclerview. It is the first view bind checks, so an absent
     * list is reported before anything else.
     */
    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private QuecGroupActivityGroupEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwipeRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LinearLayout toolbar, @NonNull ImageView backButton,
            @NonNull AppCompatTextView cancelButton, @NonNull TextView deviceNoticeFull,
            @NonNull TextView groupNotice, @NonNull TextView saveButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.deviceNoticeFull = deviceNoticeFull;
        this.groupNotice = groupNotice;
        this.saveButton = saveButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecGroupActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's XML layout parameters are not resolved against
        // any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecGroupActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters and attachment
        // happens in the next step. attachToParent true with a null parent throws at
        // parent.addView.
        View root = inflater.inflate(R.layout.quec_group_activity_group_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on every path, so a layout missing a required id still throws here, even after
        // the root was already added to parent.
        return bind(root);
    }

    @NonNull
    public static QuecGroupActivityGroupEditBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Each step sets id before its lookup and breaks on null. The code after the block
        // therefore runs only on failure and names the first absent view in lookup order: if
        // tvCancel and tvTitle are both absent, only tvCancel is reported.
        missingId: {
            id = R.id.deviceAddRecyclerview;
            SwipeRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvBack;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            AppCompatTextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tvDeviceNoticeFull;
            TextView deviceNoticeFull = rootView.findViewById(id);
            if (deviceNoticeFull == null) {
                break missingId;
            }

            id = R.id.tvGroupNotice;
            TextView groupNotice = rootView.findViewById(id);
            if (groupNotice == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast requires the layout root to
            // be a ConstraintLayout.
            return new QuecGroupActivityGroupEditBinding((ConstraintLayout) rootView, recyclerView,
                    refreshLayout, toolbar, backButton, cancelButton, deviceNoticeFull,
                    groupNotice, saveButton, titleText);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/tvSave, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never gets an instance with some views
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
