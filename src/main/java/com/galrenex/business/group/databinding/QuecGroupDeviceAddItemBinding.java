/*
 * Gives typed access to the four child views of a row layout with a ConstraintLayout root: two
 * images and two texts. Only bind is offered, so the caller must inflate the row and pass its root
 * in. bind looks up ivAdd, ivHead, tvDeviceName and tvDeviceNotice in that order and stops at the
 * first one absent, naming it in a NullPointerException. Once constructed, the instance only holds
 * the four references and the root.
 */
package com.galrenex.business.group.databinding;

import android.view.View;
import com.galrenex.business.group.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class QuecGroupDeviceAddItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ImageView headIcon;

    @NonNull
    public final TextView deviceNotice;

    /**
     * The images come before the texts here, unlike the field declarations; bind must pass them in
     * this order.
     */
    private QuecGroupDeviceAddItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView addIcon, @NonNull ImageView headIcon, @NonNull TextView deviceName,
            @NonNull TextView deviceNotice) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.headIcon = headIcon;
        this.deviceName = deviceName;
        this.deviceNotice = deviceNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecGroupDeviceAddItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ivAdd;
            ImageView addIcon = rootView.findViewById(id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView headIcon = rootView.findViewById(id);
            if (headIcon == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView deviceName = rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.tvDeviceNotice;
            TextView deviceNotice = rootView.findViewById(id);
            if (deviceNotice == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root must be a ConstraintLayout
            // for the cast to pass.
            return new QuecGroupDeviceAddItemBinding((ConstraintLayout) rootView, addIcon,
                    headIcon, deviceName, deviceNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
