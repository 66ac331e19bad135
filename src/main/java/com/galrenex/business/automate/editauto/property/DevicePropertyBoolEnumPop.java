/*
 * Bottom popup for picking one value of a boolean or enum property. When its view is created it
 * binds the layout, lists the property's specs, highlights the spec whose value matches the
 * previously saved model (or the first spec), and wires the buttons. Tapping a row only moves the
 * highlight; submit builds a new TSL model from the highlighted spec and hands it to the save
 * listener, cancel notifies the cancel listener, and clear reports a null model. Every button then
 * dismisses the popup.
 */
package com.galrenex.business.automate.editauto.property;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutomatePopBoolBinding;
import com.galrenex.business.automate.utils.TslModelUtils;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;

import java.util.List;

public class DevicePropertyBoolEnumPop extends DevicePropertyBasePopup {

    /**
     * When true, built models carry "==" as their operator; otherwise the operator is null.
     */
    private final boolean useEqualOperator;
    private final ModelBasic modelBasic;
    List<BooleanSpecs> specsList;
    private QuecAutomatePopBoolBinding binding;
    /**
     * Starts as the caller's saved model and may be null; buildSelectedModel overwrites it each
     * time it runs.
     */
    private QuecAutoProductTSLModel selectedModel;

    public DevicePropertyBoolEnumPop(Activity activity, boolean useEqualOperator,
                                     ModelBasic modelBasic,
                                     QuecAutoProductTSLModel selectedModel) {
        super(activity);
        this.useEqualOperator = useEqualOperator;
        this.modelBasic = modelBasic;
        this.selectedModel = selectedModel;
        // The constructor arguments are stored before this call, since onViewCreated reads them
        // once the popup's view is set up.
        setContentView(R.layout.quec_automate_pop_bool);
    }


    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecAutomatePopBoolBinding.bind(view);
        setupViews();
    }

    private void setupViews() {
        // The submit text colour follows the app's dark-mode setting.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.submitCancel.tvSubmit.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0));
        } else {
            binding.submitCancel.tvSubmit.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
        }
        // Wired before the null check so cancel still closes the popup when there is no property;
        // the listener set further down replaces it.
        binding.submitCancel.tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
        // Without a property there is nothing to list, so the rest of the wiring is skipped.
        if (modelBasic == null) {
            return;
        }
        binding.titleText.setText(modelBasic.getName());

        specsList = modelBasic.getSpecs();
        // With no saved model, the first spec seeds one, so findSelectedIndex then finds index 0.
        if(selectedModel == null){
            selectedModel = buildSelectedModel(specsList.get(0));
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        DevicePropertyBoolEnumAdapter adapter = new DevicePropertyBoolEnumAdapter(specsList);
        // For example, a saved value "1" among specs valued "0" and "1" highlights index 1.
        adapter.setSelectedPosition(findSelectedIndex());
        binding.recycler.setAdapter(adapter);
        // Hands on the typed adapter captured here rather than the callback's raw one.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemSelected(adapter, adapter1, view, position));
        binding.submitCancel.tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reads the adapter's index when submit is tapped, so the last row tapped wins.
                BooleanSpecs specs = specsList.get(adapter.getSelectedPosition());
                if (saveListener != null) {
                    saveListener.onProductSelected(modelBasic, buildSelectedModel(specs));
                }
                dismiss();
            }
        });

        binding.submitCancel.tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        // Reports a null model, which the dialog treats as removing the setting.
        binding.clearText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (cancelListener != null) {
                    saveListener.onProductSelected(modelBasic, null);
                }
                dismiss();
            }
        });
    }

    private static void onItemSelected(DevicePropertyBoolEnumAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        adapter.setSelectedPosition(position);
        // Redraws the whole list so the old row loses its highlight and the new row gains it.
        adapter.notifyDataSetChanged();
    }

    private QuecAutoProductTSLModel buildSelectedModel(BooleanSpecs specs) {
        // The raw spec value becomes the model's value, while formatBooleanSpec supplies its
        // display text.
        selectedModel = new QuecAutoProductTSLModel(modelBasic.getId(), modelBasic.getCode(), modelBasic.getName(),
                useEqualOperator ? "==" : null, null, modelBasic.getDataType(), specs.getValue(),
                TslModelUtils.formatBooleanSpec(modelBasic, specs), modelBasic.getSubType());
        return selectedModel;
    }

    /**
     * Linear scan by value equality; falls back to 0 when there is no saved model or no spec
     * matches, which matches the adapter's default.
     */
    private int findSelectedIndex() {
        if (selectedModel != null) {
            for (int i = 0; i < specsList.size(); i++) {
                BooleanSpecs specs = specsList.get(i);
                if (specs.getValue().equals(selectedModel.getValue())) {
                    return i;
                }
            }
        }
        return 0;
    }
}
