/*
 * Builds a bottom popup for typing one number, validates it against the model's first NumSpecs,
 * and reports the accepted text through a QuecCallback. The constructor stores its inputs before
 * setContentView; onViewCreated then binds the views, sets keyboard alignment and calls
 * setupViews. setupViews picks an int, float or double path from dataType, and each path installs
 * its own hint, typing limits and confirm handler. A valid confirm reports success and closes; an
 * invalid one shows a toast and leaves the popup open.
 */
package com.galrenex.business.device.group.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.EditTextInputUtil;
import app.toast.ToastUtils2;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupPopBatchControlNumberInputBinding;

import numeric.NumericUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup for typing a number for a model of type INT, FLOAT or any other type (read as
 * double). The value is checked against the spec's min and max before it goes to the callback.
 */
public class BatchControlNumberInputPop extends BasePopupWindow {
    private final Context context;
    private final ModelBasic model;
    private QuecDeviceGroupPopBatchControlNumberInputBinding binding;
    /**
     * May be null; each confirm checks it. It only ever receives success results carrying the
     * trimmed text.
     */
    private final QuecCallback<String> callback;

    private String initialValue;

    public BatchControlNumberInputPop(Context context, ModelBasic model, String initialValue, QuecCallback<String> callback) {
        super(context);
        this.model = model;
        this.initialValue = initialValue;
        this.callback = callback;
        // Outside taps and the back key do not dismiss, so the popup closes only through close or
        // a valid confirm.
        setOutSideDismiss(false);
        setPopupGravity(Gravity.BOTTOM);
        setBackPressEnable(false);
        setKeyboardAdaptive(true);
        setAutoShowKeyboard(true);
        this.context = context;
        // model, initialValue and callback are assigned above this call so they are ready when
        // setupViews reads them.
        setContentView(R.layout.quec_device_group_pop_batch_control_number_input);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecDeviceGroupPopBatchControlNumberInputBinding.bind(contentView);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setOffsetY(-20);
        // Aligns the keyboard adaptation to submitText so the confirm button stays above the
        // keyboard.
        setKeyboardAdaptionMode(binding.submitText, FLAG_KEYBOARD_ALIGN_TO_VIEW);
        setupViews();
    }

