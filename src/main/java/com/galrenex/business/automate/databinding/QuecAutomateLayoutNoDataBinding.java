/*
 * Binds the no-data layout from an existing view through bind alone; QuecAutomateFragmentBinding
 * calls it on the view it finds under its layoutNoData id. bind looks up four children in order
 * and stops with a NullPointerException naming the first absent id, and it treats the root itself
 * as llLayoutNoData.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutomateLayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goCreate;

  @NonNull
  public final ImageView ivNoData;

  /**
   * The same object as rootView, so changes made through either field apply to one view.
   */
  @NonNull
  public final LinearLayout llLayoutNoData;

  @NonNull
  public final TextView tvFunc;

  @NonNull
  public final TextView tvTip;

  private QuecAutomateLayoutNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goCreate, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llLayoutNoData, @NonNull TextView tvFunc, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.goCreate = goCreate;
    this.ivNoData = ivNoData;
    this.llLayoutNoData = llLayoutNoData;
    this.tvFunc = tvFunc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutomateLayoutNoDataBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.goCreate;
      LinearLayout goCreate = (LinearLayout) rootView.findViewById(id);
      if (goCreate == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = (ImageView) rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so no id check applies and id keeps its previous
      // value; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llLayoutNoData = (LinearLayout) rootView;

      id = R.id.tvFunc;
      TextView tvFunc = (TextView) rootView.findViewById(id);
      if (tvFunc == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new QuecAutomateLayoutNoDataBinding((LinearLayout) rootView, goCreate, ivNoData,
          llLayoutNoData, tvFunc, tvTip);
    }
    // Resolves the failed id to its resource name, for example one ending in id/tvTip when only
    // tvTip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
