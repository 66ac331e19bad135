/*
 * Shows a bottom popup where the user picks what kind of action to add: a delay, a device or a
 * scene. The constructor builds one click listener and attaches it to the three choices and to
 * cancel, using the binding that onViewCreated sets. A tap on a choice stores its numeric code and
 * calls onDialogDismissed. Cancel calls onDialogShown instead. The caller then reads the code
 * through getActionType.
 */
package com.galrenex.business.automate.editauto.action;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutoActionPopBinding;
import com.galrenex.business.automate.editauto.condition.AddAutoConditionPop;
import com.galrenex.business.automate.editauto.widget.AutoBottomPopup;

import app.group.listener.DialogCallback;

public class AddAutoActionPop extends AutoBottomPopup<Integer> {
    /**
     * Stays 0 until a choice is tapped. The codes set here (1 delay, 2 device, 4 scene) are the
     * same ones AutoActionAdapter switches on.
     */
    int actionType = 0;
    DialogCallback<AddAutoConditionPop> callback;
    /**
     * This field has no initializer. If onViewCreated runs inside the super constructor, an
     * initializer here would run after it and reset binding.
     */
    private QuecAutoActionPopBinding binding;
    private final View.OnClickListener clickListener;

    public AddAutoActionPop(Context context, DialogCallback callback) {
        super(context, R.layout.quec_auto_action_pop, callback);
        this.callback = callback;
        clickListener = v -> handleClick(callback, v);
        // This needs binding already set by onViewCreated, and clickListener assigned on the line
        // above.
        bindClickListeners();
    }

    /**
     * Takes the callback as a parameter, so the listener lambda passes in the constructor argument
     * rather than reading the field.
     */
    private void handleClick(DialogCallback callback, View v) {
        // 快速点击，不响应
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }

        // A click from any view other than these four ids does nothing.
        int id = v.getId();
        if (id == R.id.clDelay) {
            actionType = 1;
            callback.onDialogDismissed(this);
        } else if (id == R.id.clScene) {
            actionType = 4;
            callback.onDialogDismissed(this);
        } else if (id == R.id.clDevice) {
            actionType = 2;
            callback.onDialogDismissed(this);
        } else if (id == R.id.tvCancel) {
            // Cancel leaves actionType unchanged and reports through a different callback method,
            // so the caller can tell it apart from a real choice.
            callback.onDialogShown(this);
        }
    }

    private void bindClickListeners() {
        binding.clDevice.setOnClickListener(clickListener);
        binding.clDelay.setOnClickListener(clickListener);
        binding.clScene.setOnClickListener(clickListener);
        binding.tvCancel.setOnClickListener(clickListener);
    }

    @Override
    public void onViewCreated(@NonNull View popupView) {
        super.onViewCreated(popupView);
        binding = QuecAutoActionPopBinding.bind(popupView);
    }

    /**
     * Returns the int code boxed. It is 0 if no choice was made.
     */
    public Integer getActionType() {
        return actionType;
    }
}
