/*
 * A popup that lets the user pick a numeric action value with a tick seek bar and minus and plus
 * buttons, then passes the result to the save listener. onViewCreated binds the layout and calls
 * initViews, which casts the action model's first spec to NumSpecs and calls initSeekBar to set
 * the range, ticks and starting value. The current value lives in intProgress when the data type
 * is INT and in doubleProgress otherwise. The seek bar callbacks, stepUp and stepDown all write to
 * that field and refresh the label through getValueText. Confirming parses the shown text back
 * into the data type before calling onSave.
 */
package com.galrenex.business.scene.popup;

import app.log.Logger2;

import com.galrenex.business.automate.utils.BigDecimalUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.bean.SceneActionModel;
import com.galrenex.business.scene.databinding.QuecScenePopNumberBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SceneActionNumberPop extends SceneActionBasePopup {
    private final SceneActionModel actionModel;
    private QuecScenePopNumberBinding binding;
    private NumSpecs specs;
    /**
     * Holds the value only when the data type is INT; it starts at 0 until initSeekBar assigns it.
     */
    private int intProgress;
    /**
     * Holds the value for every data type other than INT, including FLOAT and DOUBLE.
     */
    private double doubleProgress;
    /**
     * The number of fraction digits shown in the label and sent on save. initSeekBar sets it to 1
     * or 2, independently of the seek bar's own scale.
     */
    private int decimalScale;
    /**
     * The time of the last plus or minus press. onSeeking drops callbacks that arrive within 500
     * ms of it, so the seek bar's echo of setProgress cannot overwrite the stepped value.
     */
    private long lastSeekTime = 0;
    public SceneActionNumberPop(Context context, SceneActionModel actionModel) {
        super(context);
        this.actionModel = actionModel;
        setContentView(R.layout.quec_scene_pop_number);
    }

    private void onConfirmClick(View view) {
        String value = getValueText();
        // The shown value with its unit is handed on as the sub name, as the BOOL/ENUM popup hands
        // on the shown option name.
        String subName = TextUtils.isEmpty(specs.getUnit()) ? value : value + specs.getUnit();
        Logger2.error("value ==" + value);
        if (saveListener != null) {
            // FLOAT and DOUBLE are both parsed through BigDecimal into a double. Empty text falls
            // back to zero so that parsing cannot fail on it.
            if ("FLOAT".equals(actionModel.getModelBasic().getDataType())) {
                if (TextUtils.isEmpty(value)) {
                    value = "0.0";
                }
                saveListener.onSave(new BigDecimal(value).doubleValue(), subName, specs.getUnit());
            } else if ("INT".equals(actionModel.getModelBasic().getDataType())) {
                if (TextUtils.isEmpty(value)) {
                    value = "0";
                }
                // This parse works because getValueText prints intProgress as a plain integer for
                // INT.
                saveListener.onSave(Integer.parseInt(value), subName, specs.getUnit());
            } else if ("DOUBLE".equals(actionModel.getModelBasic().getDataType())) {
                if (TextUtils.isEmpty(value)) {
                    value = "0.0";
                }
                saveListener.onSave(new BigDecimal(value).doubleValue(), subName, specs.getUnit());
            } else {
                // Any other data type saves the shown text string unchanged.
                saveListener.onSave(value, subName, specs.getUnit());
            }
        }
        dismiss();
    }

    private void updateValueText() {
        binding.seekBarNumText.setText(getValueText());
    }

    /**
     * Counts above 50 or below 0 are ignored and leave the bar's ticks as they were. For example,
     * a range of 0..100 with step 1 gives 101, so no ticks are set.
     */
    private void setTickCount(int count) {
        if (count > 50 || count < 0) {
            return;
        }
        binding.seekBar.setTickCount(count);
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Adds one step when below max, then clamps to max. For example, with int max 100 and step 3,
     * a value of 99 becomes 102 and is clamped to 100. An empty step parses to 0, so the value
     * stays put.
     */
    private void stepUp(NumSpecs specs) {
        // The timestamp is taken before setProgress so that the seek callback it triggers is
        // ignored.
        lastSeekTime = System.currentTimeMillis();
        if (isIntType()) {
            int value = intProgress;
            int max = TextUtils.isEmpty(specs.getMax()) ? 0 : Integer.parseInt(specs.getMax());
            int step = TextUtils.isEmpty(specs.getStep()) ? 0 : Integer.parseInt(specs.getStep());
            if (value < max) {
                value = value + step;
            }
            if (value > max) {
                value = max;
            }
            intProgress = value;
            binding.seekBar.setProgress(intProgress);
        } else {
            double value = doubleProgress;
            double max = TextUtils.isEmpty(specs.getMax()) ? 0.0 : Double.parseDouble(specs.getMax());
            double step = TextUtils.isEmpty(specs.getStep()) ? 0.0 : Double.parseDouble(specs.getStep());
            if (value < max) {
                // The double path builds the sum with BigDecimalUtils.add2 from the string forms
                // of both numbers and parses the result back to a double.
                value = Double.parseDouble(BigDecimalUtils.add2(String.valueOf(value), String.valueOf(step)));
            }
            if (value > max) {
                value = max;
            }
            doubleProgress = value;
            binding.seekBar.setProgress((float) doubleProgress);
        }
        updateValueText();
    }

    /**
     * Mirrors stepUp toward min. For example, with min 0 and step 5, a value of 3 becomes -2 and
     * is clamped to 0.
     */
    private void stepDown(NumSpecs specs) {
        lastSeekTime = System.currentTimeMillis();
        if (isIntType()) {
            int value = intProgress;
            int min = TextUtils.isEmpty(specs.getMin()) ? 0 : Integer.parseInt(specs.getMin());
            int step = TextUtils.isEmpty(specs.getStep()) ? 0 : Integer.parseInt(specs.getStep());
            if (value > min) {
                value = value - step;
            }
            if (value < min) {
                value = min;
            }
            intProgress = value;
            binding.seekBar.setProgress(intProgress);
        } else {
            double value = doubleProgress;
            double min = TextUtils.isEmpty(specs.getMin()) ? 0.0 : Double.parseDouble(specs.getMin());
            double step = TextUtils.isEmpty(specs.getStep()) ? 0.0 : Double.parseDouble(specs.getStep());
            if (value > min) {
                value = Double.parseDouble(BigDecimalUtils.subtract2(String.valueOf(value), String.valueOf(step)));
            }
            if (value < min) {
                value = min;
            }
            doubleProgress = value;
            binding.seekBar.setProgress((float) doubleProgress);
        }
        updateValueText();
    }

    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    private void onReduceClick(View view) {
        stepDown(specs);
    }

    private void onAddClick(View view) {
        stepUp(specs);
    }

    /**
     * Picks the submit colour and the minus and plus icons to match dark mode, then loads specs
     * and the seek bar from the action model.
     */
    private void initViews() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0));
            binding.reduceImage.setImageResource(R.mipmap.quec_scene_ic_reduce_dark);
            binding.addImage.setImageResource(R.mipmap.quec_scene_add_dark);
        } else {
            binding.submitCancel.submitText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
            binding.reduceImage.setImageResource(R.mipmap.quec_scene_ic_reduce);
            binding.addImage.setImageResource(R.mipmap.quec_scene_add);
        }
        // The close listener is set before the null check, so the popup can still be closed
        // without a model. With a null model, specs stays null and submit and cancel get no
        // listeners.
        binding.closeText.setOnClickListener(this::onCancelClick);
        if (actionModel == null) {
            return;
        }
        binding.titleText.setText(actionModel.getModelBasic().getName());
        // Assumes the first spec is a NumSpecs; any other spec type makes this cast throw.
        specs = (NumSpecs) actionModel.getModelBasic().getSpecs().get(0);
        initSeekBar();
        binding.submitCancel.submitText.setOnClickListener(this::onConfirmClick);
        binding.submitCancel.cancelText.setOnClickListener(this::onDismissClick);
    }

    private boolean isIntType() {
        return TextUtils.equals(actionModel.getModelBasic().getDataType(), "INT");
    }

    /**
     * For INT it prints intProgress. Otherwise it rounds doubleProgress HALF_UP to decimalScale
     * and prints the double. For example, 1.25 with scale 1 gives "1.3", and a whole number prints
     * as "4.0". Because BigDecimal(double) takes the exact binary value, a half that the double
     * cannot store exactly may round down.
     */
    private String getValueText() {
        if (isIntType()) {
            BigDecimal intValue = new BigDecimal(intProgress);
            return intValue.toString();
        } else {
            BigDecimal bigValues1 = new BigDecimal(doubleProgress);
            return bigValues1.setScale(decimalScale, RoundingMode.HALF_UP).doubleValue() + "";
        }

    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The binding must exist before initViews, because every view access goes through it.
        binding = QuecScenePopNumberBinding.bind(contentView);
        initViews();
    }

    /**
     * Configures the bar from specs. Empty min, max or step strings read as zero.
     */
    private void initSeekBar() {
        if (!isIntType()) {
            float max = TextUtils.isEmpty(specs.getMax()) ? 0.0f : Float.parseFloat(specs.getMax());
            float min = TextUtils.isEmpty(specs.getMin()) ? 0.0f : Float.parseFloat(specs.getMin());
            float step = TextUtils.isEmpty(specs.getStep()) ? 0.0f : Float.parseFloat(specs.getStep());
            // For example, min 0, max 10 and step 0.5 give (10 - 0) / 0.5 + 1 = 21 ticks.
            int count = (int) ((max - min) / step) + 1;
            // A step below 0.1 makes 1/step exceed 10, so two digits are shown. For example, step
            // 0.05 gives 20, so scale 2, and step 0.5 gives 2, so scale 1.
            if (Float.valueOf(1 / step) > 10) {
                decimalScale = 2;
            } else {
                decimalScale = 1;
            }
            binding.seekBar.setDecimalScale(2);
            binding.seekBar.setMin(min);
            binding.seekBar.setMax(max);
            setTickCount(count);
            // A saved action's value takes precedence; otherwise the bar starts at min. A saved
            // but empty value leaves the field at its default of 0.
            if (actionModel.getQuecSceneActionModel() != null) {
                String value = actionModel.getQuecSceneActionModel().getValue().toString();
                if (!TextUtils.isEmpty(value)) {
                    doubleProgress = Double.parseDouble(value);
                    binding.seekBar.setProgress(Float.parseFloat(value));
                }
            } else {
                doubleProgress = min;
                binding.seekBar.setProgress(min);
            }
        } else {
            int max = TextUtils.isEmpty(specs.getMax()) ? 0 : Integer.parseInt(specs.getMax());
            int min = TextUtils.isEmpty(specs.getMin()) ? 0 : Integer.parseInt(specs.getMin());
            int step = TextUtils.isEmpty(specs.getStep()) ? 0 : Integer.parseInt(specs.getStep());
            binding.seekBar.setMin(min);
            binding.seekBar.setMax(max);
            // Integer division by a zero step would throw, so the tick count is only set when step
            // is non-zero.
            if (step != 0) {
                int count = (max - min) / step + 1;
                setTickCount(count);
            }
            if (actionModel.getQuecSceneActionModel() != null) {
                String value = actionModel.getQuecSceneActionModel().getValue().toString();
                if (!TextUtils.isEmpty(value)) {
                    intProgress = Integer.parseInt(value);
                    binding.seekBar.setProgress(Float.parseFloat(value));
                }
            } else {
                intProgress = min;
                binding.seekBar.setProgress(min);
            }
        }
        updateValueText();
        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams thumbState) {
                // Ignore seek callbacks fired right after a step button changed the progress
                if ((System.currentTimeMillis() - lastSeekTime) < 500) {
                    return;
                }
                // Copies the thumb position into whichever progress field the data type uses.
                if (isIntType()) {
                    intProgress = thumbState.progress;
                } else {
                    doubleProgress = thumbState.progressFloat;
                }
                updateValueText();
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Refreshes the label once more when the drag ends.
                updateValueText();
            }
        });

        // The buttons are wired only after specs is loaded, because stepUp and stepDown read it.
        binding.reduceImage.setOnClickListener(this::onReduceClick);
        binding.addImage.setOnClickListener(this::onAddClick);
    }
}
