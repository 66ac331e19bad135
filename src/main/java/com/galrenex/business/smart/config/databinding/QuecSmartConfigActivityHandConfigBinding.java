package com.galrenex.business.smart.config.databinding;

import com.galrenex.business.smart.config.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;

/**
 * A view binding class for the layout 'quec_smart_config_activity_hand_config.xml'.
 * <p>
 * The following binding types are contained in this class:
 * <ul>
 * <li>{@link ImageView} with the ID {@code ivBleCloseTip}.</li>
 * <li>{@link ImageView} with the ID {@code ivBleLoadingIcon}.</li>
 * <li>{@link LottieAnimationView} with the ID {@code ivBleSearchingIcon}.</li>
 * <li>{@link ImageView} with the ID {@code ivWifiCloseTip}.</li>
 * <li>{@link RelativeLayout} with the ID {@code layBleClosed}.</li>
 * <li>{@link LinearLayout} with the ID {@code laySearchNoDeviceTip}.</li>
 * <li>{@link RelativeLayout} with the ID {@code layWifiClosed}.</li>
 * <li>{@link LinearLayout} with the ID {@code layoutHand}.</li>
 * <li>{@link LinearLayout} with the ID {@code layoutNoConfig}.</li>
 * <li>{@link RelativeLayout} with the ID {@code layoutSearch}.</li>
 * <li>{@link LinearLayout} with the ID {@code layoutTop}.</li>
 * <li>{@link RecyclerView} with the ID {@code recyclerLeft}.</li>
 * <li>{@link RecyclerView} with the ID {@code recyclerRight}.</li>
 * <li>{@link RecyclerView} with the ID {@code recyclerSecond}.</li>
 * <li>{@link RecyclerView} with the ID {@code rvDevices}.</li>
 * <li>{@link NestedScrollView} with the ID {@code scrollView}.</li>
 * <li>{@link QuecTitleBar} with the ID {@code titleView}.</li>
 * <li>{@link TextView} with the ID {@code tvBleCloseContent}.</li>
 * <li>{@link TextView} with the ID {@code tvBleCloseTitle}.</li>
 * <li>{@link TextView} with the ID {@code tvBleGoAdd}.</li>
 * <li>{@link TextView} with the ID {@code tvBleSearchTip}.</li>
 * <li>{@link TextView} with the ID {@code tvByHand}.</li>
 * <li>{@link TextView} with the ID {@code tvLeftSelect}.</li>
 * <li>{@link TextView} with the ID {@code tvWifiCloseContent}.</li>
 * <li>{@link TextView} with the ID {@code tvWifiCloseTitle}.</li>
 * <li>{@link View} with the ID {@code viewReassured}.</li>
 * </ul>
 * <p>
 * The root of this binding hierarchy is: {@code rootLayout}
 */
public final class QuecSmartConfigActivityHandConfigBinding implements ViewBinding {
    /**
     * Kept as a LinearLayout because bind casts the passed root to that type. getRoot returns this
     * same instance.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The binding for the element with the ID {@code ivBleCloseTip}.
     */
    @NonNull
    public final ImageView bleCloseTipIcon;

    /**
     * The binding for the element with the ID {@code ivBleLoadingIcon}.
     */
    @NonNull
    public final ImageView bleLoadingIcon;

    /**
     * The binding for the element with the ID {@code ivBleSearchingIcon}.
     */
    @NonNull
    public final LottieAnimationView bleSearchingIcon;

    /**
     * The binding for the element with the ID {@code ivWifiCloseTip}.
     */
    @NonNull
    public final ImageView wifiCloseTipIcon;

    /**
     * The binding for the element with the ID {@code layBleClosed}.
     */
    @NonNull
    public final RelativeLayout bleClosedLayout;

    /**
     * The binding for the element with the ID {@code laySearchNoDeviceTip}.
     */
    @NonNull
    public final LinearLayout searchNoDeviceTipLayout;

    /**
     * The binding for the element with the ID {@code layWifiClosed}.
     */
    @NonNull
    public final RelativeLayout wifiClosedLayout;

