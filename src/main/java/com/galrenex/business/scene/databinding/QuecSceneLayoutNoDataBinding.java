/*
 * Binds an empty-list layout, whose root is a LinearLayout, to a create button container, an image
 * and two text views. The root itself is also exposed as container. The scene-list fragment
 * binding calls bind on its no-data child. bind checks each required id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

/**
 * 无场景布局
 */
public final class QuecSceneLayoutNoDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout goCreate;

    @NonNull
    public final ImageView noDataImage;

    /**
     * Holds the same view as rootView; bind stores the cast root in both fields.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView funcText;
    @NonNull
    public final TextView tipText;

    private QuecSceneLayoutNoDataBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout goCreate,
            @NonNull ImageView noDataImage,
            @NonNull LinearLayout container,
            @NonNull TextView funcText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.goCreate = goCreate;
        this.noDataImage = noDataImage;
        this.container = container;
        this.funcText = funcText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSceneLayoutNoDataBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups run in a fixed order: goCreate, ivNoData, tvFunc, then tvTip. If several
            // views are missing, only the first absent one in this order is reported.
            id = R.id.goCreate;
            LinearLayout goCreate = rootView.findViewById(id);
            if (goCreate == null) {
                break missingId;
            }

            id = R.id.ivNoData;
            ImageView noDataImage = rootView.findViewById(id);
            if (noDataImage == null) {
                break missingId;
            }

            // container needs no lookup, so it cannot cause a break. A root that is not a
            // LinearLayout fails here with ClassCastException before tvFunc or tvTip is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvFunc;
            TextView funcText = rootView.findViewById(id);
            if (funcText == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as container, so getRoot() and
            // container return the same LinearLayout.
            return new QuecSceneLayoutNoDataBinding((LinearLayout) rootView, goCreate, noDataImage,
                    container, funcText, tipText);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
