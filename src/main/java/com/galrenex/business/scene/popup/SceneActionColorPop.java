/*
 * Shows a bottom popup with a color picker for a color scene action and passes the picked color,
 * as an ARGB int, to the save listener. initViews attaches a custom bubble flag set to
 * FlagMode.ALWAYS and restores any saved color. It also routes each picker change to
 * onColorChanged, which stores the envelope in selectedColor. onConfirmClick then reads that
 * field.
 */
package com.galrenex.business.scene.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.databinding.QuecSceneItemColorActionBinding;
import com.galrenex.business.scene.view.QuecBubbleFlag;
import com.skydoves.colorpickerview.flag.FlagView;

import java.util.Arrays;

import app.log.Logger2;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagMode;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class SceneActionColorPop extends SceneActionBasePopup {
    private final SceneActionModel actionModel;
    private QuecSceneItemColorActionBinding binding;
    /**
     * Assigned only in onColorChanged; onConfirmClick takes its int color.
     */
    private ColorEnvelope selectedColor;

    public SceneActionColorPop(Context context, SceneActionModel actionModel) {
        super(context);
        this.actionModel = actionModel;
        setContentView(R.layout.quec_scene_item_color_action);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void initViews() {
        // The cancel text only dismisses, while the close text also notifies the cancel listener.
        binding.submitCancel.cancelText.setOnClickListener(this::onCloseClick);
        if (actionModel == null) {
            return;
        }
        binding.titleText.setText(actionModel.getModelBasic().getName());

        // 创建自定义的 FlagView
        FlagView customFlag = new QuecBubbleFlag(getContext());

        customFlag.setFlagMode(FlagMode.ALWAYS);
        // 将自定义 FlagView 设置到颜色面板
        binding.colorPanel.setFlagView(customFlag);

        // A saved color is restored only when the saved value's text form is non-empty.
        if (actionModel.getQuecSceneActionModel() != null && !actionModel.getQuecSceneActionModel().getValue().toString().equals("")) {

            // Deferred with post so the color is set on a later pass of the UI thread, not during
            // view setup.
            binding.colorPanel.post(new Runnable() {
                @Override
                public void run() {
                    // The saved value is parsed through its string form; for example, -65536
                    // (0xFFFF0000, opaque red) becomes the picker's current color.
                    binding.colorPanel.setCurrentColor(Integer.parseInt(actionModel.getQuecSceneActionModel().getValue() + ""));
                }
            });
        }


        binding.colorPanel.setColorListener((ColorEnvelopeListener) (colorValue, fromUser) -> {

            onColorChanged(colorValue, fromUser);
        });
        binding.submitCancel.submitText.setOnClickListener(v -> {
            onConfirmClick(v);
        });

        binding.closeText.setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    /**
     * Logs the hex code, the int and the ARGB parts, then keeps the whole envelope for confirm.
     */
    private void onColorChanged(ColorEnvelope colorValue, boolean fromUser) {
        Logger2.debug(colorValue.getHexCode());
        Logger2.debug(colorValue.getColor() + "");
        Logger2.debug(Arrays.toString(colorValue.getArgb()));
        selectedColor = colorValue;
    }

    /**
     * Sends the color int with the model's data type as the second argument, whereas the bool/enum
     * popup passes the option name there.
     */
    private void onConfirmClick(View v) {

        int color = selectedColor.getColor();
        GsonUtil.INSTANCE.toJson2(selectedColor);
        if (saveListener != null) {
            saveListener.onSave(color, actionModel.getModelBasic().getDataType(), "");
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecSceneItemColorActionBinding.bind(view);
        initViews();
    }
}