    /**
     * The binding for the element with the ID {@code layoutHand}.
     */
    @NonNull
    public final LinearLayout handLayout;

    /**
     * The binding for the element with the ID {@code layoutNoConfig}.
     */
    @NonNull
    public final LinearLayout noConfigLayout;

    /**
     * The binding for the element with the ID {@code layoutSearch}.
     */
    @NonNull
    public final RelativeLayout searchLayout;

    /**
     * The binding for the element with the ID {@code layoutTop}.
     */
    @NonNull
    public final LinearLayout topLayout;

    /**
     * The binding for the element with the ID {@code recyclerLeft}.
     */
    @NonNull
    public final RecyclerView leftRecycler;

    /**
     * The binding for the element with the ID {@code recyclerRight}.
     */
    @NonNull
    public final RecyclerView rightRecycler;

    /**
     * The binding for the element with the ID {@code recyclerSecond}.
     */
    @NonNull
    public final RecyclerView secondRecycler;

    /**
     * The binding for the element with the ID {@code rvDevices}.
     */
    @NonNull
    public final RecyclerView devicesRecycler;

    /**
     * The binding for the element with the ID {@code scrollView}.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The binding for the element with the ID {@code titleView}.
     */
    @NonNull
    public final QuecTitleBar titleBar;

    /**
     * The binding for the element with the ID {@code tvBleCloseContent}.
     */
    @NonNull
    public final TextView bleCloseContentText;

    /**
     * The binding for the element with the ID {@code tvBleCloseTitle}.
     */
    @NonNull
    public final TextView bleCloseTitleText;

    /**
     * The binding for the element with the ID {@code tvBleGoAdd}.
     */
    @NonNull
    public final TextView bleGoAddText;

    /**
     * The binding for the element with the ID {@code tvBleSearchTip}.
     */
    @NonNull
    public final TextView bleSearchTipText;

    /**
     * The binding for the element with the ID {@code tvByHand}.
     */
    @NonNull
    public final TextView byHandText;

    /**
     * The binding for the element with the ID {@code tvLeftSelect}.
     */
    @NonNull
    public final TextView leftSelectText;

    /**
     * The binding for the element with the ID {@code tvWifiCloseContent}.
     */
    @NonNull
    public final TextView wifiCloseContentText;

    /**
     * The binding for the element with the ID {@code tvWifiCloseTitle}.
     */
    @NonNull
    public final TextView wifiCloseTitleText;

    /**
     * The binding for the element with the ID {@code viewReassured}.
     */
    @NonNull
    public final View reassuredView;

