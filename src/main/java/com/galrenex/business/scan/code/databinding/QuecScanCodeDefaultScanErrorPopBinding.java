/*
 * Binds the five views of a scan-error pop-up under a ConstraintLayout root: three text views
 * (title, again, cancel) and two plain line views. bind is the only way to get an instance. It
 * looks up each view by ID under the given root and either returns a binding holding all five or
 * throws, so a partly filled binding never exists.
 */
package com.galrenex.business.scan.code.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scan.code.R;

public final class QuecScanCodeDefaultScanErrorPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAgain;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewVerLine;

    private QuecScanCodeDefaultScanErrorPopBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAgain, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
            @NonNull View viewLine, @NonNull View viewVerLine) {
        this.rootView = rootView;
        this.tvAgain = tvAgain;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewVerLine = viewVerLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScanCodeDefaultScanErrorPopBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is tv_again, tv_cancel, tv_title, view_line, view_verLine. id is
        // overwritten before each lookup, so on a break it still holds the ID that failed. Only
        // the first missing view is reported, even when several are absent.
        missingId: {
            id = R.id.tv_again;
            TextView tvAgain = (TextView) rootView.findViewById(id);
            if (tvAgain == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_verLine;
            View viewVerLine = rootView.findViewById(id);
            if (viewVerLine == null) {
                break missingId;
            }

            return new QuecScanCodeDefaultScanErrorPopBinding((ConstraintLayout) rootView, tvAgain,
                    tvCancel, tvTitle, viewLine, viewVerLine);
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // "Missing required view with ID: <package>:id/tv_cancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
