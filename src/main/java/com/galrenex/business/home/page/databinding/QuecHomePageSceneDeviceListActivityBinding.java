/*
 * Gives typed access to the scene device-list screen layout. inflate builds the view tree from the
 * layout resource and passes it to bind, which finds the frame, the toolbar and the tv_seleted
 * text by id and keeps them with the ConstraintLayout root. bind throws on the first child it
 * cannot find, so a returned binding has no null fields.
 */
package com.galrenex.business.home.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galrenex.business.home.page.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class QuecHomePageSceneDeviceListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView selectedText;

  private QuecHomePageSceneDeviceListActivityBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout frameLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView selectedText) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuecHomePageSceneDeviceListActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecHomePageSceneDeviceListActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.quec_home_page_scene_device_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecHomePageSceneDeviceListActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.frame;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_seleted;
      TextView selectedText = (TextView) rootView.findViewById(id);
      if (selectedText == null) {
        break missingId;
      }

      // This is an unchecked cast: a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new QuecHomePageSceneDeviceListActivityBinding((ConstraintLayout) rootView, frameLayout,
          toolbar, selectedText);
    }
    // Builds the error text from the resolved resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
