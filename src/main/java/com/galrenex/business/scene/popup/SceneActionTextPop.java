/*
 * A popup for entering a text action value. onViewCreated binds the layout, focuses the edit field
 * and enables keyboard auto-show and alignment to the root, then calls initViews. initViews
 * colours the controls for dark or light mode, caps input length from the first spec read as
 * TextSpecs, prefills any saved value and wires the buttons. Confirm passes non-empty text to the
 * save listener with an empty sub name and unit. The close text notifies the cancel listener,
 * while the cancel text only hides the keyboard and dismisses.
 */
package com.galrenex.business.scene.popup;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.galrenex.app.device.bean.TextSpecs;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.databinding.QuecScenePopImputTextBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

public class SceneActionTextPop extends SceneActionBasePopup {
    private final SceneActionModel actionModel;
    private QuecScenePopImputTextBinding binding;

    public SceneActionTextPop(Context context, SceneActionModel actionModel) {
        super(context);
        this.actionModel = actionModel;
        setContentView(R.layout.quec_scene_pop_imput_text);
    }

    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        hideKeyboard();
        dismiss();
    }

    private void onConfirmClick(View view) {
        String value = binding.editContent.getText().toString();
        // Empty text keeps the popup open and saves nothing.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (saveListener != null) {
            saveListener.onSave(value, "", "");
        }
        // The keyboard is hidden before dismissing so that it does not stay up after the popup is
        // gone.
        hideKeyboard();
        dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editContent.getWindowToken(), 0);
    }

    private void onCloseClick(View view) {
        hideKeyboard();
        dismiss();
    }

    private void initViews() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0));
            binding.editContent.setBackground(getContext().getResources().getDrawable(R.drawable.quec_scene_shape_action_input_bg_dark));
        } else {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
            binding.editContent.setBackground(getContext().getResources().getDrawable(R.drawable.quec_scene_shape_action_input_bg));
        }
        // The cancel listener is set before the null check, so the popup can be closed even
        // without a model.
        binding.submitCancel.cancelText.setOnClickListener(this::onCloseClick);
        if (actionModel == null) {
            return;
        }
        binding.titleText.setText(actionModel.getModelBasic().getName());
        // A spec that is not TextSpecs, or a missing or non-numeric length, throws here. The
        // exception is caught and printed, and the field is left without a length filter.
        try {
            TextSpecs textSpecs = (TextSpecs) actionModel.getModelBasic().getSpecs().get(0);
            int limit = Integer.parseInt(textSpecs.getLength());
            binding.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (actionModel.getQuecSceneActionModel() != null && actionModel.getQuecSceneActionModel().getValue() != null) {
            binding.editContent.setText(actionModel.getQuecSceneActionModel().getValue().toString());
            // Places the cursor at the end of the prefilled text.
            binding.editContent.setSelection(actionModel.getQuecSceneActionModel().getValue().toString().length());
        }
        binding.submitCancel.submitText.setOnClickListener(this::onConfirmClick);
        binding.closeText.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecScenePopImputTextBinding.bind(contentView);
        // Focus is requested before auto-show is enabled, so the keyboard opens for the edit
        // field.
        binding.editContent.requestFocus();
        setAutoShowKeyboard(true);
        setKeyboardAdaptive(true);
        setKeyboardAdaptionMode(FLAG_KEYBOARD_ALIGN_TO_ROOT);
        initViews();
    }
}
