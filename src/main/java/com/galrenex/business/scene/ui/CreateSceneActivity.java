/*
 * Drives a screen that creates a new scene or edits an existing one, depending on the idLoaded
 * flag set by viewModel.initialize. The device rows live in metaDataLiveData and reach the adapter
 * through updateDeviceList. The name popup, icon picker, device picker, swipe delete and per-row
 * action dialog each write to the binding or post a new list. Most of them also set
 * viewModel.isLoading, which onBackPressed reads as an unsaved-change flag. buildSceneInfo gathers
 * name, icon and rows for the view model's save or execute calls. The observers registered in
 * observeData turn the results into toasts, EventBus refresh events and finish().
 */
package com.galrenex.business.scene.ui;

import utils.ActionTextUtils;
import com.galrenex.basic.common.utils.RepeatActionGuard;
import app.util.NameValidator;

import org.greenrobot.eventbus.EventBus;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import dialog.CommonDialog;

import oem.appconfig.GradientHelper;

import listener.OnSingleClickListener;

import app.log.Logger2;

import app.toast.ToastUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.basic.common.utils.ToastUtils;
import com.galrenex.basic.ui.R;
import com.galrenex.basic.ui.popup.EditTextPopup;
import com.galrenex.business.family.api.event.FamilyNoPermissionEvent;
import com.galrenex.business.scene.adapter.SceneDeviceAdapter;
import com.galrenex.business.scene.api.event.SceneCommonRefreshEvent;
import com.galrenex.business.scene.bean.QuecSceneRefreshEvent;
import com.galrenex.business.scene.databinding.QuecSceneCreateSceneBinding;
import com.galrenex.business.scene.device.list.api.SceneResultContract;
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel;
import com.galrenex.business.scene.dialog.BottomListDialog;
import com.galrenex.business.scene.dialog.SetActionDialog;
import com.galrenex.business.scene.dialog.WarnDialog;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.sdk.scene.bean.QuecMetaDataModel;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;
import com.galrenex.sdk.scene.bean.QuecSceneInfoModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic arguments fix the binding and view-model types that createBinding and
 * getViewModelClass supply. The binding, viewModel and context fields used throughout are
 * inherited from the base class.
 */
public class CreateSceneActivity extends QuecBaseVMActivity<QuecSceneCreateSceneBinding, CreateSceneViewModel> {
    private EditTextPopup namePopup;
    private SetActionDialog setActionDialog;
    /**
     * Shared by the exit-confirm and delete-confirm dialogs, so onDeleteResult can cancel
     * whichever one is currently showing.
     */
    private CommonDialog cancelDialog = null;
    private CommonDialog attrDialog;
    private BottomListDialog iconDialog;
    private SceneDeviceAdapter deviceAdapter;
    /**
     * Created once and then reused, so the title and content passed on the first showWarnDialog
     * call stick. It is reset to null only when a zero result code dismisses it.
     */
    private WarnDialog warnDialog = null;
    private final long intervalMillis = 2000L;


    /**
     * Each row gets the single right-hand delete item built by createSwipeMenu. menuClickListener
     * acts on that item.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) ->
            createSwipeMenu(leftMenu, rightMenu, viewType);

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The input is the current device list converted for
     * preselection, and the result goes to onDevicesSelected.
     */
    public ActivityResultLauncher<List<? extends QuecSelecteDeviceModel>> selectDeviceLauncher =
            registerForActivityResult(new SceneResultContract(), this::onDevicesSelected);


    @NonNull
    @Override
    protected Class<CreateSceneViewModel> getViewModelClass() {
        return CreateSceneViewModel.class;
    }

    @Override
    public void initData() {
        // The whole extras bundle goes to the view model. The branches below read idLoaded and
        // familyModeEnabled right after, so initialize must set them synchronously.
        Bundle sceneId = getIntent().getExtras();
        viewModel.initialize(sceneId);
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (isDarkMode) {
            binding.addImage.setImageResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_ic_add);
        } else {
            binding.addImage.setImageResource(R.drawable.quec_scene_add_device);
        }
        //test button colors
        float alphaPercent = 0.08f;
        // Tints the test button background with colour M1 at an alpha fraction of 0.08.
        int primaryColor = context.getResources().getColor(R.color.M1);
        int color = GradientHelper.withAlpha(alphaPercent, primaryColor);
        binding.testText.setBackgroundTintList(ColorStateList.valueOf(color));

