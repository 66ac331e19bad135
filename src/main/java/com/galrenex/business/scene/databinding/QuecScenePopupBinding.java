/*
 * Gives typed access to a popup layout whose root is a LinearLayout, holding three ImageViews and
 * three nested LinearLayouts. Callers get an instance only from bind. bind looks up all six
 * children by id under the given root, in a fixed order, and returns a binding holding them. If a
 * child is missing, it throws instead, naming the first id it could not find. Every field is final
 * and set once in the constructor, so the views can be used without null checks.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

public final class QuecScenePopupBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCreateAuto;

  @NonNull
  public final ImageView ivCreateGroup;

  @NonNull
  public final ImageView ivCreateScene;

  @NonNull
  public final LinearLayout llCreateAutomate;

  @NonNull
  public final LinearLayout llCreateGroup;

  @NonNull
  public final LinearLayout llCreateScene;

  private QuecScenePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCreateAuto,
      @NonNull ImageView ivCreateGroup, @NonNull ImageView ivCreateScene,
      @NonNull LinearLayout llCreateAutomate, @NonNull LinearLayout llCreateGroup,
      @NonNull LinearLayout llCreateScene) {
    this.rootView = rootView;
    this.ivCreateAuto = ivCreateAuto;
    this.ivCreateGroup = ivCreateGroup;
    this.ivCreateScene = ivCreateScene;
    this.llCreateAutomate = llCreateAutomate;
    this.llCreateGroup = llCreateGroup;
    this.llCreateScene = llCreateScene;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecScenePopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error below can name it.
    int id;
    // The labeled block does the work of six nested ifs. Only the first missing id in the order
    // below is reported, even when several views are absent.
    missingId: {
      id = R.id.ivCreateAuto;
      ImageView ivCreateAuto = (ImageView) rootView.findViewById(id);
      if (ivCreateAuto == null) {
        break missingId;
      }

      id = R.id.ivCreateGroup;
      ImageView ivCreateGroup = (ImageView) rootView.findViewById(id);
      if (ivCreateGroup == null) {
        break missingId;
      }

      id = R.id.ivCreateScene;
      ImageView ivCreateScene = (ImageView) rootView.findViewById(id);
      if (ivCreateScene == null) {
        break missingId;
      }

      id = R.id.llCreateAutomate;
      LinearLayout llCreateAutomate = (LinearLayout) rootView.findViewById(id);
      if (llCreateAutomate == null) {
        break missingId;
      }

      id = R.id.llCreateGroup;
      LinearLayout llCreateGroup = (LinearLayout) rootView.findViewById(id);
      if (llCreateGroup == null) {
        break missingId;
      }

      id = R.id.llCreateScene;
      LinearLayout llCreateScene = (LinearLayout) rootView.findViewById(id);
      if (llCreateScene == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type makes this throw
      // ClassCastException instead of the missing-view error.
      return new QuecScenePopupBinding((LinearLayout) rootView, ivCreateAuto, ivCreateGroup,
          ivCreateScene, llCreateAutomate, llCreateGroup, llCreateScene);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // matches the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
