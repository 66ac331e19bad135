/*
 * Wraps the change-failure popup's LinearLayout root and its two TextViews in one object. The only
 * way to build it is bind, which checks both ids and throws a NullPointerException naming the
 * first one absent.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigChangeFailurePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView sureText;

  private QuecSmartConfigChangeFailurePopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so the caller must inflate the layout itself and pass a root
   * that is a LinearLayout, as the cast below requires.
   */
  @NonNull
  public static QuecSmartConfigChangeFailurePopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      // Reached only when both tv_content and tvSure resolved to non-null views.
      return new QuecSmartConfigChangeFailurePopBinding((LinearLayout) rootView, contentText,
          sureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
