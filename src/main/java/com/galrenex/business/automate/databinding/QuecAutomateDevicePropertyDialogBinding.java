/*
 * Gives typed references to a dialog layout whose root is a LinearLayout and which holds a head
 * image, a RecyclerView and four TextViews. Instances come only from bind, which looks each view
 * up by id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutomateDevicePropertyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    private QuecAutomateDevicePropertyDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImage, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.headImage = headImage;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static QuecAutomateDevicePropertyDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so whichever lookup fails leaves its
        // id here for the message at the end; headImage is read from R.id.ivHead, an id that does
        // not match the field name.
        int id = R.id.ivHead;
        ImageView headImage = (ImageView) rootView.findViewById(id);

        if (headImage != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);

            if (recyclerView != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) rootView.findViewById(id);

                if (tvCancel != null) {
                    id = R.id.tvName;
                    TextView tvName = (TextView) rootView.findViewById(id);

                    if (tvName != null) {
                        id = R.id.tv_sure;
                        TextView tvSure = (TextView) rootView.findViewById(id);

                        if (tvSure != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) rootView.findViewById(id);

                            if (tvTitle != null) {
                                // The root is cast to LinearLayout only after all six children
                                // were found, so a root of another class with every child present
                                // throws ClassCastException instead of the NullPointerException
                                // below.
                                return new QuecAutomateDevicePropertyDialogBinding((LinearLayout) rootView, headImage, recyclerView, tvCancel, tvName, tvSure, tvTitle);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; for example, if tv_sure is absent, id is
        // R.id.tv_sure and the message ends with id/tv_sure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
