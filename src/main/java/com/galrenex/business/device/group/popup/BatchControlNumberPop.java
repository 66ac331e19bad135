/*
 * Shows a popup with a tick seek bar for choosing a numeric value for one device property, with
 * range and step taken from the first NumSpecs in the model's specs. The bar, the minus and plus
 * buttons and a manual-entry popup all change the same value. After each change the number text is
 * rewritten from the bar, and confirm sends that text either to the save listener or to
 * DeviceValueSubmitter. The binding exists only after onViewCreated, which wires every view.
 */
package com.galrenex.business.device.group.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ActivityTracker;
import com.galrenex.basic.common.utils.QuecSpanUtil;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupPopBatchControlNumberBinding;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import numeric.NumericUtils;

public class BatchControlNumberPop extends BatchControlBasePopup {
  private final ModelBasic model;
  private QuecDeviceGroupPopBatchControlNumberBinding binding;
  /**
   * Last value set by code; getProgressText returns it only when the data type is none of INT,
   * FLOAT or DOUBLE.
   */
  private String currentValue = "";

  public BatchControlNumberPop(Context context, ModelBasic model) {
    super(context);
    this.model = model;
    setContentView(R.layout.quec_device_group_pop_batch_control_number);
  }

  /**
   * Hides the slider panel while the manual-entry popup is open. Closing that popup, confirmed or
   * not, makes it visible again.
   */
  private void showInputDialog() {

    binding.containerLayout.setVisibility(View.INVISIBLE);
    // The input popup starts from the number currently shown, and onInputResult receives what the
    // user enters.
    BatchControlNumberInputPop pop =
        new BatchControlNumberInputPop(
            getContext(),
            model,
            binding.seekBarNumText.getText().toString(),
            BatchControlNumberPop.this::onInputResult);
    pop.setOnDismissListener(
        new OnDismissListener() {
          @Override
          public void onDismiss() {
            binding.containerLayout.setVisibility(View.VISIBLE);
          }
        });
    pop.showPopupWindow();
  }

  /**
   * The INT branch starts from the shown text, moves one step down and clamps at min: shown 7, min
   * 5 and step 3 give 4, which becomes 5. The other branch starts from the bar's float progress
   * and subtracts with NumericUtils only while the value is above min. Both branches end by
   * rewriting the text from the bar.
   */
  private void decreaseValue(NumSpecs numSpecs) {
    if (TextUtils.equals("INT", model.getDataType())) {
      int currentValue =
          Integer.parseInt(binding.seekBarNumText.getText().toString()); // 当前显示的值
      final int minValue = Integer.parseInt(numSpecs.getMin()); // 最小值
      int step = Integer.parseInt(numSpecs.getStep()); // 步长值

      if (currentValue > minValue) currentValue -= step;
      if (currentValue < minValue) currentValue = minValue;
      binding.seekBar.setProgress(currentValue);
      this.currentValue = String.valueOf(currentValue);
    } else {
      float currentValue = binding.seekBar.getProgressFloat(); // 当前显示的值
      final float minValue = Float.parseFloat(numSpecs.getMin()); // 最小值
      float step = Float.parseFloat(numSpecs.getStep()); // 步长值
      if (currentValue > minValue) {
        String newValue = NumericUtils.subtract3(String.valueOf(currentValue), String.valueOf(step));
        binding.seekBar.setProgress(Float.parseFloat(newValue));
        this.currentValue = newValue;
      }

      if (currentValue < minValue) {
        binding.seekBar.setProgress(minValue);
        this.currentValue = String.valueOf(minValue);
      }
    }
    refreshInputText();
  }

  /**
   * Mirror of decreaseValue toward max: in the INT branch, shown 8, max 10 and step 3 give 11,
   * which is clamped to 10.
   */
  private void increaseValue(NumSpecs numSpecs) {
    if (TextUtils.equals("INT", model.getDataType())) {
      int currentValue =
          Integer.parseInt(binding.seekBarNumText.getText().toString()); // 当前显示的值
      final int maxValue = Integer.parseInt(numSpecs.getMax()); // 最大值
      int step = Integer.parseInt(numSpecs.getStep()); // 步长值

      if (currentValue < maxValue) currentValue += step;
      if (currentValue > maxValue) currentValue = maxValue;

      binding.seekBar.setProgress(currentValue);
      this.currentValue = String.valueOf(currentValue);
    } else {
      float currentValue = binding.seekBar.getProgressFloat(); // 当前显示的值
      final float maxValue = Float.parseFloat(numSpecs.getMax()); // 最大值
      float step = Float.parseFloat(numSpecs.getStep()); // 步长值
      if (currentValue < maxValue) {
        String newValue = NumericUtils.add3(String.valueOf(currentValue), String.valueOf(step));

        binding.seekBar.setProgress(Float.parseFloat(newValue));
        this.currentValue = newValue;
      }
      if (currentValue > maxValue) {
        binding.seekBar.setProgress(maxValue);
        this.currentValue = String.valueOf(maxValue);
      }
    }

    refreshInputText();
  }

  /**
   * Passes the shown text as both arguments to the save listener when one is set; otherwise it
   * submits the text for the model. The popup closes in either case.
   */
  private void onConfirmClick(View view) {
    String value = binding.seekBarNumText.getText().toString();
    if (saveListener != null) {
      saveListener.onResult(value, value);
    } else {
      DeviceValueSubmitter.submit(getContext(), model, value);
    }
    dismiss();
  }

