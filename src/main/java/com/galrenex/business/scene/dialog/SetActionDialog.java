/*
 * Shows a nearly full-height bottom popup where the user sets actions for one device in a scene.
 * Each row pairs one ModelBasic with a stored QuecSceneActionModel, if one has the same code. The
 * stored actions are indexed by code in actionModelMap from the metadata. Tapping a row opens
 * ActionSettingHelper: a result creates or replaces that row's action, and cancelling clears it.
 * Confirm passes the device index and every row that has an action to the listener. onViewCreated
 * binds views, builds the adapter and reloads metadata, and setBasicModels then fills the rows.
 */
package com.galrenex.business.scene.dialog;

import actionsetting.ActionSettingHelper;
import listener.CancelListener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.basic.common.utils.ScreenUtils;
import com.galrenex.basic.common.utils.StatusBarUtils;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.SceneDeviceActionAdapter;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.databinding.QuecSceneSetActionDialogBinding;
import com.galrenex.sdk.scene.bean.QuecMetaDataModel;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.TranslationConfig;

public class SetActionDialog extends BasePopupWindow {
    /**
     * Set by the constructor, and replaced by setMetaData whenever that receives a non-null value.
     */
    private QuecMetaDataModel metaDataModel;
    /**
     * Passed back unchanged in onConfirm so the caller knows which device the actions belong to.
     */
    private int deviceIndex;
    /**
     * Row data, one entry per ModelBasic. It is handed to the adapter at creation, and
     * setBasicModels refills it in place before notifying the adapter.
     */
    private final List<SceneActionModel> actionModels = new ArrayList<>();
    private final List<ModelBasic> basicModels = new ArrayList<>();
    private final Map<String, ModelBasic> basicModelMap = new HashMap<>();
    private SceneDeviceActionAdapter actionAdapter;
    private QuecSceneSetActionDialogBinding binding;
    private ActionsConfirmListener actionsConfirmListener;
    /**
     * Stored actions keyed by code. For duplicate codes the later entry replaces the earlier one.
     */
    private final Map<String, QuecSceneActionModel> actionModelMap = new HashMap<>();
    private ActionSettingHelper actionHelper;

