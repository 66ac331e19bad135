/*
 * Binds the mall fragment layout's root ConstraintLayout and its three child views to typed
 * fields. inflate always inflates without attaching, adds the root to the parent only on request,
 * and then hands it to bind. bind looks up each required view by id in a fixed order. If one is
 * missing it throws a NullPointerException naming the first missing id, so no half-filled binding
 * is ever built.
 */
package com.galrenex.business.shopping.mall.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.shopping.mall.module.R;

public final class QuecShoppingMallModuleMallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView backgroundView;

  private QuecShoppingMallModuleMallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView titleText,
      @NonNull ImageView backgroundView) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecShoppingMallModuleMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.quec_shopping_mall_module_mall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecShoppingMallModuleMallFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewbg;
      ImageView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new QuecShoppingMallModuleMallFragmentBinding((ConstraintLayout) rootView, recycler,
          titleText, backgroundView);
    }
    // Turns the numeric id into its resource name, of the form package:type/name, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
