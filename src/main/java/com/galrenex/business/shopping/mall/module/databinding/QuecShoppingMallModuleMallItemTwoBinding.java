/*
 * Holds a CardView root field and returns it through the ViewBinding getRoot contract.
 */
package com.galrenex.business.shopping.mall.module.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class QuecShoppingMallModuleMallItemTwoBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