    @SuppressLint("StringFormatInvalid")
    private void setupViews() {
        binding.closeImage.setOnClickListener(this::onCancelClick);
        // With no model, only the close button is wired: no spec is read and submit gets no
        // handler.
        if (model == null) {
            return;
        }
        // Assumes the first spec entry is a NumSpecs. An empty list or another spec type throws
        // here.
        NumSpecs specs = (NumSpecs) model.getSpecs().get(0);
        // Each branch fills in initialValue and installs its own range hint, typing limit and
        // submit handler.
        if (TextUtils.equals("INT", model.getDataType())) {
            binding.numberEdit.setText(initialValue);
            setupIntegerInput(specs);
        } else if (TextUtils.equals("FLOAT", model.getDataType())) {
            binding.numberEdit.setText(initialValue);
            setupFloatInput(specs);
        } else {
            binding.numberEdit.setText(initialValue);
            setupDoubleInput(specs);
        }

        // Focuses the field so the automatically shown keyboard types into it.
        binding.numberEdit.requestFocus();
        binding.submitText.setText(getContext().getString(R.string.quec_group_confirm));

        // Added after the initial text is set, so the initial value does not trigger it. Submit is
        // dimmed and disabled only once the field becomes empty.
        binding.numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw length, so text of only spaces enables submit. The confirm handlers
                // trim before their numeric check.
                if (s.toString().length() > 0) {
                    binding.submitText.setEnabled(true);
                    binding.submitText.setAlpha(1);
                } else {
                    binding.submitText.setEnabled(false);
                    binding.submitText.setAlpha(0.45f);
                }
            }
        });
    }

    private void setupIntegerInput(@NonNull NumSpecs specs) {
        // A missing or non-integer bound leaves the full int range in place, and the hint then
        // shows those extreme limits.
        int max = Integer.MAX_VALUE;
        int min = Integer.MIN_VALUE;
        // For example, a spec with max "100" and min "0" gives bounds 0 and 100. Missing bounds
        // put "2147483647" and "-2147483648" into the hint.
        if (NumericUtils.isInteger(specs.getMax())) {
            max = Integer.parseInt(specs.getMax());
        }

        if (NumericUtils.isInteger(specs.getMin())) {
            min = Integer.parseInt(specs.getMin());
        }

        // The same text is used as the hint and as the toast for unparsable or out-of-range input.
        final String tips = getContext().getString(R.string.quec_control_enter_number_overflow, String.valueOf(min), String.valueOf(max));
        binding.numberEdit.setHint(tips);
        int finalMax = max;
        int finalMin = min;
        // The lambda captures final copies, and passes max before min to match onIntConfirm's
        // parameter order.
        binding.submitText.setOnClickListener(view -> onIntConfirm(finalMax, finalMin, tips, view));
        // Limits what can be typed; the confirm handler still checks the range again.
        EditTextInputUtil.setIntegerRange(binding.numberEdit, min, max);
    }

    private void setupFloatInput(@NonNull NumSpecs specs) {
        float max = Float.MAX_VALUE;
        // Uses -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive float and would
        // reject zero and all negatives.
        float min = -Float.MAX_VALUE;
        // With no usable max, String.valueOf(Float.MAX_VALUE) puts "3.4028235E38" into the hint.
        if (NumericUtils.isFloat(specs.getMax())) {
            max = Float.parseFloat(specs.getMax());
        }

        if (NumericUtils.isFloat(specs.getMin())) {
            min = Float.parseFloat(specs.getMin());
        }

        final String tips = getContext().getString(R.string.quec_control_enter_number_overflow, String.valueOf(min), String.valueOf(max));
        binding.numberEdit.setHint(tips);
        float finalMax = max;
        float finalMin = min;
        binding.submitText.setOnClickListener(view -> onFloatConfirm(finalMax, finalMin, tips, view));
        // Bounds are widened to double for the shared decimal helper.
        EditTextInputUtil.setDecimalRange(binding.numberEdit, (double) min, (double) max);
    }

    private void setupDoubleInput(@NonNull NumSpecs specs) {
        double max = Double.MAX_VALUE;
        // The lower default is negative for the same reason as in the float case.
        double min = -Double.MAX_VALUE;
        if (NumericUtils.isDouble(specs.getMax())) {
            max = Double.parseDouble(specs.getMax());
        }

        if (NumericUtils.isDouble(specs.getMin())) {
            min = Double.parseDouble(specs.getMin());
        }

        final String tips = getContext().getString(R.string.quec_control_enter_number_overflow, String.valueOf(min), String.valueOf(max));
        binding.numberEdit.setHint(tips);
        double finalMax = max;
        double finalMin = min;
        // Argument order is max then min, as onDoubleConfirm expects.
        binding.submitText.setOnClickListener(view -> onDoubleConfirm(finalMax, finalMin, tips, view));
        // The same bounds feed the typing limit, so the hint and the limit agree.
        EditTextInputUtil.setDecimalRange(binding.numberEdit, finalMin, finalMax);
    }

    private void hideKeyboard(View view) {
        // A null view is ignored, since it has no window token to hide the keyboard for.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Bounds are inclusive. The callback gets the trimmed text as typed, not the parsed number. On
     * failure the popup stays open and the hint is shown as a toast.
     */
    private void onIntConfirm(int max, int min, String tips, View view) {
        // Trimmed first, so " 42 " is checked and reported as "42". With bounds 0 and 100, "100"
        // is accepted and "101" only shows the toast.
        String value = binding.numberEdit.getText().toString().trim();
        if (NumericUtils.isInteger(value)) {
            int intValue = Integer.parseInt(value);
            if (intValue <= max && intValue >= min) {
                if (callback != null) {
                    // Always a success result; failures never reach the callback.
                    callback.onResult(new QuecResult<>(true, value));
                }
                hideKeyboard(binding.submitText);
                dismiss();
            } else {
                ToastUtils2.show(tips);
            }
        } else {
            ToastUtils2.show(tips);
        }
    }

    /**
     * Same rules as the integer confirm, using float parsing and float bounds.
     */
    private void onFloatConfirm(float max, float min, String tips, View view) {
        // The reported text is the typed string, so "1.50" keeps its trailing zero though it
        // parses to 1.5.
        String value = binding.numberEdit.getText().toString().trim();
        if (NumericUtils.isFloat(value)) {
            float floatValue = Float.parseFloat(value);
            if (floatValue <= max && floatValue >= min) {
                if (callback != null) {
                    callback.onResult(new QuecResult<>(true, value));
                }
                // This path dismisses before hiding the keyboard, using submitText's window token.
                dismiss();
                hideKeyboard(binding.submitText);
            } else {
                ToastUtils2.show(tips);
            }
        } else {
            ToastUtils2.show(tips);
        }
    }

    /**
     * Same rules as the integer confirm, using double parsing and double bounds.
     */
    private void onDoubleConfirm(double max, double min, String tips, View view) {
        String value = binding.numberEdit.getText().toString().trim();
        if (NumericUtils.isDouble(value)) {
            // Checked against double bounds. Text outside the range, such as "150" with max 100,
            // keeps the popup open.
            double floatValue = Double.parseDouble(value);
            if (floatValue <= max && floatValue >= min) {
                if (callback != null) {
                    callback.onResult(new QuecResult<>(true, value));
                }
                hideKeyboard(binding.submitText);
                dismiss();
            } else {
                ToastUtils2.show(tips);
            }
        } else {
            ToastUtils2.show(tips);
        }
    }

    /**
     * Closes the popup, then hides the keyboard using the root view's window token.
     */
    private void onCancelClick(View v) {
        dismiss();
        // Unlike hideKeyboard, this guards against a null InputMethodManager. The callback is
        // never called on cancel.
        final InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        }
    }
}
