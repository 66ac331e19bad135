package com.galrenex.business.smart.config.databinding;

import com.galrenex.business.smart.config.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;

/**
 * A view binding class for the layout 'quec_smart_config_activity_net_config.xml'.
 * <p>
 * The following binding types are contained in this class:
 * <ul>
 * <li>{@link LottieAnimationView} with the ID {@code currentWifiLoadingIcon}.</li>
 * <li>{@link ImageView} with the ID {@code ivIcon}.</li>
 * <li>{@link ImageView} with the ID {@code iv_refresh}.</li>
 * <li>{@link ImageView} with the ID {@code ivWifiStrength}.</li>
 * <li>{@link FrameLayout} with the ID {@code layIcon}.</li>
 * <li>{@link ShapeRecyclerView} with the ID {@code recycler}.</li>
 * <li>{@link ShapeRelativeLayout} with the ID {@code rl_current_network}.</li>
 * <li>{@link QuecTitleBar} with the ID {@code titleBar}.</li>
 * <li>{@link TextView} with the ID {@code tv_current_network}.</li>
 * <li>{@link TextView} with the ID {@code tvName}.</li>
 * <li>{@link TextView} with the ID {@code tv_refresh}.</li>
 * <li>{@link LottieAnimationView} with the ID {@code wifiListLoadingIcon}.</li>
 * </ul>
 * <p>
 * The root of this binding hierarchy is: {@code rootLayout}
 */
public final class QuecSmartConfigActivityNetConfigBinding implements ViewBinding {
    /**
     * Kept as a LinearLayout because bind casts the passed root to that type. getRoot returns this
     * same instance.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The binding for the element with the ID {@code currentWifiLoadingIcon}.
     */
    @NonNull
    public final LottieAnimationView currentWifiLoadingIcon;

    /**
     * The binding for the element with the ID {@code ivIcon}.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The binding for the element with the ID {@code iv_refresh}.
     */
    @NonNull
    public final ImageView refreshIcon;

    /**
     * The binding for the element with the ID {@code ivWifiStrength}.
     */
    @NonNull
    public final ImageView wifiStrengthIcon;

    /**
     * The binding for the element with the ID {@code layIcon}.
     */
    @NonNull
    public final FrameLayout iconLayout;

    /**
     * The binding for the element with the ID {@code recycler}.
     */
    @NonNull
    public final ShapeRecyclerView recycler;

    /**
     * The binding for the element with the ID {@code rl_current_network}.
     */
    @NonNull
    public final ShapeRelativeLayout currentNetworkLayout;

    /**
     * The binding for the element with the ID {@code titleBar}.
     */
    @NonNull
    public final QuecTitleBar titleBar;

    /**
     * The binding for the element with the ID {@code tv_current_network}.
     */
    @NonNull
    public final TextView currentNetworkText;

    /**
     * The binding for the element with the ID {@code tvName}.
     */
    @NonNull
    public final TextView nameText;

    /**
     * The binding for the element with the ID {@code tv_refresh}.
     */
    @NonNull
    public final TextView refreshText;

    /**
     * The binding for the element with the ID {@code wifiListLoadingIcon}.
     */
    @NonNull
    public final LottieAnimationView wifiListLoadingIcon;

    private QuecSmartConfigActivityNetConfigBinding(@NonNull LinearLayout rootLayout,
                                                    @NonNull LottieAnimationView currentWifiLoadingIcon, @NonNull ImageView icon,
                                                    @NonNull ImageView refreshIcon, @NonNull ImageView wifiStrengthIcon,
                                                    @NonNull FrameLayout iconLayout, @NonNull ShapeRecyclerView recycler,
                                                    @NonNull ShapeRelativeLayout currentNetworkLayout, @NonNull QuecTitleBar titleBar,
                                                    @NonNull TextView currentNetworkText, @NonNull TextView nameText,
                                                    @NonNull TextView refreshText, @NonNull LottieAnimationView wifiListLoadingIcon) {
        this.rootLayout = rootLayout;
        this.currentWifiLoadingIcon = currentWifiLoadingIcon;
        this.icon = icon;
        this.refreshIcon = refreshIcon;
        this.wifiStrengthIcon = wifiStrengthIcon;
        this.iconLayout = iconLayout;
        this.recycler = recycler;
        this.currentNetworkLayout = currentNetworkLayout;
        this.titleBar = titleBar;
        this.currentNetworkText = currentNetworkText;
        this.nameText = nameText;
        this.refreshText = refreshText;
        this.wifiListLoadingIcon = wifiListLoadingIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static QuecSmartConfigActivityNetConfigBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams to the inflater. Attaching happens through the
     * explicit addView, never inside inflate.
     */
    @NonNull
    public static QuecSmartConfigActivityNetConfigBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.quec_smart_config_activity_net_config, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. The root is added before bind, so a bind failure leaves it in
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuecSmartConfigActivityNetConfigBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the error after a break names the first view that was
        // not found. Set it before each new lookup.
        int id;
        missingId: {
            id = R.id.currentWifiLoadingIcon;
            LottieAnimationView currentWifiLoadingIcon = rootView.findViewById(id);
            if (currentWifiLoadingIcon == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // This ID uses snake_case while its neighbours use camelCase. Each R$id constant must
            // match the layout's spelling exactly, and both styles resolve.
            id = R.id.iv_refresh;
            ImageView refreshIcon = rootView.findViewById(id);
            if (refreshIcon == null) {
                break missingId;
            }

            id = R.id.ivWifiStrength;
            ImageView wifiStrengthIcon = rootView.findViewById(id);
            if (wifiStrengthIcon == null) {
                break missingId;
            }

            id = R.id.layIcon;
            FrameLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            // The assignment casts the result. A plain RecyclerView carrying this ID throws
            // ClassCastException here instead of taking the missing-ID path.
            ShapeRecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.rl_current_network;
            ShapeRelativeLayout currentNetworkLayout = rootView.findViewById(id);
            if (currentNetworkLayout == null) {
                break missingId;
            }

            // Here the layout ID is titleBar, whereas the hand and reset layouts bind a field of
            // the same name from the ID titleView.
            id = R.id.titleBar;
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_current_network;
            TextView currentNetworkText = rootView.findViewById(id);
            if (currentNetworkText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView refreshText = rootView.findViewById(id);
            if (refreshText == null) {
                break missingId;
            }

            id = R.id.wifiListLoadingIcon;
            LottieAnimationView wifiListLoadingIcon = rootView.findViewById(id);
            if (wifiListLoadingIcon == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a non-LinearLayout root fails
            // with ClassCastException. Argument order must follow the constructor, since several
            // parameters share a type.
            return new QuecSmartConfigActivityNetConfigBinding((LinearLayout) rootView,
                    currentWifiLoadingIcon, icon, refreshIcon, wifiStrengthIcon, iconLayout, recycler,
                    currentNetworkLayout, titleBar, currentNetworkText, nameText, refreshText,
                    wifiListLoadingIcon);
        }
        // Reached only through a break, so id holds the first missing ID, resolved to its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
