/*
 * Shows a bottom popup where the user picks what kind of condition to add: a device state or a
 * timer. The constructor wires one listener to both choices and to cancel, and uses the enabled
 * flag to dim and disable the timer choice. A tap stores the condition code and calls
 * onDialogDismissed. Cancel calls onDialogShown. The caller reads the code through
 * getConditionType.
 */
package com.galrenex.business.automate.editauto.condition;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutoConditionPopBinding;
import com.galrenex.business.automate.editauto.widget.AutoBottomPopup;

import app.group.listener.DialogCallback;

public class AddAutoConditionPop extends AutoBottomPopup<Integer> {

    /**
     * Defaults to 0, which is also the device code, so getConditionType gives 0 both before any
     * tap and after a device tap.
     */
    private int conditionType;
    private QuecAutoConditionPopBinding binding;
    private final View.OnClickListener clickListener;
    DialogCallback<AddAutoConditionPop> listener;

    /**
     * Controls only whether the timer choice can be used. The device choice is always live.
     */
    private final boolean enabled;

    public AddAutoConditionPop(Context context, boolean enabled, DialogCallback<AddAutoConditionPop> listener) {
        super(context, R.layout.quec_auto_condition_pop, listener);
        this.enabled = enabled;
        this.listener = listener;
        this.clickListener = v -> handleClick(listener, v);
        // This needs binding already set by onViewCreated, and clickListener assigned on the line
        // above.
        bindClickListeners();
    }

    private void handleClick(DialogCallback listener, View v) {
        // 快速点击，不响应
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }

        int id = v.getId();
        // Codes 1 timer and 0 device match the types AutoConditionAdapter renders.
        if (id == R.id.clTimer) {
            conditionType = 1;
            listener.onDialogDismissed(this);
        } else if (id == R.id.clDevice) {
            conditionType = 0;
            listener.onDialogDismissed(this);
        } else if (id == R.id.tvCancel) {
            listener.onDialogShown(this);
        }
    }

    private void bindClickListeners() {
        // When not enabled, the timer row is drawn at 30% opacity and disabled. A disabled view
        // does not respond to taps, so its listener is never called.
        binding.clTimer.setAlpha(enabled ? 1f : 0.3f);
        binding.clTimer.setEnabled(enabled);
        binding.clTimer.setOnClickListener(clickListener);
        binding.clDevice.setOnClickListener(clickListener);
        binding.tvCancel.setOnClickListener(clickListener);
    }

    @Override
    public void onViewCreated(@NonNull View popupView) {
        super.onViewCreated(popupView);
        binding = QuecAutoConditionPopBinding.bind(popupView);
    }

    public Integer getConditionType() {
        return conditionType;
    }
}
