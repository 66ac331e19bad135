package com.galrenex.business.smart.config.databinding;

import com.galrenex.business.smart.config.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;

/**
 * A view binding class for the layout 'quec_smart_config_activity_reset_device.xml'.
 * <p>
 * The following binding types are contained in this class:
 * <ul>
 * <li>{@link ImageView} with the ID {@code ivIcon}.</li>
 * <li>{@link ImageView} with the ID {@code ivSelect}.</li>
 * <li>{@link LinearLayout} with the ID {@code layoutSure}.</li>
 * <li>{@link QuecTitleBar} with the ID {@code titleView}.</li>
 * <li>{@link TextView} with the ID {@code tvLastStep}.</li>
 * <li>{@link TextView} with the ID {@code tvNextStep}.</li>
 * <li>{@link TextView} with the ID {@code tvStep}.</li>
 * <li>{@link TextView} with the ID {@code tvStepLen}.</li>
 * <li>{@link TextView} with the ID {@code tvTip}.</li>
 * </ul>
 * <p>
 * The root of this binding hierarchy is: {@code rootLayout}
 */
public final class QuecSmartConfigActivityResetDeviceBinding implements ViewBinding {
    /**
     * Kept as a LinearLayout because bind casts the passed root to that type.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The binding for the element with the ID {@code ivIcon}.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The binding for the element with the ID {@code ivSelect}.
     */
    @NonNull
    public final ImageView selectIcon;

    /**
     * The binding for the element with the ID {@code layoutSure}.
     */
    @NonNull
    public final LinearLayout sureLayout;

    /**
     * The binding for the element with the ID {@code titleView}.
     */
    @NonNull
    public final QuecTitleBar titleBar;

    /**
     * The binding for the element with the ID {@code tvLastStep}.
     */
    @NonNull
    public final TextView lastStepText;

    /**
     * The binding for the element with the ID {@code tvNextStep}.
     */
    @NonNull
    public final TextView nextStepText;

    /**
     * The binding for the element with the ID {@code tvStep}.
     */
    @NonNull
    public final TextView stepText;

    /**
     * The binding for the element with the ID {@code tvStepLen}.
     */
    @NonNull
    public final TextView stepLengthText;

    /**
     * The binding for the element with the ID {@code tvTip}.
     */
    @NonNull
    public final TextView tipText;

    /**
     * Private so that instances come only from bind, after every view has passed its null check.
     */
    private QuecSmartConfigActivityResetDeviceBinding(@NonNull LinearLayout rootLayout,
                                                      @NonNull ImageView icon, @NonNull ImageView selectIcon,
                                                      @NonNull LinearLayout sureLayout, @NonNull QuecTitleBar titleBar,
                                                      @NonNull TextView lastStepText, @NonNull TextView nextStepText,
                                                      @NonNull TextView stepText, @NonNull TextView stepLengthText,
                                                      @NonNull TextView tipText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.sureLayout = sureLayout;
        this.titleBar = titleBar;
        this.lastStepText = lastStepText;
        this.nextStepText = nextStepText;
        this.stepText = stepText;
        this.stepLengthText = stepLengthText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static QuecSmartConfigActivityResetDeviceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams. Attaching is done by addView, never by the inflater.
     */
    @NonNull
    public static QuecSmartConfigActivityResetDeviceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.quec_smart_config_activity_reset_device, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSmartConfigActivityResetDeviceBinding bind(@NonNull View rootView) {
        // Holds the current lookup's ID, so the error after a break names the first missing view.
        int id;
        missingId: {
            // ivIcon is also an ID in the network config layout. The lookup is confined to
            // rootView's subtree, so the two do not clash.
            id = R.id.ivIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView selectIcon = rootView.findViewById(id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.layoutSure;
            LinearLayout sureLayout = rootView.findViewById(id);
            if (sureLayout == null) {
                break missingId;
            }

            // The layout ID is titleView, although the field is named titleBar.
            id = R.id.titleView;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvLastStep;
            TextView lastStepText = rootView.findViewById(id);
            if (lastStepText == null) {
                break missingId;
            }

            id = R.id.tvNextStep;
            TextView nextStepText = rootView.findViewById(id);
            if (nextStepText == null) {
                break missingId;
            }

            id = R.id.tvStep;
            TextView stepText = rootView.findViewById(id);
            if (stepText == null) {
                break missingId;
            }

            id = R.id.tvStepLen;
            TextView stepLengthText = rootView.findViewById(id);
            if (stepLengthText == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. Argument order must match the
            // constructor, since several parameters are TextViews.
            return new QuecSmartConfigActivityResetDeviceBinding((LinearLayout) rootView, icon,
                    selectIcon, sureLayout, titleBar, lastStepText, nextStepText, stepText,
                    stepLengthText, tipText);
        }
        // Converts the first missing ID to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
