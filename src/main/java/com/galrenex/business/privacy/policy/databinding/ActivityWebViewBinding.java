/*
 * Holds direct references to the views of the web-view screen so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each required child by id and fails fast if any is absent. It then wraps the root and the
 * found children in one immutable instance. getRoot returns the top-level LinearLayout that a
 * screen would set as its content.
 */
package com.galrenex.business.privacy.policy.databinding;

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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.privacy.policy.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final QuecErrorView errorView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Parameter order differs from field order, with loadingLayout second, so arguments must be
   * passed by position exactly as bind does.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView backButton, @NonNull ImageView rightIcon,
      @NonNull QuecErrorView errorView, @NonNull TextView rightText, @NonNull TextView titleText,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorView = errorView;
    this.loadingLayout = loadingLayout;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent
    // while the next step decides on attaching; parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first missing view in the order checked.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.quecEv;
      QuecErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout fails here with a
      // ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, loadingLayout, backButton, rightIcon,
          errorView, rightText, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
