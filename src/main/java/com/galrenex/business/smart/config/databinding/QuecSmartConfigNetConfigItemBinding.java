/*
 * Binds a list-item layout, a LinearLayout root holding three ImageViews and one TextView, to
 * typed fields so callers skip repeated findViewById calls. inflate builds the view tree from the
 * layout resource and hands its root to bind, which resolves each child by id and builds the
 * immutable binding.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigNetConfigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView keyIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView strengthIcon;

  @NonNull
  public final TextView phoneText;

  private QuecSmartConfigNetConfigItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView keyIcon, @NonNull ImageView phoneIcon, @NonNull ImageView strengthIcon,
      @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.keyIcon = keyIcon;
    this.phoneIcon = phoneIcon;
    this.strengthIcon = strengthIcon;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigNetConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout parameters for the root,
    // and the returned view is the layout root itself rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.quec_smart_config_net_config_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSmartConfigNetConfigItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id holding the lookup that failed; if iv_key and iv_phone resolve but
    // iv_strength does not, the exception names iv_strength.
    missingId: {
      id = R.id.iv_key;
      ImageView keyIcon = rootView.findViewById(id);
      if (keyIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_strength;
      ImageView strengthIcon = rootView.findViewById(id);
      if (strengthIcon == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QuecSmartConfigNetConfigItemBinding((LinearLayout) rootView, keyIcon, phoneIcon,
          strengthIcon, phoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
