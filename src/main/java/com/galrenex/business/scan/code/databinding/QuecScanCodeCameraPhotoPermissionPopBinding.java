/*
 * Binds the close image and tips text of a pop-up whose root is a ShapeRelativeLayout. Only bind
 * is offered, so the layout must be inflated elsewhere and its root handed in. The constructor is
 * private, so bind is the only way to get an instance.
 */
package com.galrenex.business.scan.code.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.galrenex.business.scan.code.R;

public final class QuecScanCodeCameraPhotoPermissionPopBinding implements ViewBinding {
    @NonNull
    private final ShapeRelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvTips;

    private QuecScanCodeCameraPhotoPermissionPopBinding(@NonNull ShapeRelativeLayout rootView,
            @NonNull ImageView imgClose, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScanCodeCameraPhotoPermissionPopBinding bind(@NonNull View rootView) {
        int id;
        // Views are looked up close first, then tips. id keeps the ID being looked up, so a
        // missing view ends in a NullPointerException naming that ID's full resource name. The
        // root cast throws ClassCastException if the root is of another type.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = (TextView) rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new QuecScanCodeCameraPhotoPermissionPopBinding((ShapeRelativeLayout) rootView,
                    imgClose, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
