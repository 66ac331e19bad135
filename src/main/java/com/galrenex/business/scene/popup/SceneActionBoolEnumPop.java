/*
 * Shows a bottom popup that lists the options of a bool or enum scene action and passes the chosen
 * one to the save listener. initViews loads the option specs and preselects the option whose name
 * matches the saved sub-name. A row tap moves the selection. Confirm converts the selected spec's
 * value according to the first spec's data type and sends it along with the selected spec's name.
 */
package com.galrenex.business.scene.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.SceneActionBoolEnumAdapter;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.databinding.QuecScenePopBoolBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.List;

public class SceneActionBoolEnumPop extends SceneActionBasePopup {
    private final SceneActionModel actionModel;
    private QuecScenePopBoolBinding binding;

    /**
     * Set in initViews; findSelectedIndex and onConfirmClick both read it, so they rely on it
     * being set first.
     */
    List<BooleanSpecs> specs;
    public SceneActionBoolEnumPop(Context context, SceneActionModel actionModel) {
        super(context);
        this.actionModel = actionModel;
        setContentView(R.layout.quec_scene_pop_bool);
    }

    /**
     * Takes the adapter as a parameter because the method is static. notifyDataSetChanged redraws
     * every row, so the old highlight clears along with the new one appearing.
     */
    private static void onItemClick(SceneActionBoolEnumAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void initViews() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0));
        } else {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
        }

        // The cancel text only dismisses, while the close text (bound to onCancelClick) also
        // notifies the cancel listener.
        binding.submitCancel.cancelText.setOnClickListener(this::onCloseClick);
        if (actionModel == null) {
            return;
        }
        binding.titleText.setText(actionModel.getModelBasic().getName());
        specs = (List<BooleanSpecs>) actionModel.getModelBasic().getSpecs();

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        SceneActionBoolEnumAdapter adapter = new SceneActionBoolEnumAdapter(specs);
        // Has to run after specs is assigned above, since findSelectedIndex iterates it.
        adapter.setSelectedPosition(findSelectedIndex());

        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onItemClick(adapter, baseQuickAdapter, view, position);
        });
        binding.submitCancel.submitText.setOnClickListener(v -> onConfirmClick(adapter, v));

        binding.closeText.setOnClickListener(this::onCancelClick);
    }


    /**
     * Matches a spec name against the saved sub-name. With specs [off, on] and saved sub-name
     * "on", it returns 1. With no saved action or no match, it falls back to 0, the first option.
     */
    private int findSelectedIndex() {
        if (actionModel.getQuecSceneActionModel() != null) {
            for (int i = 0; i < specs.size(); i++) {
                if (specs.get(i).getName().equals(actionModel.getQuecSceneActionModel().getSubName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void onConfirmClick(SceneActionBoolEnumAdapter adapter, View v) {
        String name = specs.get(adapter.getSelectedPosition()).getName();
        if (saveListener != null) {
            // The first spec's data type decides the conversion for every option. For BOOL, only
            // the value "true" gives true; "false" or any other text gives false.
            if ("BOOL".equals(specs.get(0).getDataType())) {
                if ("true".equals(specs.get(adapter.getSelectedPosition()).getValue())) {
                    saveListener.onSave(true, name, "");
                } else {
                    saveListener.onSave(false, name, "");
                }
            } else if ("ENUM".equals(specs.get(0).getDataType())) {
                // For ENUM the value text is parsed as an int, so "2" → 2.
                saveListener.onSave(Integer.parseInt(specs.get(adapter.getSelectedPosition()).getValue()), name, "");
            } else {
                saveListener.onSave(specs.get(adapter.getSelectedPosition()).getValue(), name, "");
            }
        }
        // Dismisses even when no save listener is set.
        dismiss();
    }

    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();

    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecScenePopBoolBinding.bind(view);
        initViews();
    }
}