    public SetActionDialog(Context context, QuecMetaDataModel scheduleModel, int deviceIndex) {
        super(context);
        this.metaDataModel = scheduleModel;
        this.deviceIndex = deviceIndex;
        actionHelper = new ActionSettingHelper();
        // Popup height is the screen height minus the status bar and navigation bar. For example,
        // 2400 - 80 - 120 = 2200 px.
        setHeight(screenHeight() - StatusBarUtils.getStatusBarHeight() - StatusBarUtils.getNavBarHeight());
        setContentView(R.layout.quec_scene_set_action_dialog);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow());
        configurePopup();
    }
    private void initRecyclerView() {
        actionAdapter = new SceneDeviceActionAdapter(actionModels);
        // Row taps are routed to onActionItemClick with the row position and its SceneActionModel.
        actionAdapter.setActionListener((position, actionModel) -> onActionItemClick(position, actionModel));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(actionAdapter);
    }
    /**
     * Opens the setting UI for one row. A confirmed value goes to updateActionModel for that
     * position. Cancel removes the row's action and redraws the row, so getSelectedActions later
     * leaves it out.
     */
    private void onActionItemClick(int position, SceneActionModel actionModel) {
        actionHelper.showActionSetting(getContext(), actionModel, actionHelper, 
            (value,subName,unit) -> updateActionModel(actionModel, position, value,subName,unit),
            new CancelListener() {
                @Override
                public void onCancel() {
                    actionModel.setQuecSceneActionModel(null);
                    actionAdapter.notifyItemChanged(position);
                }
            });
    }
    private void configurePopup() {
        // Shown at the bottom of the screen
        setPopupGravity(Gravity.BOTTOM);
        setBackPressEnable(true);
        setOverlayStatusbar(false);
        setOutSideDismiss(true);
    }
    /**
     * Collects only the rows that carry an action, keeping row order. For example, with three rows
     * where only the second has been set, the result has one element.
     */
    private List<QuecSceneActionModel> getSelectedActions(List<SceneActionModel> actions) {
        List<QuecSceneActionModel> list = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getQuecSceneActionModel() != null) {
                list.add(actions.get(i).getQuecSceneActionModel());
            }
        }
        return list;
    }


    private int screenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    private void updateDeviceInfo(){
        // With null metadata the header keeps whatever the layout shows.
        if (metaDataModel != null){
            binding.tvName.setText(metaDataModel.getDeviceName());
            // Device type 2 uses the group placeholder icon, and any other value uses the
            // single-device icon. The placeholder shows while the logo loads or if it is absent.
            int iconRes = metaDataModel.getDeviceType() == 2? R.mipmap.quec_device_group_icon: R.mipmap.quec_device_icon;
            ImageLoader.loadImage(getContext(), binding.ivHead, metaDataModel.getLogoImage(),iconRes);
            // Re-indexes the stored actions from the current metadata, so actionModelMap is filled
            // before setBasicModels looks codes up.
            setMetaData(metaDataModel);
        }
    }


    private void bindClickListeners() {
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionsConfirmListener != null){
                    // Reads the rows from the adapter at tap time. The popup stays open; the
                    // listener decides whether to dismiss it.
                    actionsConfirmListener.onConfirm(deviceIndex, getSelectedActions(actionAdapter.getData()));
                }
            }
        });
    }
    /**
     * Builds a fresh action object instead of editing the row's current one. This leaves the
     * instance taken from the metadata list, which duplicate-code rows may share, unchanged.
     */
    private void updateActionModel(SceneActionModel actionModel, int position, Object value, String subName, String unit) {
        ModelBasic modelBasic = actionModel.getModelBasic();
        // Row already has an action: identity fields and unit are copied from it, and only value
        // and subName change. The unit argument is used only in the branch that creates a new
        // action.
        if (actionModel.getQuecSceneActionModel() != null) {
            QuecSceneActionModel oldModel = actionModel.getQuecSceneActionModel();
            QuecSceneActionModel copyModel = new QuecSceneActionModel();
            copyModel.setCode(oldModel.getCode());
            copyModel.setId(oldModel.getId());
            copyModel.setSubType(oldModel.getSubType());
            copyModel.setName(oldModel.getName());
            copyModel.setUnit(oldModel.getUnit());
            copyModel.setType(oldModel.getType());
            copyModel.setDataType(oldModel.getDataType());
            copyModel.setValue(value);
            copyModel.setSubName(subName);
            actionModel.setQuecSceneActionModel(copyModel);
        } else {
            // No action yet: identity and type fields come from the row's ModelBasic, and value,
            // subName and unit come from the setting result.
            QuecSceneActionModel quecSceneActionModel = new QuecSceneActionModel();
            quecSceneActionModel.setCode(modelBasic.getCode());
            quecSceneActionModel.setValue(value);
            quecSceneActionModel.setId(modelBasic.getId());
            quecSceneActionModel.setSubType(modelBasic.getSubType());
            quecSceneActionModel.setName(modelBasic.getName());
            quecSceneActionModel.setSubName(subName);
            quecSceneActionModel.setUnit(unit);
            quecSceneActionModel.setType(modelBasic.getType());
            quecSceneActionModel.setDataType(modelBasic.getDataType());
            actionModel.setQuecSceneActionModel(quecSceneActionModel);
        }
        // Redraws only this row so its displayed value matches the new action.
        actionAdapter.notifyItemChanged(position);
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        // Fade-out used when the popup is dismissed.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        // Fade-in used when the popup is shown.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
    }

    /**
     * This rebuilds every row and needs actionAdapter, so it must run after onViewCreated. Call
     * setMetaData first so that rows whose code matches a stored action come back pre-filled. With
     * duplicate codes, basicModelMap keeps the last entry, but every duplicate row shares the same
     * stored action instance.
     */
    public void setBasicModels(List<ModelBasic> models) {

        // Both collections are rebuilt from scratch, so calling this again replaces all rows and
        // drops any choices the user made on the old rows.
        actionModels.clear();
        basicModelMap.clear();
        for (int i = 0; i < models.size(); i++) {
            basicModelMap.put(models.get(i).getCode(),models.get(i));
            SceneActionModel sceneActionModel = new SceneActionModel();
            sceneActionModel.setModelBasic(models.get(i));
            // Pre-fills the row from a stored action with the same code. Rows without a match
            // start with no action.
            QuecSceneActionModel quecSceneActionModel = actionModelMap.get(models.get(i).getCode());
            if (quecSceneActionModel != null){
                sceneActionModel.setQuecSceneActionModel(quecSceneActionModel);
            }
            actionModels.add(sceneActionModel);
        }
        actionAdapter.notifyDataSetChanged();
    }


    public SetActionDialog setOnConfirmListener(ActionsConfirmListener actionsConfirmListener) {
        this.actionsConfirmListener = actionsConfirmListener;
        return this;
    }

    public interface ActionsConfirmListener {
        public void onConfirm(int deviceIndex, List<QuecSceneActionModel> actionModels);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecSceneSetActionDialogBinding.bind(contentView);
        initRecyclerView();
        updateDeviceInfo();
        bindClickListeners();
    }

    /**
     * Ignores null. The map is cleared only when the new action list is non-empty. A null or empty
     * list keeps earlier entries, so codes from previous metadata can still pre-fill rows.
     */
    public SetActionDialog setMetaData(QuecMetaDataModel metaData) {
        if (metaData != null) {
            this.metaDataModel = metaData;
            List<QuecSceneActionModel> actionList = metaData.getActionList();
            if (actionList != null && actionList.size() > 0) {
                actionModelMap.clear();
                for (int i = 0; i < actionList.size(); i++) {
                    // A repeated code overwrites its earlier entry, so only the last action per
                    // code is kept.
                    actionModelMap.put(actionList.get(i).getCode(),actionList.get(i));
                }
            }
        }
        return this;
    }
}
