/*
 * Binds an inflated home title layout, which has a LinearLayout root, to typed references for its
 * icons and its two text labels. The caller inflates the layout and then calls bind, which looks
 * up six child views by ID. bind stops at the first missing view and throws with that view's
 * resource name; otherwise it returns a binding whose public fields stay fixed for its lifetime.
 */
package com.galrenex.business.home.page.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.home.page.R;

public final class QuecHomePageHomeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final ImageView imgNewsRemind;

  @NonNull
  public final ImageView imgPolygon;

  @NonNull
  public final TextView txtDeviceListName;

  @NonNull
  public final TextView txtFamilyName;

  private QuecHomePageHomeTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMore,
      @NonNull ImageView imgNews, @NonNull ImageView imgNewsRemind, @NonNull ImageView imgPolygon,
      @NonNull TextView txtDeviceListName, @NonNull TextView txtFamilyName) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.imgNews = imgNews;
    this.imgNewsRemind = imgNewsRemind;
    this.imgPolygon = imgPolygon;
    this.txtDeviceListName = txtDeviceListName;
    this.txtFamilyName = txtFamilyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecHomePageHomeTitleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, so the reported ID is always the earliest absent one. For
    // example, if imgMore and imgNews exist but img_news_remind does not, the message names
    // img_news_remind.
    missingId: {
      id = R.id.imgMore;
      // findViewById searches rootView and its descendants. The cast assumes the view with this ID
      // is an ImageView and throws ClassCastException if it is not.
      ImageView imgMore = (ImageView) rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = (ImageView) rootView.findViewById(id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.img_news_remind;
      ImageView imgNewsRemind = (ImageView) rootView.findViewById(id);
      if (imgNewsRemind == null) {
        break missingId;
      }

      id = R.id.img_polygon;
      ImageView imgPolygon = (ImageView) rootView.findViewById(id);
      if (imgPolygon == null) {
        break missingId;
      }

      id = R.id.txt_device_list_name;
      TextView txtDeviceListName = (TextView) rootView.findViewById(id);
      if (txtDeviceListName == null) {
        break missingId;
      }

      id = R.id.txt_family_name;
      TextView txtFamilyName = (TextView) rootView.findViewById(id);
      if (txtFamilyName == null) {
        break missingId;
      }

      // This cast requires rootView to be a LinearLayout.
      return new QuecHomePageHomeTitleBinding((LinearLayout) rootView, imgMore, imgNews,
          imgNewsRemind, imgPolygon, txtDeviceListName, txtFamilyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
