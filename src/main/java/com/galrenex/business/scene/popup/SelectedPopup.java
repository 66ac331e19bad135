/*
 * A centred popup offering three create entries: scene, automation and group. Each entry forwards
 * a tap to its own optional listener. onViewCreated binds the layout, calls updateEntries and then
 * attaches the click handlers. The handlers read the listener fields at tap time, so the setters
 * can be called before or after showing, and a null listener makes a tap do nothing.
 */
package com.galrenex.business.scene.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import cache.CacheConfigManager;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.databinding.QuecScenePopupBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import razerdp.basepopup.BasePopupWindow;

public class SelectedPopup extends BasePopupWindow {
    private QuecScenePopupBinding binding;
    private OnCreateSceneListener sceneListener;
    private OnCreateAutoListener autoListener;
    private OnCreateGroupListener groupListener;

    public SelectedPopup(Context context) {
        super(context);
        setContentView(R.layout.quec_scene_popup);
        setPopupGravity(Gravity.CENTER);
    }

    private void onSceneClick(View view) {
        if (sceneListener != null) {
            sceneListener.onCreateScene();
        }
    }

    private void onGroupClick(View view) {
        if (groupListener != null) {
            groupListener.onCreateGroup();
        }
    }

    private void onAutoClick(View view) {
        if (autoListener != null) {
            autoListener.onCreateAuto();
        }
    }


    private void bindClickListeners() {
        binding.llCreateScene.setOnClickListener(this::onSceneClick);
        binding.llCreateAutomate.setOnClickListener(this::onAutoClick);
        binding.llCreateGroup.setOnClickListener(this::onGroupClick);
    }

    /**
     * Public, so it can be re-run after the family mode flag or the theme changes. It relies on
     * binding having been set by onViewCreated.
     */
    public void updateEntries() {
        // The flag defaults to false when it is absent from the cache, so the group entry shows by
        // default.
        boolean isFamilyModeEnabled = CacheConfigManager.getInstance().get("familyModeEnabled", false);
        if (isFamilyModeEnabled) {
            binding.llCreateGroup.setVisibility(View.GONE);
        } else {
            binding.llCreateGroup.setVisibility(View.VISIBLE);
        }
        // Each entry's icon switches between its dark and light mipmap to match the current mode.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.ivCreateScene.setImageResource(R.mipmap.quec_scene_create_scene_dark);
            binding.ivCreateAuto.setImageResource(R.mipmap.quec_scene_create_automate_dark);
            binding.ivCreateGroup.setImageResource(R.mipmap.quec_scene_create_group_dark);
        } else {
            binding.ivCreateScene.setImageResource(R.mipmap.quec_scene_create_scene);
            binding.ivCreateAuto.setImageResource(R.mipmap.quec_scene_create_automate);
            binding.ivCreateGroup.setImageResource(R.mipmap.quec_scene_create_group);
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecScenePopupBinding.bind(contentView);
        updateEntries();
        bindClickListeners();
    }

    public void setOnCreateAutoListener(OnCreateAutoListener autoListener) {
        this.autoListener = autoListener;
    }

    public void setOnCreateGroupListener(OnCreateGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    public void setOnCreateSceneListener(OnCreateSceneListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    public interface OnCreateAutoListener {
        void onCreateAuto();
    }

    public interface OnCreateGroupListener {
        void onCreateGroup();
    }


    public interface OnCreateSceneListener {
        void onCreateScene();
    }
}
