/*
 * Binds the action pop-up layout to typed fields. bind looks up each required child of a given
 * root by resource id and, if all fourteen are found, builds an immutable holder whose getRoot
 * returns that root. The private constructor only stores references, so bind is the only way to
 * get an instance here. A missing child stops the lookup at the first absent id and turns into a
 * NullPointerException naming that resource.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutoActionPopBinding implements ViewBinding {
  /**
   * The root passed to bind, stored as a LinearLayout and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clDelay;

  @NonNull
  public final RelativeLayout clDevice;

  @NonNull
  public final RelativeLayout clScene;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceTip;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvSceneTip;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTitle;

  private QuecAutoActionPopBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout clDelay,
      @NonNull RelativeLayout clDevice, @NonNull RelativeLayout clScene,
      @NonNull ImageView ivDelay, @NonNull ImageView ivDevice, @NonNull ImageView ivScene,
      @NonNull TextView tvCancel, @NonNull TextView tvDelay, @NonNull TextView tvDevice,
      @NonNull TextView tvDeviceTip, @NonNull TextView tvScene, @NonNull TextView tvSceneTip,
      @NonNull TextView tvTimeTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDelay = clDelay;
    this.clDevice = clDevice;
    this.clScene = clScene;
    this.ivDelay = ivDelay;
    this.ivDevice = ivDevice;
    this.ivScene = ivScene;
    this.tvCancel = tvCancel;
    this.tvDelay = tvDelay;
    this.tvDevice = tvDevice;
    this.tvDeviceTip = tvDeviceTip;
    this.tvScene = tvScene;
    this.tvSceneTip = tvSceneTip;
    this.tvTimeTip = tvTimeTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoActionPopBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found, for the error message below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception; the lookups run in field order, so only the first missing id is reported.
    missingId: {
      id = R.id.clDelay;
      // findViewById searches the root and its descendants; a child whose class differs from the
      // declared field type fails with ClassCastException on this assignment instead of reaching
      // the null check.
      RelativeLayout clDelay = rootView.findViewById(id);
      if (clDelay == null) {
        break missingId;
      }

      id = R.id.clDevice;
      RelativeLayout clDevice = rootView.findViewById(id);
      if (clDevice == null) {
        break missingId;
      }

      id = R.id.clScene;
      RelativeLayout clScene = rootView.findViewById(id);
      if (clScene == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      ImageView ivDelay = rootView.findViewById(id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivScene;
      ImageView ivScene = rootView.findViewById(id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceTip;
      TextView tvDeviceTip = rootView.findViewById(id);
      if (tvDeviceTip == null) {
        break missingId;
      }

      id = R.id.tvScene;
      TextView tvScene = rootView.findViewById(id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tvSceneTip;
      TextView tvSceneTip = rootView.findViewById(id);
      if (tvSceneTip == null) {
        break missingId;
      }

      id = R.id.tvTimeTip;
      TextView tvTimeTip = rootView.findViewById(id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout only after every child is found, so a root of
      // another type passes all lookups and then fails here with ClassCastException.
      return new QuecAutoActionPopBinding((LinearLayout) rootView, clDelay, clDevice, clScene,
          ivDelay, ivDevice, ivScene, tvCancel, tvDelay, tvDevice, tvDeviceTip, tvScene, tvSceneTip,
          tvTimeTip, tvTitle);
    }
    // Converts the numeric id back to its resource name in package:type/entry form, so the message
    // says which view the layout lacks rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
