/*
 * Gives typed, non-null access to the four views of the quec_scan_code_activity layout: an album
 * image, a close image, a camera PreviewView and a title view. Callers can inflate the layout
 * through either inflate method, both of which end in bind. They can also pass an already inflated
 * root straight to bind. bind looks up each view under that root, and an instance is built only
 * when all four were found.
 */
package com.galrenex.business.scan.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scan.code.R;

public final class QuecScanCodeActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAlbum;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final View viewTitle;

    private QuecScanCodeActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgAlbum, @NonNull ImageView imgClose,
            @NonNull PreviewView previewView, @NonNull View viewTitle) {
        this.rootView = rootView;
        this.imgAlbum = imgAlbum;
        this.imgClose = imgClose;
        this.previewView = previewView;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScanCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecScanCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means bind always receives the layout's own root and
        // not the parent. Passing parent still lets the inflater build layout params from it. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.quec_scan_code_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecScanCodeActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. id always
        // holds the ID last looked up, so the thrown message names the first missing view in
        // lookup order. For example, if img_album is found but img_close is not, the message names
        // img_close.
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

            id = R.id.previewView;
            PreviewView previewView = (PreviewView) rootView.findViewById(id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.view_title;
            View viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            return new QuecScanCodeActivityBinding((ConstraintLayout) rootView, imgAlbum, imgClose,
                    previewView, viewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
