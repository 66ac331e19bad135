/*
 * Gives typed access to a number-picker popup: add and reduce images, a tick seek bar with its
 * value label, a title bar row, a title, a close label and an included submit/cancel bar. The
 * caller inflates the layout and passes its root to bind, which resolves each child in order and
 * throws naming the first one missing. The container field needs no lookup, so it can never be the
 * reported failure.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class QuecScenePopNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView reduceImage;

    /**
     * Found under R.id.rlTitleBar and typed as a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Same object as getRoot(), so changes made through it, such as padding or constraints, apply
     * to the root itself.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TickSeekBar seekBar;

    @NonNull
    public final QuecSceneLayoutSubmitAndCancelBinding submitCancel;

    @NonNull
    public final TextView closeText;

    /**
     * Label found under R.id.tv_seekbar_num, separate from the seek bar itself.
     */
    @NonNull
    public final TextView seekBarNumText;

    @NonNull
    public final TextView titleText;

    private QuecScenePopNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView addImage, @NonNull ImageView reduceImage,
            @NonNull RelativeLayout titleBar, @NonNull ConstraintLayout container, @NonNull TickSeekBar seekBar,
            @NonNull QuecSceneLayoutSubmitAndCancelBinding submitCancel, @NonNull TextView closeText,
            @NonNull TextView seekBarNumText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.reduceImage = reduceImage;
        this.titleBar = titleBar;
        this.containerLayout = container;
        this.seekBar = seekBar;
        this.submitCancel = submitCancel;
        this.closeText = closeText;
        this.seekBarNumText = seekBarNumText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecScenePopNumberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so a break leaves it naming the missing view.
            id = R.id.img_add;
            ImageView addImage = rootView.findViewById(id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.img_reduce;
            ImageView reduceImage = rootView.findViewById(id);
            if (reduceImage == null) {
                break missingId;
            }

            id = R.id.rlTitleBar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root view itself also serves as the container layout
            ConstraintLayout ll_container = (ConstraintLayout) rootView;

            // The ConstraintLayout cast above has already run, so a root of any other type throws
            // ClassCastException before this or any later check.
            id = R.id.seekbar;
            TickSeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.submit_cancel;
            View submitCancel = rootView.findViewById(id);
            if (submitCancel == null) {
                break missingId;
            }
            // Wraps the include's root in its own binding, exposing the bar's children through
            // submitCancel.
            QuecSceneLayoutSubmitAndCancelBinding binding_submitCancel = QuecSceneLayoutSubmitAndCancelBinding.bind(submitCancel);

            id = R.id.tvClose;
            TextView closeText = rootView.findViewById(id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.tv_seekbar_num;
            TextView seekBarNumText = rootView.findViewById(id);
            if (seekBarNumText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // rootView and ll_container are the same reference, filling both the root and
            // containerLayout.
            return new QuecScenePopNumberBinding((ConstraintLayout) rootView, addImage, reduceImage, titleBar,
                    ll_container, seekBar, binding_submitCancel, closeText, seekBarNumText, titleText);
        }
        // Example: a layout lacking tv_seekbar_num passes six checks, breaks at the seventh with
        // id set to R.id.tv_seekbar_num, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
