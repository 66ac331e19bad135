/*
 * Holds typed references to the seven views of the scene home layout: the add and log icons, the
 * title bars, the tab strip, the background image and the pager. inflate builds the view tree and
 * passes it to bind, or a caller hands an existing tree straight to bind. bind fails fast with a
 * NullPointerException naming the first view it cannot find, so an instance never holds a null
 * view.
 */
package com.galrenex.business.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galrenex.business.scene.R;
import com.galrenex.business.scene.view.HomeTabLayout;

/**
 * 场景首页
 */
public final class QuecSceneFragmentIntelligenceBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView logImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after all seven lookups have succeeded.
   */
  private QuecSceneFragmentIntelligenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull ImageView logImage, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull HomeTabLayout tabLayout,
      @NonNull ImageView backgroundView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.logImage = logImage;
    this.titleLayout = titleLayout;
    this.titleBarLayout = titleBarLayout;
    this.tabLayout = tabLayout;
    this.backgroundView = backgroundView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSceneFragmentIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSceneFragmentIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; attaching happens through addView and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.quec_scene_fragment_intelligence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSceneFragmentIntelligenceBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the exception below; only a full pass reaches
    // the return.
    missingId: {
      id = R.id.ivAdd;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.ivLog;
      ImageView logImage = rootView.findViewById(id);
      if (logImage == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      HomeTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view of the expected type.
      return new QuecSceneFragmentIntelligenceBinding((ConstraintLayout) rootView, addImage,
          logImage, titleLayout, titleBarLayout, tabLayout, backgroundView, viewPager);
    }
    // Turns the missing ID into its resource name so the exception message names the view, for
    // example viewpager, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
