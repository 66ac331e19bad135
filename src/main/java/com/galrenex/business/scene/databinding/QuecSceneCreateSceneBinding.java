/*
 * Holds typed references to the views of the scene creation layout, so callers reach them without
 * repeated lookups. A caller either calls inflate, which builds the view tree and hands it to
 * bind, or passes an existing tree straight to bind. bind looks up sixteen required views by ID
 * and throws a NullPointerException naming the first one it cannot find. The constructor is
 * private and called only from bind, so an instance never holds a null view.
 */
package com.galrenex.business.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.galrenex.business.scene.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 创建场景
 */
public final class QuecSceneCreateSceneBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so the layout's root
   * element must be one, or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView addToCommonImage;

  @NonNull
  public final ImageView sceneHeadImage;

  @NonNull
  public final LinearLayout addToCommonLayout;

  @NonNull
  public final LinearLayout sceneHeadLayout;

  @NonNull
  public final LinearLayout sceneNameLayout;

  @NonNull
  public final LinearLayout testAndSaveLayout;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView familyText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView setNameText;

  @NonNull
  public final TextView testText;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private QuecSceneCreateSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageView addToCommonImage, @NonNull ImageView sceneHeadImage,
      @NonNull LinearLayout addToCommonLayout, @NonNull LinearLayout sceneHeadLayout,
      @NonNull LinearLayout sceneNameLayout, @NonNull LinearLayout testAndSaveLayout,
      @NonNull RelativeLayout addLayout, @NonNull SwipeRecyclerView swipeRecyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView addText, @NonNull TextView deleteText,
      @NonNull TextView familyText, @NonNull TextView saveText, @NonNull TextView setNameText,
      @NonNull TextView testText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addToCommonImage = addToCommonImage;
    this.sceneHeadImage = sceneHeadImage;
    this.addToCommonLayout = addToCommonLayout;
    this.sceneHeadLayout = sceneHeadLayout;
    this.sceneNameLayout = sceneNameLayout;
    this.testAndSaveLayout = testAndSaveLayout;
    this.addLayout = addLayout;
    this.swipeRecyclerView = swipeRecyclerView;
    this.toolbar = toolbar;
    this.addText = addText;
    this.deleteText = deleteText;
    this.familyText = familyText;
    this.saveText = saveText;
    this.setNameText = setNameText;
    this.testText = testText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSceneCreateSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSceneCreateSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to resolve layout parameters and does not attach there; attaching is done
    // by addView below and only when asked. Passing attachToParent true with a null parent fails
    // at addView, so that case needs a parent.
    View root = inflater.inflate(R.layout.quec_scene_create_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSceneCreateSceneBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the ID of the
    // view that was missing.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out to the error path after
    // it, and only a full pass reaches the return.
    missingId: {
      id = R.id.ivAdd;
      // findViewById searches rootView and its descendants; the first null result ends the scan,
      // so views after it are not checked.
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.ivAddToCommon;
      ImageView addToCommonImage = rootView.findViewById(id);
      if (addToCommonImage == null) {
        break missingId;
      }

      id = R.id.ivSceneHead;
      ImageView sceneHeadImage = rootView.findViewById(id);
      if (sceneHeadImage == null) {
        break missingId;
      }

      id = R.id.llAddToCommon;
      LinearLayout addToCommonLayout = rootView.findViewById(id);
      if (addToCommonLayout == null) {
        break missingId;
      }

      id = R.id.llSceneHead;
      LinearLayout sceneHeadLayout = rootView.findViewById(id);
      if (sceneHeadLayout == null) {
        break missingId;
      }

      id = R.id.llSceneName;
      LinearLayout sceneNameLayout = rootView.findViewById(id);
      if (sceneNameLayout == null) {
        break missingId;
      }

      id = R.id.llTestAndSave;
      LinearLayout testAndSaveLayout = rootView.findViewById(id);
      if (testAndSaveLayout == null) {
        break missingId;
      }

      id = R.id.rlAdd;
      RelativeLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvFamily;
      TextView familyText = rootView.findViewById(id);
      if (familyText == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tvSetName;
      TextView setNameText = rootView.findViewById(id);
      if (setNameText == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView testText = rootView.findViewById(id);
      if (testText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new QuecSceneCreateSceneBinding((LinearLayout) rootView, addImage, addToCommonImage,
          sceneHeadImage, addToCommonLayout, sceneHeadLayout, sceneNameLayout, testAndSaveLayout,
          addLayout, swipeRecyclerView, toolbar, addText, deleteText, familyText, saveText,
          setNameText, testText);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so a missing tvSave
    // yields a message that names tvSave instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
