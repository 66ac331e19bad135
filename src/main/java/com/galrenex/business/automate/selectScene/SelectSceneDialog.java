/*
 * Bottom popup that fetches every scene of the family id cached under "familyId" and shows them in
 * a grid where taps toggle selection. Scenes whose id is in selectedNames start out selected. Sure
 * dismisses the dialog and reports through the callback, and the caller then reads
 * getSelectedScenes. Back calls callback.onDialogShown instead. The constructor builds views
 * before loading or wiring listeners, because both steps use the grid, adapter and buttons.
 */
package com.galrenex.business.automate.selectScene;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.group.listener.DialogCallback;
import app.scene.SceneAdapter2;
import app.scene.SceneItem;
import callback.ResultCallback;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.editauto.widget.AutoBottomPopup;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.sdk.scene.bean.QuecSceneInfoModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;
import scene.search.SceneSearchManager;
import cache.CacheConfigManager;

import java.util.ArrayList;
import java.util.List;

public class SelectSceneDialog extends AutoBottomPopup<List<SceneItem>> {

    private TextView sureView;
    private ImageView backView;
    private View emptyLayout;
    /**
     * The adapter is given this same list, so adding items here and calling notifyDataSetChanged
     * updates the grid.
     */
    private List<SceneItem> sceneItems = new ArrayList<>();
    private GridView gridView;
    private SceneAdapter2 adapter;
    private DialogCallback callback;
    private Context context;
    /**
     * Compared against scene ids when pre-selecting, not against scene names.
     */
    private List<String> selectedNames;

    public SelectSceneDialog(@NonNull Context context, List<String> selectedNames, DialogCallback callback) {
        super(context, R.layout.quec_auto_select_scene_dialog, callback);
        this.context = context;
        this.callback = callback;
        this.selectedNames = selectedNames;
        // initViews must come first: loadScenes and bindListeners use the adapter and views it
        // creates, and would hit nulls otherwise.
        initViews();
        loadScenes();
        bindListeners();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection state lives on the SceneItem objects themselves, so getSelectedScenes sees
        // each toggle without extra bookkeeping.
        SceneItem item = (SceneItem) adapter.getItem(position);
        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();
    }

    private void onSureClick(View v) {
        // With no callback, Sure does nothing and the dialog stays open.
        if (callback != null) {
            dismiss();
            callback.onDialogDismissed(this);
        }
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back neither dismisses nor reports a result here; what follows depends on the
                // callback.
                callback.onDialogShown(SelectSceneDialog.this);
            }
        });
        sureView.setOnClickListener(this::onSureClick);
        gridView.setOnItemClickListener(this::onItemClick);
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.ivBack);
        sureView = (TextView) findViewById(R.id.tv_sure);
        gridView = (GridView) findViewById(R.id.gridView);
        emptyLayout = findViewById(R.id.layoutInfo);
        adapter = new SceneAdapter2(context, sceneItems);
        gridView.setAdapter(adapter);
        ImageView ivNoData = (ImageView) findViewById(R.id.ivNoData);
        // Picks the empty-state image to match the current theme.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            ivNoData.setImageResource(R.mipmap.quec_scene_no_scene_dark);
        } else {
            ivNoData.setImageResource(R.mipmap.quec_scene_no_scene);
        }
    }

    private void loadScenes() {
        ((QuecBaseVMActivity) context).showLoading(true);
        // Falls back to an empty owner id when no family id is cached.
        String ownerId = CacheConfigManager.getCacheConfig().getString("familyId", "");
        // A single request for page 1 with a page size of 10000, so only the first 10000 scenes
        // are fetched.
        SceneSearchManager.getInstance().searchScenes(ownerId, 1, 10000, new ResultCallback<QuecResult<QuecPageResponse<QuecSceneModel>>>() {
            @Override
            public void onSuccess(@NonNull QuecResult<QuecPageResponse<QuecSceneModel>> result) {
                ((QuecBaseVMActivity) context).showLoading(false);
                // A null result, data or list shows the empty state without notifying the adapter.
                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    if (result.getData().getList().size() > 0) {
                        gridView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Scenes without scene info are skipped. Items are appended, and
                        // loadScenes runs once from the constructor, so the list is not filled
                        // twice.
                        for (QuecSceneModel sceneModel : result.getData().getList()) {
                            QuecSceneInfoModel sceneInfoModel = sceneModel.getSceneInfo();
                            if (sceneInfoModel != null) {
                                SceneItem sceneItem = new SceneItem(sceneInfoModel.getSceneId(), sceneInfoModel.getName(), sceneInfoModel.getIcon());
                                // Example: with selectedNames ["s1"], the scene whose id is "s1"
                                // starts selected and all others start unselected.
                                if (selectedNames != null && selectedNames.contains(sceneItem.getSceneId())) {
                                    sceneItem.setSelected(true);
                                } else {
                                    sceneItem.setSelected(false);
                                }
                                sceneItems.add(sceneItem);
                            }
                        }
                    } else {
                        // An empty page clears any items before showing the empty layout.
                        sceneItems.clear();
                        gridView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    gridView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            // A failed request shows the same empty state as a response with no scenes.
            @Override
            public void onFail(@NonNull QuecResult<QuecPageResponse<QuecSceneModel>> result) {
                ((QuecBaseVMActivity) context).showLoading(false);
                gridView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a new list of the selected items in grid order, or an empty list when none are
     * selected. Call it after the load has finished, or it sees no items.
     */
    public List<SceneItem> getSelectedScenes() {
        List<SceneItem> selectedItems = new ArrayList<>();
        for (SceneItem item : adapter.getItems()) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }
}
