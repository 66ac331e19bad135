/*
 * Inflates the main layout and resolves its two required child views into final fields, so callers
 * reach them without lookups. Both inflate overloads end in bind, which looks each id up under the
 * root and fails at once when one is absent.
 */
package com.galrenex.business.quecMain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.quecMain.R;

/**
 * View binding for quec_main_activity_main: the tab pages go into frame, the tab bar is ry_tab.
 */
public final class QuecMainActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView ryTab;

  private QuecMainActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull RecyclerView ryTab) {
    this.rootView = rootView;
    this.frame = frame;
    this.ryTab = ryTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecMainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecMainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the root by hand, so the view is
    // attached at most once and bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.quec_main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecMainActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id before searching, so a break leaves id holding the
    // first view not found, which the code after the block reports.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ry_tab;
      RecyclerView ryTab = (RecyclerView) rootView.findViewById(id);
      if (ryTab == null) {
        break missingId;
      }

      // The cast needs the given view to be a LinearLayout; binding any other view here throws
      // ClassCastException.
      return new QuecMainActivityMainBinding((LinearLayout) rootView, frame, ryTab);
    }
    // Turns the missing id into its full resource name, of the form package:id/frame, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
