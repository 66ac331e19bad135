/*
 * Binds a popup layout whose root is a LinearLayoutCompat to typed references. The static bind
 * method looks up five child views by id in a fixed order, wraps the submit/cancel child in its
 * own binding, and hands everything to the private constructor. Callers then read the root through
 * getRoot and the children through final fields that are set once. bind needs a root view of that
 * type containing every listed id; a missing child makes bind throw instead of returning a partly
 * filled binding.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutomatePopBoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds a binding built from the submit_cancel view, not the raw view, so its children are
   * reached through that nested object.
   */
  @NonNull
  public final QuecAutomateLayoutSubmitAndCancelBinding submitCancel;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView titleText;

  private QuecAutomatePopBoolBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat container, @NonNull RecyclerView recycler,
      @NonNull QuecAutomateLayoutSubmitAndCancelBinding submitCancel,
      @NonNull TextView clearText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.recycler = recycler;
    this.submitCancel = submitCancel;
    this.clearText = clearText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuecAutomatePopBoolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out of this labelled block skips the return, so control reaches the exception code
    // with id still holding the lookup that failed; views after it are never searched.
    missingId: {
      id = R.id.ll_container;
      LinearLayoutCompat container = (LinearLayoutCompat) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.submit_cancel;
      View submitCancel = rootView.findViewById(id);
      if (submitCancel == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so its own bind runs before
      // tvClear and tvTitle are checked.
      QuecAutomateLayoutSubmitAndCancelBinding binding_submitCancel = QuecAutomateLayoutSubmitAndCancelBinding.bind(submitCancel);

      id = R.id.tvClear;
      TextView clearText = (TextView) rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new QuecAutomatePopBoolBinding((LinearLayoutCompat) rootView, container, recycler,
          binding_submitCancel, clearText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