  /**
   * The result data is cast to String and parsed by data type, so non-numeric text throws here.
   * The text view then shows the entered string as given, not the bar's formatted progress.
   */
  private void onInputResult(QuecResult quecResult) {
    binding.containerLayout.setVisibility(View.VISIBLE);

    if (TextUtils.equals("INT", model.getDataType())) {
      int progress = Integer.parseInt((String) quecResult.getData());
      binding.seekBar.setProgress(progress);
      currentValue = String.valueOf(progress);
    } else {
      float progress = Float.parseFloat((String) quecResult.getData());
      binding.seekBar.setProgress(progress);
      currentValue = String.valueOf(progress);
    }
    binding.seekBarNumText.setText((CharSequence) quecResult.getData());
  }

  /**
   * INT reads the integer progress, and FLOAT and DOUBLE read the float progress; any other type
   * falls back to currentValue.
   */
  private String getProgressText() {
    if (TextUtils.equals(model.getDataType(), "INT")) {
      return String.valueOf(binding.seekBar.getProgress());
    }
    if (TextUtils.equals(model.getDataType(), "FLOAT")
        || TextUtils.equals(model.getDataType(), "DOUBLE")) {
      return String.valueOf(binding.seekBar.getProgressFloat());
    }
    return currentValue;
  }

  private void refreshInputText() {
    binding.seekBarNumText.setText(getProgressText());
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onManualEntryClick(View view) {
    showInputDialog();
  }

  private void onDecreaseClick(NumSpecs model, View v) {
    decreaseValue(model);
  }

  /**
   * Counts outside 0 to 50 are ignored, including the -1 used for a zero step, and the bar keeps
   * whatever tick count it already had.
   */
  private void setTickCountSafe(int tickCount) {
    if (tickCount <= 50 && tickCount >= 0) {
      binding.seekBar.setTickCount(tickCount);
    }
  }

  private void setupSeekBar() {
    // Only the first spec is used; the cast expects the model to hold NumSpecs, and an empty spec
    // list throws.
    NumSpecs numSpecs1 = (NumSpecs) model.getSpecs().get(0);

    if (TextUtils.equals(model.getDataType(), "FLOAT")
        || TextUtils.equals(model.getDataType(), "DOUBLE")) {
      float max = Float.parseFloat(numSpecs1.getMax());
      float min = Float.parseFloat(numSpecs1.getMin());
      float step = Float.parseFloat(numSpecs1.getStep());
      // The quotient is truncated: min 0, max 1 and step 0.25 give 4 + 1 = 5 ticks, with values
      // shown to two decimals.
      int tickCount = (int) ((max - min) / step) + 1;
      binding.seekBar.setDecimalScale(2);
      binding.seekBar.setMin(min);
      binding.seekBar.setMax(max);
      setTickCountSafe(tickCount);
      binding.seekBar.setProgress(min);
      currentValue = String.valueOf(min);
    } else {
      int max = Integer.parseInt(numSpecs1.getMax());
      int min = Integer.parseInt(numSpecs1.getMin());
      int step = Integer.parseInt(numSpecs1.getStep());

      // A step of 0 gives -1, which setTickCountSafe skips. The quotient truncates, so with
      // min 0, max 10 and step 3 you get 3 + 1 = 4 ticks.
      int tickCount = step == 0 ? -1 : (max - min) / step + 1;
      binding.seekBar.setMin(min);
      binding.seekBar.setMax(max);
      setTickCountSafe(tickCount);
      binding.seekBar.setProgress(min);
      currentValue = String.valueOf(min);
    }

    refreshInputText();

    // Dragging refreshes the text both during and after a drag, so the shown number follows the
    // bar.
    binding.seekBar.setOnSeekChangeListener(
        new OnSeekChangeListener() {
          @Override
          public void onSeeking(SeekParams seekParams) {
            refreshInputText();
          }

          @Override
          public void onStopTrackingTouch(TickSeekBar seekBar) {
            refreshInputText();
          }

          @Override
          public void onStartTrackingTouch(TickSeekBar seekBar) {
          }
        });

    // Both buttons capture the spec read above, so they keep that spec's min, max and step.
    binding.reduceImage.setOnClickListener(v -> onDecreaseClick(numSpecs1, v));

    binding.addImage.setOnClickListener(v -> onIncreaseClick(numSpecs1, v));
  }

  private void initViews() {
    binding.closeImage.setOnClickListener(BatchControlNumberPop.this::onCancelClick);

    // Without a model only the close button is wired; the title, bar, manual-entry link and
    // confirm button are left unset.
    if (model == null) return;
    binding.titleText.setText(model.getName());

    setupSeekBar();

    // Builds the hint line: a prompt in color W2 followed by a clickable manual-entry span that
    // opens the input popup.
    QuecSpanUtil.from(binding.inputNumText)
        .append(getContext().getString(R.string.quec_control_not_precise))
        .setTextSize(14, true)
        .setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.W2))
        .append(getContext().getString(R.string.quec_control_manual_entry))
        .setTextSize(14, true)
        .appendClickable(
            ActivityTracker.getColor(R.color.color_edit),
            true,
            BatchControlNumberPop.this::onManualEntryClick)
        .build();

    binding.submitText.setOnClickListener(BatchControlNumberPop.this::onConfirmClick);
  }

  private void onIncreaseClick(NumSpecs model, View v) {
    increaseValue(model);
  }

  @Override
  public void onViewCreated(@NonNull View v) {
    super.onViewCreated(v);
    // Binding has to come before initViews, which reads every view through it.
    binding = QuecDeviceGroupPopBatchControlNumberBinding.bind(v);
    initViews();
  }
}