        deviceAdapter = new SceneDeviceAdapter();
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // ClickFilter drops rapid repeat taps before any state changes.
                if (ClickFilter.INSTANCE.isFastClick())
                    return;
                viewModel.isLoading = true;

                // For an existing scene of type 3 (the view-only state set up in applyEditState),
                // the tap stops here and no action dialog is built. sceneTypeLiveData must hold a
                // value, because it is unboxed.
                if (viewModel.idLoaded && (viewModel.sceneTypeLiveData.getValue() == 3))
                    return;

                List<QuecMetaDataModel> dataList = viewModel.metaDataLiveData.getValue();
                // The dialog is created here but not shown. It appears later, from
                // onActionListChanged, once the view model delivers a non-empty property list. It
                // must exist before loadDeviceProperties is called, or that callback finds no dialog or
                // a stale one.
                showSetActionDialog(dataList.get(position), position);

                // The tapped row's product key and position go to the view model. A non-empty
                // property list then comes back through propertiesLiveData to onActionListChanged,
                // which fills and shows the dialog created just above.
                String dk = dataList.get(position).getProductKey();
                viewModel.loadDeviceProperties(dk, position);
            }
        });
        // Both branches install the same layout manager, swipe creator and menu listener. They
        // differ only in the toolbar title and in showing the delete button, which appears only
        // when an existing scene is loaded.
        if (viewModel.idLoaded) {
            binding.toolbar.setTitle(getString(R.string.quec_scene_edit_title_with_permission));
            binding.swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
            binding.swipeRecyclerView.setOnItemMenuClickListener(menuClickListener);
            binding.deleteText.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setTitle(getString(R.string.quec_scene_pop_add_title));
            binding.swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
            binding.swipeRecyclerView.setOnItemMenuClickListener(menuClickListener);
            binding.deleteText.setVisibility(View.GONE);
        }
        binding.swipeRecyclerView.setAdapter(deviceAdapter);

        binding.sceneNameLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewModel.isLoading = true;
                // Seeds the popup with the name currently shown. The name is kept only in the text
                // view until buildSceneInfo reads it.
                showNamePopup(binding.setNameText.getText().toString());
            }
        });
        binding.sceneHeadLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewModel.isLoading = true;
                showIconPicker();
            }
        });
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        binding.addLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Converts the current rows into selection models so the picker can preselect
                // them. deviceKey is copied to dk, productKey to pk, and the type, name and logo
                // are copied as they are.
                QuecSceneInfoModel modelTemp = buildSceneInfo();
                List<QuecMetaDataModel> quecMetaDataModelsTemp = modelTemp.getMetaDataList();
                List<QuecSelecteDeviceModel> quecSelecteDeviceModels = new ArrayList<>();

                for (QuecMetaDataModel mode : quecMetaDataModelsTemp) {
                    QuecSelecteDeviceModel temp = new QuecSelecteDeviceModel();
                    temp.setDeviceType(mode.getDeviceType());
                    temp.setDk(mode.getDeviceKey());
                    temp.setName(mode.getDeviceName());
                    temp.setImagelogo(mode.getLogoImage());
                    temp.setPk(mode.getProductKey());
                    quecSelecteDeviceModels.add(temp);
                }
                viewModel.isLoading = true;
                selectDeviceLauncher.launch(quecSelecteDeviceModels);
            }
        });
        binding.saveText.setOnClickListener(v -> onSaveClicked(v));
        binding.deleteText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDeleteDialog();
            }
        });
        binding.testText.setOnClickListener(v -> onSaveAsNewClicked(v));
        binding.addToCommonImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // isCommonLiveData must already hold a value, because it is unboxed in the
                // negation below. For an existing scene the change goes through the view model
                // with the scene id. For a new scene only the local flag flips.
                Boolean isCommon = viewModel.isCommonLiveData.getValue();
                if (viewModel.idLoaded) {
                    if (!isCommon) {
                        viewModel.addCommonScene(viewModel.sceneId);
                    } else {
                        viewModel.removeCommonScene(viewModel.sceneId);
                    }
                } else {
                    // postValue delivers on the main thread later, and the isCommonLiveData
                    // observer then redraws the switch.
                    viewModel.isCommonLiveData.postValue(!isCommon);
                }
            }
        });
        if (viewModel.familyModeEnabled) {
            binding.familyText.setText(getString(R.string.quec_scene_common_home));
        } else {
            binding.familyText.setText(getString(R.string.quec_scene_add_common_home));
        }
    }

    @Override
    public void observeData() {
        // Each LiveData is routed to one handler. The observers are bound to this activity's
        // lifecycle, so no callback runs after it is destroyed.
        viewModel.propertiesLiveData.observe(this, templates -> onActionListChanged(templates));
        viewModel.metaDataLiveData.observe(this, metaData -> updateDeviceList(metaData));
        viewModel.templateTypeLiveData.observe(this, type -> markDeviceNoTsl(type));
        viewModel.actionStateLiveData.observe(this, state -> onSaveResult(state));
        viewModel.sceneRefreshLiveData.observe(this, event -> finishWithRefresh(event));
        viewModel.sceneLiveData.observe(this, quecSceneModel -> bindScene(quecSceneModel));
        // Every value of saveEnabledLiveData goes to onDeleteResult. A true value shows the
        // delete-success toast and closes the screen.
        viewModel.saveEnabledLiveData.observe(this, flag -> onDeleteResult(flag));
        viewModel.sceneTypeLiveData.observe(this, sceneType -> applyEditState(sceneType));
        viewModel.isCommonLiveData.observe(this, isCommon -> updateSwitchBackground(isCommon));
        viewModel.resultCodeLiveData.observe(this, code -> onFamilyPermissionChanged(code));
    }

    @NonNull
    @Override
    public QuecSceneCreateSceneBinding createBinding() {
        return QuecSceneCreateSceneBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // For an existing scene, back exits directly in the view-only state (type 3) or when
        // isLoading is still false, meaning nothing was touched. Otherwise the cancel dialog asks
        // first.
        if (viewModel.idLoaded) {
            if (viewModel.sceneTypeLiveData.getValue() == 3) {
                super.onBackPressed();
                return;
            }
            if (!viewModel.isLoading) {
                super.onBackPressed();
                return;
            }
            showCancelEditDialog();
        } else {
            // For a new scene, only an empty device list exits without asking, so an edited name
            // or icon alone does not prompt. metaDataLiveData must be non-null here.
            if (viewModel.metaDataLiveData.getValue().size() == 0) {
                super.onBackPressed();
                return;
            }
            showCancelEditDialog();
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onDevicesSelected(List<? extends QuecSelecteDeviceModel> result) {
        // An empty result leaves the current list as it is. A non-empty one is merged by
        // ActionTextUtils.mergeMetaData with the existing rows, and posting the merged list
        // refreshes the adapter through updateDeviceList.
        int resultLength = result.size();
        if (resultLength > 0) {
            List<QuecMetaDataModel> quecMetaDataModels = ActionTextUtils.mergeMetaData(result, viewModel.metaDataLiveData.getValue());
            viewModel.metaDataLiveData.postValue(quecMetaDataModels);
        }
        Logger2.error("ttttgahm", "result" + resultLength);
    }

    private void createSwipeMenu(@NonNull SwipeMenu leftMenu, @NonNull SwipeMenu rightMenu, int viewType) {
        // Adds one image-only delete item to the right menu, with a width of 240 and the full row
        // height. Because it is the only item, it sits at menu position 0.
        rightMenu.addMenuItem(new SwipeMenuItem(context)
                .setBackground(R.drawable.quec_scene_selector_delete)
                .setImage(R.mipmap.quec_scene_delete)
                .setText("")
                .setTextColor(Color.WHITE)
                .setWidth(240)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private final OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed first so the swiped row snaps back before it is removed.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Direction -1 with position 0 matches the single right-hand delete item that
            // createSwipeMenu adds.
            if (direction == -1 && position == 0) {
                viewModel.isLoading = true;
                deviceAdapter.removeAt(adapterPosition);
                // Posts the adapter's list back so metaDataLiveData stays in step with the rows
                // that onBackPressed and the row click handler read. The post also re-runs
                // updateDeviceList, which hides the test/save bar once the last row is gone.
                viewModel.metaDataLiveData.postValue(deviceAdapter.getData());
            }
        }
    };

    private void updateDeviceList(List<QuecMetaDataModel> modelList) {
        // A null or empty list hides the test/save bar and leaves the adapter's old data in place.
        // Any other list replaces the adapter data. For example, two rows in create mode show the
        // bar and two items, while the same rows in view-only type 3 keep the bar hidden.
        if (modelList == null || (modelList.size() == 0)) {
            binding.testAndSaveLayout.setVisibility(View.GONE);
        } else {
            if (viewModel.sceneTypeLiveData.getValue() == 3) {
                binding.testAndSaveLayout.setVisibility(View.GONE);
            } else {
                binding.testAndSaveLayout.setVisibility(View.VISIBLE);
            }
            deviceAdapter.setNewData(modelList);
        }
    }

    private void onActionListChanged(List basicModels) {
        // Null and empty lists are ignored, so the dialog stays hidden. A non-empty list fills the
        // most recently created action dialog and shows it. If no row was tapped yet,
        // setActionDialog is null and nothing appears.
        if (basicModels != null) {
            if (basicModels.size() == 0)
                return;
            if (setActionDialog != null) {
                setActionDialog.setBasicModels(basicModels);
                setActionDialog.showPopupWindow();
            }
        }
    }

    private void bindScene(QuecSceneModel quecSceneModel) {
        if (quecSceneModel != null) {
            binding.setNameText.setText(quecSceneModel.getSceneInfo().getName());
            // Setting the common flag here redraws the switch through updateSwitchBackground.
            viewModel.isCommonLiveData.postValue(quecSceneModel.isIsCommon());

            RequestBuilder<Drawable> builder = Glide.with(context).load(quecSceneModel.getSceneInfo().getIcon());
            int imageResId = R.mipmap.quec_scene_home;
            // The home image serves as both placeholder and error image. dontAnimate avoids a
            // crossfade when the icon replaces it.
            builder.placeholder(imageResId).error(imageResId).centerCrop().dontAnimate().into(binding.sceneHeadImage);

            // Records which entry of sceneImageUrls the saved icon is, for example 2 when it
            // matches the third URL. The value is -1 when the URL is not in the list, and
            // buildSceneInfo later clamps that to 0.
            viewModel.lastRequestType = viewModel.sceneImageUrls.indexOf(quecSceneModel.getSceneInfo().getIcon());
            viewModel.metaDataLiveData.postValue(quecSceneModel.getSceneInfo().getMetaDataList());
        }
    }

    /**
     * A fresh dialog is built on every call and stored in the shared cancelDialog field. The
     * message differs between editing an existing scene and creating a new one. Confirming
     * finishes the activity without saving.
     */
    private void showCancelEditDialog() {
        cancelDialog = new CommonDialog(context, R.style.quec_basic_ui_MyDialog);
        String cancelMessage;
        if (viewModel.idLoaded) {
            cancelMessage = getString(R.string.quec_scene_cancel_edit_save_message);
        } else {
            cancelMessage = getString(R.string.quec_scene_cancel_edit_make_message);
        }
        cancelDialog.setMessageStyle(cancelMessage, 14, context.getResources().getColor(R.color.W2), true);
        cancelDialog.setTitleText(getString(R.string.quec_scene_cancel_edit));

        int useColor = R.color.M4;
        cancelDialog.setYesButtonWithColor(getString(R.string.quec_exit), context.getResources().getColor(useColor), () -> closeScene());
        cancelDialog.setNoButton(null, () -> dismissExitDialog());
        cancelDialog.show();
    }

    private void closeScene() {
        finish();
    }

    private void dismissExitDialog() {
        cancelDialog.dismiss();
    }

    /**
     * A single-button alert used when ActionTextUtils.isDeviceAttrValid rejects the rows. The
     * second button is hidden after show(), leaving only the dismiss button.
     */
    private void showDeviceAttrDialog() {
        attrDialog = new CommonDialog(context, R.style.quec_basic_ui_MyDialog);
        attrDialog.setMessageStyle(getString(R.string.quec_scene_device_attr_message), 14, context.getResources().getColor(R.color.W2), false);
        attrDialog.setTitleText(getString(R.string.quec_scene_device_attr_alert));

        attrDialog.setYesButton(getString(R.string.quec_scene_device_attr_alert_cancel), () -> dismissDeviceAttrDialog());
        attrDialog.show();
        attrDialog.setNoVisibility(View.GONE);
    }

    private void dismissDeviceAttrDialog() {
        attrDialog.dismiss();
    }

    /**
     * The type argument is the row position. On confirm, the chosen actions are written into that
     * adapter row and only that item is redrawn.
     */
    private void showSetActionDialog(QuecMetaDataModel model, int type) {
        setActionDialog = new SetActionDialog(context, model, type);
        setActionDialog.setOnConfirmListener(new SetActionDialog.ActionsConfirmListener() {
            @Override
            public void onConfirm(int position1, List<QuecSceneActionModel> actionList) {
                deviceAdapter.getData().get(position1).setActionList(actionList);
                deviceAdapter.notifyItemChanged(position1);
                setActionDialog.dismiss();
            }
        });
    }

    /**
     * currentIndex holds the tentative choice while the sheet is open, and only confirm commits it
     * to lastRequestType and loads the new image. The two lines after show() preselect the
     * committed icon. If lastRequestType is -1, nothing is preselected, and confirming without a
     * tap keeps the icon unchanged.
     */
    private void showIconPicker() {
        iconDialog = new BottomListDialog(this);
        iconDialog.setItems(viewModel.sceneImageUrls);
        iconDialog.setOnItemClickListener(new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewModel.currentIndex = position;
                iconDialog.setSelectedIndex(position);
            }
        });
        iconDialog.setOnConfirmListener(new BottomListDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                int selectedPosition = viewModel.currentIndex;
                if (selectedPosition >= 0) {
                    viewModel.lastRequestType = selectedPosition;
                    String imageUrl = viewModel.sceneImageUrls.get(selectedPosition);
                    ImageLoader.loadImage(context, binding.sceneHeadImage, imageUrl, R.mipmap.quec_scene_home);
                }

                // The sheet closes on every confirm, including one with no valid selection.
                iconDialog.cancel();
            }
        });
        iconDialog.show();
        viewModel.currentIndex = viewModel.lastRequestType;
        iconDialog.setSelectedIndex(viewModel.lastRequestType);
    }

    private void markDeviceNoTsl(Integer index) {
        // Negative indices are ignored. Any other index must fall inside the adapter data, and
        // that row is flagged as lacking TSL data and redrawn.
        if (index < 0)
            return;
        QuecMetaDataModel model = deviceAdapter.getData().get(index);
        model.setNoTSLData(true);
        deviceAdapter.setData(index, model);
        deviceAdapter.notifyItemChanged(index);
    }

    /**
     * Reuses the cancelDialog field so that onDeleteResult can close this confirmation when the
     * result arrives.
     */
    private void showDeleteDialog() {
        cancelDialog = new CommonDialog(context, R.style.quec_basic_ui_MyDialog);
        cancelDialog.setMessageStyle(getString(R.string.quec_scene_cancel_edit_message), 14, context.getResources().getColor(R.color.W2), true);
        cancelDialog.setTitleText(getString(R.string.quec_scene_cancel_delete));

        int useColor = R.color.M4;
        cancelDialog.setYesButtonWithColor(getString(R.string.quec_group_delete), context.getResources().getColor(useColor), () -> confirmDeleteScene());
        cancelDialog.setNoButton(null, () -> dismissDeleteDialog());
        cancelDialog.show();
    }

    private void confirmDeleteScene() {
        cancelDialog.dismiss();
        // Closes the confirmation, then passes the loaded scene id to viewModel.enableScene.
        viewModel.enableScene(viewModel.sceneId);
    }

    private void dismissDeleteDialog() {
        cancelDialog.dismiss();
    }

    private void showWarnDialog(String title, String content, String btnStr, View.OnClickListener confirmListener) {
        // Built only the first time, so later calls keep the first title, content and listener.
        // The isShowing check keeps repeated results from opening it twice.
        if (warnDialog == null) {
            warnDialog = new WarnDialog(this).setTitle(title).setContent(content).setSureText(btnStr).setOnClickListener(confirmListener);
        }
        if (!warnDialog.isShowing())
            warnDialog.showPopupWindow();
    }

    private void showNamePopup(String name) {
        String placeholder = getString(R.string.quec_scene_name_edit_placehold);
        namePopup = new EditTextPopup(context);
        // Limits input to 15 characters and pre-fills the current name.
        namePopup.setTitle(getString(R.string.quec_scene_name_pop_title)).setText(name).setHint(placeholder).setMaxLength(15);
        namePopup.setEditTextListener(new EditTextPopup.EditTextListener() {
            @Override
            public void onConfirm(String text) {
                // The popup closes before validation. An empty entry shows the placeholder toast,
                // and text that fails NameValidator.isAlphanumericChinese shows the nickname tip.
                // In both cases the old name stays.
                namePopup.dismiss();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToastText(getString(R.string.quec_scene_name_edit_placehold));
                } else if (!NameValidator.isAlphanumericChinese(text)) {
                    ToastUtils.showToastText(getString(R.string.quec_scene_nickname_tip));
                } else {
                    binding.setNameText.setText(text);
                }
            }
        });
        if (!namePopup.isShowing())
            namePopup.showPopupWindow();
    }

    private void onSaveClicked(View v) {
        // RepeatActionGuard is keyed by the save button's view id, so a quick second tap is
        // dropped.
        if (RepeatActionGuard.isRepeatClick(binding.saveText.getId()))
            return;
        if (TextUtils.isEmpty(binding.setNameText.getText())) {
            ToastUtils.showToast(R.string.quec_scene_name_edit_placehold);
            return;
        }

        // Rows rejected by ActionTextUtils.isDeviceAttrValid open the attribute alert instead of
        // sending anything.
        if (ActionTextUtils.isDeviceAttrValid(deviceAdapter.getData())) {
            if (viewModel.idLoaded) {
                viewModel.createScene(buildSceneInfo());
            } else {
                viewModel.updateScene(buildSceneInfo());
            }
        } else {
            showDeviceAttrDialog();
        }
    }

    private void onDeleteResult(Boolean isSuccess) {
        // Any showing confirmation is cancelled whatever the outcome. isSuccess is unboxed, so the
        // LiveData must not post null.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.cancel();
        }
        if (isSuccess) {
            boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
            ToastUtils2.showSuccess(R.string.quec_device_succeed_delete, isDarkMode);
            QuecSceneRefreshEvent refreshEvent = new QuecSceneRefreshEvent();
            // Posts the scene refresh event before finishing so that listening screens reload.
            EventBus.getDefault().post(refreshEvent);
            finish();
        }
    }

    private void onSaveAsNewClicked(View v) {
        // Applies the same repeat-tap, empty-name and attribute checks as save, keyed by the test
        // button's id, then hands the assembled scene to executeScene.
        if (RepeatActionGuard.isRepeatClick(binding.testText.getId()))
            return;
        if (TextUtils.isEmpty(binding.setNameText.getText())) {
            ToastUtils.showToast(R.string.quec_scene_name_edit_placehold);
            return;
        }
        if (ActionTextUtils.isDeviceAttrValid(deviceAdapter.getData())) {
            viewModel.executeScene(buildSceneInfo());
        } else {
            showDeviceAttrDialog();
        }
    }

    private QuecSceneInfoModel buildSceneInfo() {
        // The scene id is set only when non-empty, so a new scene goes out without one.
        // viewModel.sceneId must be non-null.
        QuecSceneInfoModel sceneInfo = new QuecSceneInfoModel();
        if (!viewModel.sceneId.isEmpty()) {
            sceneInfo.setSceneId(viewModel.sceneId);
        }
        // lastRequestType is clamped so that -1 (no icon chosen, or an icon not in the list) picks
        // the first URL. sceneImageUrls must not be empty.
        sceneInfo.setIcon(viewModel.sceneImageUrls.get(Math.max(viewModel.lastRequestType, 0)));
        // The adapter's own list is passed, so the rows carry whatever action lists the action
        // dialog wrote into them.
        sceneInfo.setMetaDataList(deviceAdapter.getData());
        sceneInfo.setName(binding.setNameText.getText().toString());
        return sceneInfo;
    }

    private void onSaveResult(Integer code) {
        // Null is ignored. Code 3 shows the edit or add success toast, posts both refresh events
        // and closes the screen. Codes 4, 5 and 6 show the execute success, partial-success and
        // failure toasts and keep the screen open. Any other value does nothing.
        if (code == null)
            return;
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());

        if (code == 3) {
            if (viewModel.idLoaded) {
                ToastUtils2.showSuccess(R.string.quec_scene_editing_success, isDarkMode);
            } else {
                ToastUtils2.showSuccess(R.string.quec_scene_add_success, isDarkMode);
            }

            QuecSceneRefreshEvent refreshEvent = new QuecSceneRefreshEvent();
            EventBus.getDefault().post(refreshEvent);
            SceneCommonRefreshEvent commonEvent = new SceneCommonRefreshEvent();
            EventBus.getDefault().post(commonEvent);
            finish();
        } else if (code == 4) {
            ToastUtils2.showSuccess(R.string.quec_scene_execute_success, isDarkMode);
        } else if (code == 5) {
            ToastUtils2.showWarn(R.string.quec_scene_execute_part_success, isDarkMode);
        } else if (code == 6) {
            ToastUtils2.showOther(R.string.quec_scene_execute_fail, isDarkMode);
        }
    }

    private void finishWithRefresh(QuecSceneRefreshEvent refreshEvent) {
        // Waits 1000 ms, then posts the common-list refresh only when the scene is marked common,
        // followed by the given event, and finishes. Boolean.TRUE.equals treats a null flag as not
        // common.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Boolean.TRUE.equals(viewModel.isCommonLiveData.getValue())) {
                    SceneCommonRefreshEvent commonEvent = new SceneCommonRefreshEvent();
                    EventBus.getDefault().post(commonEvent);
                }
                EventBus.getDefault().post(refreshEvent);
                finish();
            }
        }, 1000);
    }

    private void applyEditState(Integer sceneType) {
        // Only type 3 acts. It locks the name and icon rows, hides the test/save bar, the add row
        // and the delete button, disables swipe delete and hides the row arrows. Any other value
        // leaves the screen as it is, so a later change away from 3 does not undo the lock.
        if (sceneType == null)
            return;
        if (sceneType == 3) {
            binding.sceneNameLayout.setClickable(false);
            binding.sceneHeadLayout.setClickable(false);
            binding.testAndSaveLayout.setVisibility(View.GONE);
            binding.addLayout.setVisibility(View.GONE);
            binding.deleteText.setVisibility(View.GONE);
            binding.toolbar.setTitle(getString(R.string.quec_scene_edit_title));
            binding.swipeRecyclerView.setSwipeItemMenuEnabled(false);
            deviceAdapter.setHideArrow(true);
        }
    }

    private void updateSwitchBackground(Boolean isCommon) {
        // Null is ignored, true shows the on-switch background and false shows the off-switch
        // background.
        if (isCommon == null)
            return;
        if (isCommon) {
            binding.addToCommonImage.setBackgroundResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_on);
        } else {
            binding.addToCommonImage.setBackgroundResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_off);
        }
    }

    private void onFamilyPermissionChanged(Integer code) {
        // code is unboxed, so the LiveData must not post null. A non-zero code shows the
        // family-permission warning. Zero closes a showing warning and drops the instance, so the
        // next warning is built fresh.
        if (code != 0) {
            showWarnDialog("", getString(R.string.quec_auto_family_delete_error), getString(R.string.quec_good), v -> onWarnConfirmClicked(v));
        } else {
            if (warnDialog != null && warnDialog.isShowing()) {
                try {
                    warnDialog.dismiss();
                } catch (Exception e) {
                }
                warnDialog = null;
            }
        }
    }

    /**
     * Closes the warning, then posts FamilyNoPermissionEvent for other subscribers to handle.
     */
    private void onWarnConfirmClicked(View v) {
        warnDialog.dismiss();
        EventBus.getDefault().post(new FamilyNoPermissionEvent());
    }
}
