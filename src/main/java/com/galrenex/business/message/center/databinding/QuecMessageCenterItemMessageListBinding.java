/*
 * Presents a LinearLayout held in rootView as the root of a message-list item through the
 * ViewBinding interface.
 */
package com.galrenex.business.message.center.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecMessageCenterItemMessageListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
