/*
 * Shows a bottom popup that edits an array-typed scene action as a list of text fields, one row
 * per element, and passes the typed values to the save listener inherited from the base popup.
 * onViewCreated binds the layout and then runs initViews. initViews builds the rows from the
 * model's saved value, or from the array spec's size if there is none, and wires the buttons. On
 * confirm, collectValues reads each row's EditText and converts its text by the spec's data type.
 * A row with no text becomes an entry with a null value.
 */
package com.galrenex.business.scene.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.SceneActionArrayAdapter;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.databinding.QuecScenePopArrayBinding;
import com.galrenex.business.scene.utils.SpacesItemDecoration;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.galrenex.basic.common.utils.DensityUtils;

public class SceneActionArrayPop extends SceneActionBasePopup {
    private final SceneActionModel actionModel;
    private QuecScenePopArrayBinding binding;
    private SceneActionArrayAdapter adapter;

    public SceneActionArrayPop(Context context, SceneActionModel actionModel) {
        super(context);
        this.actionModel = actionModel;
        setContentView(R.layout.quec_scene_pop_array);
    }

    /**
     * Any text the numeric parse rejects raises NumberFormatException, and the method returns
     * before hiding the keyboard or dismissing, so the popup stays open. For example, "1.5" in an
     * INT array fails Integer.parseInt, and "abc" in a FLOAT array fails the BigDecimal
     * constructor.
     */
    private void onConfirmClick(ArraySpecs arraySpec, View v) {
        List<QuecSceneActionModel> values;
        try {
            values = collectValues(adapter, arraySpec.getDataType());
        } catch (NumberFormatException e) {
            return;
        }
        adapter.hideKeyboard();
        // collectValues adds exactly one entry per adapter row, so the list is empty only when the
        // adapter has no rows; the popup then stays open.
        if (values.isEmpty()) return;

        // Example: three rows with only the second filled give [null, 5, null], and the whole list
        // is saved with its nulls in place. Three blank rows have no value, so this counts as a
        // cancel.
        if (hasAnyValue(values)) {
            if (saveListener != null) {
                saveListener.onSave(values, "ARRAY", "");
            }
        } else {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }

        }
        dismiss();
    }

    /**
     * Bound to the close text. It notifies the cancel listener, unlike onDismissClick on the
     * cancel text, which only hides the keyboard and dismisses.
     */
    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        adapter.hideKeyboard();
        dismiss();
    }

    /**
     * Returns true at the first element whose value is non-null.
     */
    private boolean hasAnyValue(List<QuecSceneActionModel> values) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getValue() != null) {
                return true;
            }
        }

        return false;
    }

    private void initViews() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0));
        } else {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
        }
        binding.closeText.setOnClickListener(this::onCancelClick);
        if (actionModel == null) {
            return;
        }
        binding.titleText.setText(actionModel.getModelBasic().getName());
        // Unchecked cast: the specs are taken as ArraySpecs, and only the first one is used, for
        // element type and size.
        List<ArraySpecs> specs = (List<ArraySpecs>) actionModel.getModelBasic().getSpecs();

        ArraySpecs arraySpec = specs.get(0);
        List<QuecSceneActionModel> datas = new ArrayList<>();

        // The size arrives as text. It shapes the list only when there is no saved value; then
        // that many blank rows of the spec's data type are created.
        int size = Integer.parseInt(arraySpec.getSize());
        // With a saved value, the saved list is reused as it is, so the row count follows that
        // list and not the spec size.
        if (actionModel.getQuecSceneActionModel() != null) {
            //说明有原始数据 直接数据填充
            datas.addAll((List<QuecSceneActionModel>) actionModel.getQuecSceneActionModel().getValue());
        } else {
            //初始化数据
            for (int j = 0; j < size; j++) {
                QuecSceneActionModel arrayBean = new QuecSceneActionModel();
                arrayBean.setDataType(arraySpec.getDataType());
                datas.add(arrayBean);
            }
        }


        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPxRounded(getContext(), 8)));

        adapter = new SceneActionArrayAdapter(datas, arraySpec);

        binding.recycler.setAdapter(adapter);
        binding.submitCancel.submitText.setOnClickListener(v -> {
            onConfirmClick(arraySpec, v);
        });
        // The cancel text dismisses without notifying the cancel listener.
        binding.submitCancel.cancelText.setOnClickListener(this::onDismissClick);
    }


    /**
     * Looks up each row's EditText by position; a row whose view is not found is treated like an
     * empty one. INT text goes through Integer.parseInt ("12" → 12). FLOAT and DOUBLE go through
     * BigDecimal, so "1e2" → 100.0. Any other type keeps the raw string.
     */
    private List<QuecSceneActionModel> collectValues(SceneActionArrayAdapter adapter, String dataType) {
        List<QuecSceneActionModel> values = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            EditText editText = (EditText) adapter.getViewByPosition(i, R.id.editContent);
            if (editText != null && !TextUtils.isEmpty(editText.getText())) {
                String text = editText.getText().toString();
                QuecSceneActionModel quecSceneActionModel = new QuecSceneActionModel();
                if ("INT".equals(dataType)) {
                    quecSceneActionModel.setValue(Integer.parseInt(text));
                } else if ("FLOAT".equals(dataType)) {
                    quecSceneActionModel.setValue(new BigDecimal(text).floatValue());
                } else if ("DOUBLE".equals(dataType)) {
                    quecSceneActionModel.setValue(new BigDecimal(text).doubleValue());
                } else {
                    quecSceneActionModel.setValue(text);
                }
                quecSceneActionModel.setDataType(dataType);
                values.add(quecSceneActionModel);
            } else {
                QuecSceneActionModel arrayBean = new QuecSceneActionModel();
                arrayBean.setDataType(dataType);
                arrayBean.setValue(null);
                values.add(arrayBean);
            }
        }
        return values;
    }

    private void onDismissClick(View v) {
        adapter.hideKeyboard();
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // The binding must be set before initViews, which reads it on its first line.
        binding = QuecScenePopArrayBinding.bind(view);
        initViews();
    }
}
