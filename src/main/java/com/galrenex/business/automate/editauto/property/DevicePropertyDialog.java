/*
 * Bottom dialog that lists every property of one device and collects the values the user sets for
 * them. A map from property code to TSL model is seeded from the already-set properties and shared
 * with the row adapter. Tapping a row opens a picker popup chosen by data type, and the dialog
 * registers itself as that popup's save and cancel listener. A saved value replaces or removes the
 * map entry and refreshes that row, and the owner reads the outcome through getSelectedModels.
 */
package com.galrenex.business.automate.editauto.property;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutomateDevicePropertyDialogBinding;
import com.galrenex.business.automate.editauto.widget.AutoBottomPopup;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;

import app.device.param.Device;
import app.device.param.DeviceProParam;
import app.group.listener.CancelCallback;
import app.group.listener.DialogCallback;
import app.group.listener.ProductSelectListener;
import app.log.Logger2;

import listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DevicePropertyDialog extends AutoBottomPopup<List<QuecAutoProductTSLModel>> implements CancelCallback, ProductSelectListener {

    /**
     * Notified when the cancel or confirm button is tapped.
     */
    private final DialogCallback<DevicePropertyDialog> listener;
    private DevicePropertyAdapter adapter;
    private Device config;
    private List<ModelBasic<?>> basicModels;

    /**
     * One entry per property code, shared with the row adapter; a second model with the same code
     * replaces the first.
     */
    private Map<String, QuecAutoProductTSLModel> selectedModels;
    private List<QuecAutoProductTSLModel> modelList;
    private QuecAutomateDevicePropertyDialogBinding binding;
    /**
     * Taken from the param's compare flag and passed to each popup, where true makes saved models
     * carry "==".
     */
    private boolean editable;

    public DevicePropertyDialog(Context context, DeviceProParam po, DialogCallback<DevicePropertyDialog> listener) {
        super(context, listener);
        this.config = po.getDevice();
        basicModels = po.getModels();
        modelList = po.getSetProperties();
        editable = po.getCompare();

        this.selectedModels = new HashMap<>();
        this.listener = listener;
        setContentView(R.layout.quec_automate_device_property_dialog);
    }


    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecAutomateDevicePropertyDialogBinding.bind(view);

        // The header and the adapter are set up before the listeners; initAdapter also fills
        // selectedModels from modelList.
        bindHeader();
        initAdapter();
        bindListeners();
    }

    private void initAdapter() {
        // If modelList holds two models with the same code, the later one is kept.
        for (QuecAutoProductTSLModel model : modelList) {
            selectedModels.put(model.getCode(), model);
        }
        adapter = new DevicePropertyAdapter(basicModels, selectedModels);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                showPropertyPopup(quickAdapter, view, position));
    }

    private void showPropertyPopup(BaseQuickAdapter quickAdapter, View view, int position) {
        DevicePropertyBasePopup popupWindow = createPopup(getContext(), (ModelBasic) quickAdapter.getItem(position));
        // Null when the data type is not recognised, so tapping such a row opens nothing.
        if (popupWindow != null) {
            popupWindow.setPopupGravity(Gravity.BOTTOM)
                    .setOutSideDismiss(true)
                    .setBackPressEnable(true)
                    .setShowAnimation(AnimationHelper.asAnimation()
                            .withTranslation(TranslationConfig.FROM_BOTTOM)
                            .toShow())
                    .setDismissAnimation(AnimationHelper.asAnimation()
                            .withTranslation(TranslationConfig.TO_BOTTOM)
                            .toShow());
            popupWindow.setBackground(R.color.quec_auto_background);
            popupWindow.setPriority(BasePopupWindow.Priority.HIGH);
            // Registering this dialog routes the popup's submit and clear into onProductSelected
            // below.
            popupWindow.setSaveListener(this);
            popupWindow.setCancelListener(this);
            popupWindow.showPopupWindow();
        }
    }

    private DevicePropertyBasePopup createPopup(Activity activity, ModelBasic item) {
        String dataType = item.getDataType();
        DevicePropertyBasePopup popup;
        // Matching is exact and case-sensitive: BOOL and ENUM share the list picker, and INT,
        // FLOAT and DOUBLE share the number picker.
        switch (dataType) {
            case "BOOL":
            case "ENUM":
                // The saved model for this code, possibly null, lets the popup preselect the
                // current value.
                popup = new DevicePropertyBoolEnumPop(activity, editable ,item, selectedModels.get(item.getCode()));
                break;
            case "INT":
            case "FLOAT":
            case "DOUBLE":
                popup = new DevicePropertyNumberPop(activity, editable, item, selectedModels.get(item.getCode()));
                break;
            default:
                Logger2.error("not match dataType = " + item);
                popup = null;
                break;
        }
        return popup;
    }

    private void bindHeader() {
        Device device = this.config;
        if (device != null) {
            binding.tvName.setText(device.getName());
            int quec_device_icon = com.galrenex.ui.config.R.mipmap.quec_device_icon;
            // The default device icon is handed to the loader together with the device logo.
            ImageLoader.loadImage(getContext(), binding.headImage, device.getLogo(), quec_device_icon);
        }
    }

    private void bindListeners() {
        binding.tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    listener.onDialogShown(DevicePropertyDialog.this);
                }
            }
        });
        binding.tvSure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                listener.onDialogDismissed(DevicePropertyDialog.this);
            }
        });
    }

    /**
     * Cancelling a popup leaves the current selection unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onProductSelected(ModelBasic basic, QuecAutoProductTSLModel
            model) {
        // A null model comes from a popup's clear action; removing the key makes the row show its
        // "not set" text again.
        if (model == null) {
            selectedModels.remove(basic.getCode());
        } else {
            selectedModels.put(basic.getCode(), model);
        }
        // Rebinds only the row for this property, which rereads the map.
        adapter.notifyItemChanged(adapter.getItemPosition(basic));
    }

    /**
     * Copies into a new list, so changes to the result do not touch the map; the order follows the
     * HashMap's iteration, not the row order.
     */
    public List<QuecAutoProductTSLModel> getSelectedModels() {
        List<QuecAutoProductTSLModel> result = new ArrayList<>();
        result.addAll(selectedModels.values());
        return result;
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        // The dialog itself fades out, while its property popups slide to the bottom.
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }
}
