/*
 * Binds the view-based scan screen from quec_scan_code_view_activity under a ConstraintLayout
 * root: album and close images, tip and title texts, a Guideline, a PreviewView and a title-bar
 * view. inflate builds the view tree and hands its root to bind. bind looks up all seven children
 * in a fixed order and constructs the binding only after every lookup succeeds, so every public
 * field is non-null for the life of the instance.
 */
package com.galrenex.business.scan.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scan.code.R;

public final class QuecScanCodeViewActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAlbum;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * A Guideline only positions other views within the ConstraintLayout. It is still a required
     * lookup like the others, so a layout without it fails to bind.
     */
    @NonNull
    public final Guideline verticalCenterline;

    @NonNull
    public final PreviewView viewFinder;

    @NonNull
    public final View viewTitleBar;

    private QuecScanCodeViewActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgAlbum, @NonNull ImageView imgClose, @NonNull TextView tvTip,
            @NonNull TextView tvTitle, @NonNull Guideline verticalCenterline,
            @NonNull PreviewView viewFinder, @NonNull View viewTitleBar) {
        this.rootView = rootView;
        this.imgAlbum = imgAlbum;
        this.imgClose = imgClose;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.verticalCenterline = verticalCenterline;
        this.viewFinder = viewFinder;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScanCodeViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecScanCodeViewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With the one-argument inflate, parent is null, so the root gets no layout params from a
        // parent and is never attached. Callers then have to place getRoot themselves.
        View root = inflater.inflate(R.layout.quec_scan_code_view_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecScanCodeViewActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and a break leaves id at the failing ID. For example, if
        // every view is present except vertical_centerline, the first four lookups succeed and id
        // is then set to R.id.vertical_centerline. That lookup returns null, and the exception
        // names that ID; viewFinder and view_title are never looked up.
        missingId: {
            id = R.id.img_album;
            ImageView imgAlbum = (ImageView) rootView.findViewById(id);
            if (imgAlbum == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vertical_centerline;
            Guideline verticalCenterline = (Guideline) rootView.findViewById(id);
            if (verticalCenterline == null) {
                break missingId;
            }

            id = R.id.viewFinder;
            PreviewView viewFinder = (PreviewView) rootView.findViewById(id);
            if (viewFinder == null) {
                break missingId;
            }

            // viewTitleBar is read from the view_title ID, the same ID the activity binding
            // exposes as viewTitle.
            id = R.id.view_title;
            View viewTitleBar = rootView.findViewById(id);
            if (viewTitleBar == null) {
                break missingId;
            }

            return new QuecScanCodeViewActivityBinding((ConstraintLayout) rootView, imgAlbum,
                    imgClose, tvTip, tvTitle, verticalCenterline, viewFinder, viewTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
