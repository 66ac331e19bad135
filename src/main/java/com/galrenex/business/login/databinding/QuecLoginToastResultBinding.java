/*
 * Binds the toast result layout, whose LinearLayout root holds one required TextView. inflate
 * creates the tree and passes its root to bind. bind either finds tv_content and returns a binding
 * or throws naming that ID.
 */
package com.galrenex.business.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.login.R;

/**
 * A view binding for the {@code quec_login_toast_result.xml} layout file.
 */
public final class QuecLoginToastResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    private QuecLoginToastResultBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent layout params.
     */
    @NonNull
    public static QuecLoginToastResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecLoginToastResultBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's root. A
        // non-null parent is needed only when attachToParent is true, for addView.
        View root = inflater.inflate(R.layout.quec_login_toast_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, the only failure is a missing tv_content, reported by its resource
     * name. The root must be a LinearLayout for the cast in the return.
     */
    @NonNull
    public static QuecLoginToastResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            return new QuecLoginToastResultBinding((LinearLayout) rootView, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
