/*
 * Lets the user type a text value for one text device property and submit it, to a saveListener
 * when one is set and otherwise to the batch-control page. The constructor asks the popup to show
 * the keyboard and stay above it. onViewCreated binds the layout, focuses the field and calls
 * initViews, which applies the spec's length limit and wires close and confirm.
 */
package com.galrenex.business.device.group.popup;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.TextSpecs;
import app.toast.ToastUtils2;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupPopBatchControlTextBinding;

public class BatchControlTextPop extends BatchControlBasePopup {
  private final ModelBasic model;
  private QuecDeviceGroupPopBatchControlTextBinding binding;

  public BatchControlTextPop(Context context, ModelBasic model) {
    super(context);
    this.model = model;
    setKeyboardAdaptive(true);
    setAutoShowKeyboard(true);
    setKeyboardAdaptionMode(FLAG_KEYBOARD_ALIGN_TO_ROOT);
    setContentView(R.layout.quec_device_group_pop_batch_control_text);
  }

  private void onCancelClick(View v) {
    dismiss();
  }

  private void onConfirmClick(View view) {
    String inputText = binding.contentEdit.getText().toString();
    // Empty input only shows a toast. The popup stays open and nothing is submitted.
    if (TextUtils.isEmpty(inputText)) {
      ToastUtils2.show(getContext().getString(R.string.quec_control_pls_enter_attr_value));
      return;
    }

    if (saveListener != null) {
      saveListener.onResult(inputText, inputText);
    } else {
      // Without a listener the context must be a BatchControlActivity, because
      // DeviceValueSubmitter casts it to that type.
      DeviceValueSubmitter.submit(getContext(), model, inputText);
    }
    dismiss();
  }

  private void initViews() {
    // The close button is wired before the null check so the popup can still be closed without a
    // model.
    binding.closeImage.setOnClickListener(BatchControlTextPop.this::onCancelClick);

    if (model == null) return;
    binding.titleText.setText(model.getName());

    // Only the first spec is read, and it must be a TextSpecs.
    TextSpecs textSpecs = (TextSpecs) model.getSpecs().get(0);
    // The length limit applies only when the spec gives one, and that value must parse as an int.
    if (!TextUtils.isEmpty(textSpecs.getLength())) {
      int maxLength = Integer.parseInt(textSpecs.getLength());
      // The filter keeps at most maxLength characters, so with a length of "20" a 21st character
      // is not accepted.
      binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
    binding.submitText.setOnClickListener(BatchControlTextPop.this::onConfirmClick);
  }

  @Override
  public void onViewCreated(@NonNull View v) {
    super.onViewCreated(v);
    binding = QuecDeviceGroupPopBatchControlTextBinding.bind(v);
    // Focus goes to the text field as soon as the view exists.
    binding.contentEdit.requestFocus();
    initViews();
  }
}
