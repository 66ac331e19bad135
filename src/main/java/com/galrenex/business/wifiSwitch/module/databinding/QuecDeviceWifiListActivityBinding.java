/*
 * Binds the views of a Wi-Fi list layout into final fields: two LottieAnimationViews, two
 * ImageViews, a FrameLayout, a ShapeRecyclerView, a QuecTitleBar and a TextView. The inflate
 * overloads build R.layout.quec_device_wifi_list_activity and hand its root to bind. bind alone
 * can also wrap a root that was inflated elsewhere. bind resolves each child by id, stops at the
 * first one that is absent, and only then calls the private constructor, so a returned binding
 * never holds a null view.
 */
package com.galrenex.business.wifiSwitch.module.databinding;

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
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.wifiSwitch.module.R;

public final class QuecDeviceWifiListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView currentLoadingIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView wifiStrengthIcon;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LottieAnimationView wifiListLoadingIcon;

  /**
   * Private so that the only callers are bind and, through it, inflate, after every argument has
   * passed its null check.
   */
  private QuecDeviceWifiListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView currentLoadingIcon, @NonNull ImageView icon,
      @NonNull ImageView wifiStrengthIcon, @NonNull FrameLayout iconLayout,
      @NonNull ShapeRecyclerView recyclerView, @NonNull QuecTitleBar titleBar,
      @NonNull TextView nameText, @NonNull LottieAnimationView wifiListLoadingIcon) {
    this.rootView = rootView;
    this.currentLoadingIcon = currentLoadingIcon;
    this.icon = icon;
    this.wifiStrengthIcon = wifiStrengthIcon;
    this.iconLayout = iconLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.wifiListLoadingIcon = wifiListLoadingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes, which need a parent to be resolved,
   * are not applied.
   */
  @NonNull
  public static QuecDeviceWifiListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. When it
   * is false, parent is only used by the inflater to work out the root's layout parameters.
   */
  @NonNull
  public static QuecDeviceWifiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than parent,
    // and bind needs that root as its starting view. Attaching, when asked for, happens separately
    // below.
    View root = inflater.inflate(R.layout.quec_device_wifi_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks eight ids in order, from currentWifiLoadingIcon to wifiListLoadingIcon. id is updated
   * before each lookup, so after a break it names the view that was missing. A root that is not a
   * LinearLayout passes the lookups but fails the cast at the end.
   */
  @NonNull
  public static QuecDeviceWifiListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentWifiLoadingIcon;
      LottieAnimationView currentLoadingIcon = rootView.findViewById(id);
      if (currentLoadingIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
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
      ShapeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.wifiListLoadingIcon;
      LottieAnimationView wifiListLoadingIcon = rootView.findViewById(id);
      if (wifiListLoadingIcon == null) {
        break missingId;
      }

      return new QuecDeviceWifiListActivityBinding((LinearLayout) rootView, currentLoadingIcon,
          icon, wifiStrengthIcon, iconLayout, recyclerView, titleBar, nameText,
          wifiListLoadingIcon);
    }
    // Reached only through a break, so id is the first missing view's id, and its resource name
    // goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
