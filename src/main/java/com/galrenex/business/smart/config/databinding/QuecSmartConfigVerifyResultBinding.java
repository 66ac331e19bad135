/*
 * Binds a result layout, a LinearLayout root with a single TextView, and offers the same inflate
 * and bind path as the other bindings here. The one-argument inflate gives a detached view, while
 * the three-argument form can add it to a parent. bind verifies the TextView before constructing
 * the binding.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigVerifyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  private QuecSmartConfigVerifyResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSmartConfigVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below so that bind receives the inflated root instead of
    // parent.
    View root = inflater.inflate(R.layout.quec_smart_config_verify_result, parent, false);
    // Setting attachToParent to true with a null parent fails at addView, so both must be supplied
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSmartConfigVerifyResultBinding bind(@NonNull View rootView) {
    int id;
    // If tv_content is missing, the break leaves id pointing at it, and that id's resource name
    // goes into the message.
    missingId: {
      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      return new QuecSmartConfigVerifyResultBinding((LinearLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
