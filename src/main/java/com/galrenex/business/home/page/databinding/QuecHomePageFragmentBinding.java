/*
 * Binds the home page fragment layout, whose FrameLayout root holds a frame container and a
 * QuecErrorView. inflate builds the layout from R.layout.quec_home_page_fragment and hands its
 * root to bind. bind looks up both children by ID and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.galrenex.business.home.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.home.page.R;

public final class QuecHomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final QuecErrorView homePageErrorView;

  private QuecHomePageFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull QuecErrorView homePageErrorView) {
    this.rootView = rootView;
    this.frame = frame;
    this.homePageErrorView = homePageErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is attached below when
    // attachToParent is true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.quec_home_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecHomePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The frame lookup runs first, so when both views are missing the message names frame rather
    // than home_page_error_view.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.home_page_error_view;
      QuecErrorView homePageErrorView = (QuecErrorView) rootView.findViewById(id);
      if (homePageErrorView == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a FrameLayout.
      return new QuecHomePageFragmentBinding((FrameLayout) rootView, frame, homePageErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
