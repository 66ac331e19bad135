/*
 * Binds the quec_auto_log layout: a LinearLayout root with an included no-data section, a
 * SmartRefreshLayout, a SwipeRecyclerView, a MaterialToolbar and a delete TextView. inflate builds
 * the view tree and passes it to bind. bind resolves each child by id, hands the included section
 * to QuecAutoLayoutNoLogDataBinding.bind, and throws naming the first id it cannot find.
 */
package com.galrenex.business.automate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.galrenex.business.automate.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QuecAutoLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the view with id layoutNoData, built by the nested bind, so its tvTip child has
   * already been checked.
   */
  @NonNull
  public final QuecAutoLayoutNoLogDataBinding layoutNoData;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Filled from the view whose id is swipeRecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  private QuecAutoLogBinding(@NonNull LinearLayout rootView,
      @NonNull QuecAutoLayoutNoLogDataBinding layoutNoData,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SwipeRecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecAutoLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root as the layout's own root for
    // bind, while parent still supplies its layout params. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.quec_auto_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecAutoLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Any failed lookup breaks here with id still naming that view. For example, a missing toolbar
    // leaves id = R.id.toolbar, and tvDelete is never searched.
    missingId: {
      id = R.id.layoutNoData;
      View layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Runs before the later lookups, so a missing tvTip inside the included section throws from
      // the nested bind even when later views are also absent.
      QuecAutoLayoutNoLogDataBinding binding_layoutNoData = QuecAutoLayoutNoLogDataBinding.bind(layoutNoData);

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      return new QuecAutoLogBinding((LinearLayout) rootView, binding_layoutNoData, smartRefreshLayout,
          recyclerView, toolbar, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