    private QuecSmartConfigActivityHandConfigBinding(@NonNull LinearLayout rootLayout,
                                                     @NonNull ImageView bleCloseTipIcon, @NonNull ImageView bleLoadingIcon,
                                                     @NonNull LottieAnimationView bleSearchingIcon, @NonNull ImageView wifiCloseTipIcon,
                                                     @NonNull RelativeLayout bleClosedLayout,
                                                     @NonNull LinearLayout searchNoDeviceTipLayout,
                                                     @NonNull RelativeLayout wifiClosedLayout, @NonNull LinearLayout handLayout,
                                                     @NonNull LinearLayout noConfigLayout, @NonNull RelativeLayout searchLayout,
                                                     @NonNull LinearLayout topLayout, @NonNull RecyclerView leftRecycler,
                                                     @NonNull RecyclerView rightRecycler, @NonNull RecyclerView secondRecycler,
                                                     @NonNull RecyclerView devicesRecycler, @NonNull NestedScrollView scrollView,
                                                     @NonNull QuecTitleBar titleBar, @NonNull TextView bleCloseContentText,
                                                     @NonNull TextView bleCloseTitleText, @NonNull TextView bleGoAddText,
                                                     @NonNull TextView bleSearchTipText, @NonNull TextView byHandText,
                                                     @NonNull TextView leftSelectText, @NonNull TextView wifiCloseContentText,
                                                     @NonNull TextView wifiCloseTitleText, @NonNull View reassuredView) {
        this.rootLayout = rootLayout;
        this.bleCloseTipIcon = bleCloseTipIcon;
        this.bleLoadingIcon = bleLoadingIcon;
        this.bleSearchingIcon = bleSearchingIcon;
        this.wifiCloseTipIcon = wifiCloseTipIcon;
        this.bleClosedLayout = bleClosedLayout;
        this.searchNoDeviceTipLayout = searchNoDeviceTipLayout;
        this.wifiClosedLayout = wifiClosedLayout;
        this.handLayout = handLayout;
        this.noConfigLayout = noConfigLayout;
        this.searchLayout = searchLayout;
        this.topLayout = topLayout;
        this.leftRecycler = leftRecycler;
        this.rightRecycler = rightRecycler;
        this.secondRecycler = secondRecycler;
        this.devicesRecycler = devicesRecycler;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.bleCloseContentText = bleCloseContentText;
        this.bleCloseTitleText = bleCloseTitleText;
        this.bleGoAddText = bleGoAddText;
        this.bleSearchTipText = bleSearchTipText;
        this.byHandText = byHandText;
        this.leftSelectText = leftSelectText;
        this.wifiCloseContentText = wifiCloseContentText;
        this.wifiCloseTitleText = wifiCloseTitleText;
        this.reassuredView = reassuredView;
    }

