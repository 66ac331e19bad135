package com.galrenex.business.message.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.message.center.R;

import java.util.Objects;

public final class QuecMessageCenterActivityMessageListV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private QuecMessageCenterActivityMessageListV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecMessageCenterActivityMessageListV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecMessageCenterActivityMessageListV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quec_message_center_activity_message_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecMessageCenterActivityMessageListV2Binding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout container = (FrameLayout) rootView;

    return new QuecMessageCenterActivityMessageListV2Binding((FrameLayout) rootView, container);
  }
}
