/*
 * Binds the views of the quec_personal_center_about_us layout to typed fields: a LinearLayout root
 * holding a title bar, a link container, four RelativeLayout rows and five TextViews. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order, then either builds the
 * binding through the private constructor or throws on the first id it cannot find. After
 * construction callers read the public final fields directly, and the class keeps no other state.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final RelativeLayout rlAboutCompany;

  @NonNull
  public final RelativeLayout rlLicense;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvAboutCompany;

  @NonNull
  public final TextView tvAppFilingNumber;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTelPhone;

  @NonNull
  public final TextView tvTelPhonePrefix;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before passing it on.
   */
  private QuecPersonalCenterAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLink, @NonNull RelativeLayout rlAboutCompany,
      @NonNull RelativeLayout rlLicense, @NonNull RelativeLayout rlScore,
      @NonNull RelativeLayout rlUpload, @NonNull QuecTitleBar titleBar,
      @NonNull TextView tvAboutCompany, @NonNull TextView tvAppFilingNumber,
      @NonNull TextView tvAppName, @NonNull TextView tvTelPhone,
      @NonNull TextView tvTelPhonePrefix) {
    this.rootView = rootView;
    this.llLink = llLink;
    this.rlAboutCompany = rlAboutCompany;
    this.rlLicense = rlLicense;
    this.rlScore = rlScore;
    this.rlUpload = rlUpload;
    this.titleBar = titleBar;
    this.tvAboutCompany = tvAboutCompany;
    this.tvAppFilingNumber = tvAppFilingNumber;
    this.tvAppName = tvAppName;
    this.tvTelPhone = tvTelPhone;
    this.tvTelPhonePrefix = tvTelPhonePrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants to attach. The parent only
    // supplies layout params, and the view is added by hand below, so bind receives the inflated
    // layout root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.quec_personal_center_about_us, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first null lookup leaves the labeled block with break, skipping the return and falling
    // through to the throw while id still holds the missing view's id. For example, if rl_license
    // is absent, ll_link and rl_about_company succeed, id is set to R.id.rl_license, and the
    // exception names that resource.
    missingId: {
      id = R.id.ll_link;
      LinearLayout llLink = rootView.findViewById(id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.rl_about_company;
      RelativeLayout rlAboutCompany = rootView.findViewById(id);
      if (rlAboutCompany == null) {
        break missingId;
      }

      id = R.id.rl_license;
      RelativeLayout rlLicense = rootView.findViewById(id);
      if (rlLicense == null) {
        break missingId;
      }

      id = R.id.rlScore;
      RelativeLayout rlScore = rootView.findViewById(id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.rlUpload;
      RelativeLayout rlUpload = rootView.findViewById(id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_about_company;
      TextView tvAboutCompany = rootView.findViewById(id);
      if (tvAboutCompany == null) {
        break missingId;
      }

      id = R.id.tv_appFilingNumber;
      TextView tvAppFilingNumber = rootView.findViewById(id);
      if (tvAppFilingNumber == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvTelPhone;
      TextView tvTelPhone = rootView.findViewById(id);
      if (tvTelPhone == null) {
        break missingId;
      }

      id = R.id.tvTelPhonePrefix;
      TextView tvTelPhonePrefix = rootView.findViewById(id);
      if (tvTelPhonePrefix == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new QuecPersonalCenterAboutUsBinding((LinearLayout) rootView, llLink,
          rlAboutCompany, rlLicense, rlScore, rlUpload, titleBar, tvAboutCompany,
          tvAppFilingNumber, tvAppName, tvTelPhone, tvTelPhonePrefix);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
