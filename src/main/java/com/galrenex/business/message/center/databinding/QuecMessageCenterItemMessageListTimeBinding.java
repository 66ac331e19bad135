/*
 * Presents a RelativeLayout held in rootView as the root of the message-list time item layout
 * through the ViewBinding interface.
 */
package com.galrenex.business.message.center.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecMessageCenterItemMessageListTimeBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