    /**
     * Narrows ViewBinding.getRoot() to LinearLayout, so callers get the root's type without a
     * cast. It is always the view that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater has no
     * container to build layout params from, so the root's layout_width and layout_height
     * attributes are not turned into LayoutParams.
     */
    @NonNull
    public static QuecSmartConfigActivityHandConfigBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so LayoutParams are generated from it. Attaching
     * is done by the explicit addView below, which is why the inflater always receives false.
     */
    @NonNull
    public static QuecSmartConfigActivityHandConfigBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.quec_smart_config_activity_hand_config, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. The root is added before bind runs, so if bind then throws for a
        // missing ID, the root stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child by ID inside rootView and throws if any is absent. Lookups run
     * in the listed order and stop at the first missing one, so only that ID is reported even when
     * several are missing.
     */
    @NonNull
    public static QuecSmartConfigActivityHandConfigBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // not found, which the error message relies on. Keep the assignment before each
        // findViewById when adding a view.
        int id;
        // This labeled block works as a jump. Every null check breaks out to the shared error
        // path, and the only normal exit is the return at the end of the block.
        missingId: {
            id = R.id.ivBleCloseTip;
            // findViewById searches rootView and its descendants. An ID reused in another layout
            // does not interfere, but a duplicate inside this layout binds whichever match is
            // found first.
            ImageView bleCloseTipIcon = rootView.findViewById(id);
            if (bleCloseTipIcon == null) {
                break missingId;
            }

            id = R.id.ivBleLoadingIcon;
            ImageView bleLoadingIcon = rootView.findViewById(id);
            if (bleLoadingIcon == null) {
                break missingId;
            }

            id = R.id.ivBleSearchingIcon;
            // The generic findViewById result is cast on assignment. A view with this ID that is
            // not a LottieAnimationView throws ClassCastException here rather than reaching the
            // missing-ID path. The same holds for every typed lookup below.
            LottieAnimationView bleSearchingIcon = rootView.findViewById(id);
            if (bleSearchingIcon == null) {
                break missingId;
            }

            id = R.id.ivWifiCloseTip;
            ImageView wifiCloseTipIcon = rootView.findViewById(id);
            if (wifiCloseTipIcon == null) {
                break missingId;
            }

            id = R.id.layBleClosed;
            RelativeLayout bleClosedLayout = rootView.findViewById(id);
            if (bleClosedLayout == null) {
                break missingId;
            }

            id = R.id.laySearchNoDeviceTip;
            LinearLayout searchNoDeviceTipLayout = rootView.findViewById(id);
            if (searchNoDeviceTipLayout == null) {
                break missingId;
            }

            id = R.id.layWifiClosed;
            RelativeLayout wifiClosedLayout = rootView.findViewById(id);
            if (wifiClosedLayout == null) {
                break missingId;
            }

            id = R.id.layoutHand;
            LinearLayout handLayout = rootView.findViewById(id);
            if (handLayout == null) {
                break missingId;
            }

            id = R.id.layoutNoConfig;
            LinearLayout noConfigLayout = rootView.findViewById(id);
            if (noConfigLayout == null) {
                break missingId;
            }

            id = R.id.layoutSearch;
            RelativeLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.recyclerLeft;
            RecyclerView leftRecycler = rootView.findViewById(id);
            if (leftRecycler == null) {
                break missingId;
            }

            id = R.id.recyclerRight;
            RecyclerView rightRecycler = rootView.findViewById(id);
            if (rightRecycler == null) {
                break missingId;
            }

            id = R.id.recyclerSecond;
            RecyclerView secondRecycler = rootView.findViewById(id);
            if (secondRecycler == null) {
                break missingId;
            }

            id = R.id.rvDevices;
            RecyclerView devicesRecycler = rootView.findViewById(id);
            if (devicesRecycler == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleView;
            // The field is named titleBar, but the lookup uses the ID titleView, and the layout
            // must keep that ID.
            QuecTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvBleCloseContent;
            TextView bleCloseContentText = rootView.findViewById(id);
            if (bleCloseContentText == null) {
                break missingId;
            }

            id = R.id.tvBleCloseTitle;
            TextView bleCloseTitleText = rootView.findViewById(id);
            if (bleCloseTitleText == null) {
                break missingId;
            }

            id = R.id.tvBleGoAdd;
            TextView bleGoAddText = rootView.findViewById(id);
            if (bleGoAddText == null) {
                break missingId;
            }

            id = R.id.tvBleSearchTip;
            TextView bleSearchTipText = rootView.findViewById(id);
            if (bleSearchTipText == null) {
                break missingId;
            }

            id = R.id.tvByHand;
            TextView byHandText = rootView.findViewById(id);
            if (byHandText == null) {
                break missingId;
            }

            id = R.id.tvLeftSelect;
            TextView leftSelectText = rootView.findViewById(id);
            if (leftSelectText == null) {
                break missingId;
            }

            id = R.id.tvWifiCloseContent;
            TextView wifiCloseContentText = rootView.findViewById(id);
            if (wifiCloseContentText == null) {
                break missingId;
            }

            id = R.id.tvWifiCloseTitle;
            TextView wifiCloseTitleText = rootView.findViewById(id);
            if (wifiCloseTitleText == null) {
                break missingId;
            }

            id = R.id.viewReassured;
            // Typed as plain View, so any widget carrying this ID satisfies the lookup; only its
            // absence fails.
            View reassuredView = rootView.findViewById(id);
            if (reassuredView == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a wrong root type surfaces as
            // ClassCastException, not as a missing-ID error. Argument order must match the
            // constructor exactly, because many neighbours share a type and a swap would still
            // compile.
            return new QuecSmartConfigActivityHandConfigBinding((LinearLayout) rootView, bleCloseTipIcon,
                    bleLoadingIcon, bleSearchingIcon, wifiCloseTipIcon, bleClosedLayout,
                    searchNoDeviceTipLayout, wifiClosedLayout, handLayout, noConfigLayout,
                    searchLayout, topLayout, leftRecycler, rightRecycler, secondRecycler,
                    devicesRecycler, scrollView, titleBar, bleCloseContentText, bleCloseTitleText,
                    bleGoAddText, bleSearchTipText, byHandText, leftSelectText,
                    wifiCloseContentText, wifiCloseTitleText, reassuredView);
        }
        // Resolves the numeric ID to its full resource name, with package, type and entry, for the
        // message. This line is reached only through a break, so id is always one of the IDs
        // looked up above.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning null, so callers never receive a partially bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
