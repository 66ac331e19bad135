/*
 * Gives typed access to a row layout's head image and device name text under a ConstraintLayout
 * root. The caller inflates the row and passes its root to bind. bind looks up ivHead and then
 * tvDeviceName and throws, naming the first absent id, instead of returning a partial instance.
 */
package com.galrenex.business.group.databinding;

import android.view.View;
import com.galrenex.business.group.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class QuecGroupDeviceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView headIcon;

    @NonNull
    public final TextView deviceName;

    private QuecGroupDeviceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView headIcon, @NonNull TextView deviceName) {
        this.rootView = rootView;
        this.headIcon = headIcon;
        this.deviceName = deviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecGroupDeviceItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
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

            // Both views were found. The cast requires the row root to be a ConstraintLayout.
            return new QuecGroupDeviceItemBinding((ConstraintLayout) rootView, headIcon,
                    deviceName);
        }
        // Reached through a break, so id is whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
