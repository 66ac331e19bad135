/*
 * Gives typed access to the scene log detail screen: inflate builds R.layout.quec_scene_log_detail
 * and bind resolves ten required children. These are the title bar, error view, header image,
 * result, name and time labels, list, scroll view and the empty-state include. bind checks them in
 * a fixed order and either returns a fully populated binding or throws on the first one absent, so
 * no public field is null afterwards.
 */
package com.galrenex.business.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.scene.R;

public final class QuecSceneLogDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Several fields are named differently from their XML ids: this one is R.id.constraint,
     * headImage is R.id.ivHead, and resultText, sceneNameText and timeText are tvResult,
     * tvSceneName and tvTime.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final QuecErrorView deviceErrorView;

    @NonNull
    public final ImageView headImage;

    /**
     * A different include binding type from the one used on the log list screen, although both are
     * looked up under R.id.layoutNoData.
     */
    @NonNull
    public final QuecSceneLayoutNoLogBinding layoutNoData;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final QuecTitleBar titleBar;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView sceneNameText;

    @NonNull
    public final TextView timeText;

    private QuecSceneLogDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull QuecErrorView deviceErrorView, @NonNull ImageView headImage,
            @NonNull QuecSceneLayoutNoLogBinding layoutNoData, @NonNull RecyclerView recycler,
            @NonNull ScrollView scrollView, @NonNull QuecTitleBar titleBar, @NonNull TextView resultText,
            @NonNull TextView sceneNameText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.deviceErrorView = deviceErrorView;
        this.headImage = headImage;
        this.layoutNoData = layoutNoData;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.resultText = resultText;
        this.sceneNameText = sceneNameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuecSceneLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuecSceneLogDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than parent, while parent
        // still supplies layout params; addView does the attaching on request.
        View root = inflater.inflate(R.layout.quec_scene_log_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSceneLogDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a check breaks out it still holds the id
        // that was not found.
        missingId: {
            id = R.id.constraint;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.device_error_view;
            QuecErrorView deviceErrorView = rootView.findViewById(id);
            if (deviceErrorView == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.layoutNoData;
            View layoutNoData = rootView.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }
            // The include is bound here, before recycler and the rest are checked, so its binding
            // is built even if a later lookup then fails.
            QuecSceneLayoutNoLogBinding binding_layoutNoData = QuecSceneLayoutNoLogBinding.bind(layoutNoData);

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.tvSceneName;
            TextView sceneNameText = rootView.findViewById(id);
            if (sceneNameText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; otherwise ClassCastException is thrown
            // instead of the missing-view error.
            return new QuecSceneLogDetailBinding((LinearLayout) rootView, constraintLayout, deviceErrorView,
                    headImage, binding_layoutNoData, recycler, scrollView, titleBar, resultText, sceneNameText,
                    timeText);
        }
        // Example: a layout without tvTime passes every earlier check, breaks at the last one with
        // id equal to R.id.tvTime, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
