/*
 * Binds a finder view made of a scan-line image and a top view. Unlike the other bindings, its
 * root is kept as a plain View with no cast, so any view containing both IDs can be bound. There
 * is no inflate method.
 */
package com.galrenex.business.scan.code.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scan.code.R;

public final class QuecScanCodeMyFinderViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgScanLine;

    @NonNull
    public final View viewTop;

    private QuecScanCodeMyFinderViewBinding(@NonNull View rootView,
            @NonNull ImageView imgScanLine, @NonNull View viewTop) {
        this.rootView = rootView;
        this.imgScanLine = imgScanLine;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScanCodeMyFinderViewBinding bind(@NonNull View rootView) {
        int id;
        // If img_scan_line or view_top is missing, the lookup breaks out with id still set to it.
        // The shared path below then turns that ID into its resource name for the exception.
        missingId: {
            id = R.id.img_scan_line;
            ImageView imgScanLine = (ImageView) rootView.findViewById(id);
            if (imgScanLine == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            return new QuecScanCodeMyFinderViewBinding(rootView, imgScanLine, viewTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
