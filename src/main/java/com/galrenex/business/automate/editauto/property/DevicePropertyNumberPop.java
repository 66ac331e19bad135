/*
 * A popup editor for one numeric device property that can be integer or decimal, used to pick a
 * value and, when enabled, a comparison operator for an automation condition. The first spec of
 * the model drives the seek bar's range, the step buttons and the tick count, and any existing
 * condition preloads the operator and value. The seek bar, the plus and minus buttons and the
 * compare chips all write shared state (intValue or doubleValue, compareOperator) and then
 * re-render the title and value label from that state. Confirm passes a freshly built condition to
 * saveListener, clear passes null, and both then dismiss.
 */
package com.galrenex.business.automate.editauto.property;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.log.Logger2;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutomatePopNumberBinding;
import com.galrenex.business.automate.utils.BigDecimalUtils;
import com.galrenex.business.automate.utils.TslModelUtils;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DevicePropertyNumberPop extends DevicePropertyBasePopup {

    /**
     * Assigned in onViewCreated, so every method that touches views depends on that callback
     * having already run.
     */
    private QuecAutomatePopNumberBinding binding;
    private final boolean showCompare;
    /**
     * Stays "==" unless compare mode is on and an existing condition supplies its own operator,
     * which may be null.
     */
    private String compareOperator = "==";
    private final ModelBasic model;
    private NumSpecs numSpecs;
    /**
     * Only one of intValue and doubleValue is used, chosen by isIntType, and each starts at 0
     * until initSeekBar loads it.
     */
    private int intValue;
    private double doubleValue;
    private QuecAutoProductTSLModel tslModel;
    /**
     * Timestamp of the last plus or minus press, read by the seek listener to drop callbacks that
     * arrive within 500 ms.
     */
    private long lastChangeTime = 0;
    /**
     * Set to 1 or 2 only in the decimal branch of initSeekBar, and used to round doubleValue for
     * display.
     */
    private int decimalScale;

    public DevicePropertyNumberPop(Activity activity, boolean showCompare, ModelBasic model, QuecAutoProductTSLModel tslModel) {
        super(activity);

        this.model = model;
        this.tslModel = tslModel;
        this.showCompare = showCompare;
        // The operator is taken from the existing condition only when compare mode is shown, so
        // with compare hidden it stays "==".
        if(showCompare && tslModel!=null){
            this.compareOperator = tslModel.getCompare();
        }

        setContentView(R.layout.quec_automate_pop_number);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        binding = QuecAutomatePopNumberBinding.bind(contentView);
        initViews();
    }

    /**
     * Reports the model with a null condition, unlike confirm, which sends a built one.
     */
    private void onClearClick(View view) {
        if (saveListener != null) {
            saveListener.onProductSelected(model, null);
        }
        dismiss();
    }

    private void onGreaterClick(View view) {
        compareOperator = ">";
        updateCompareState();
    }

    /**
     * Only an exact "INT" counts as integer; any other data type, null included, goes down the
     * decimal paths.
     */
    private boolean isIntType() {
        return TextUtils.equals("INT", model.getDataType());
    }


    private void initViews() {

        // Runs before the model null check, so the buttons are themed even when there is nothing
        // to edit.
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (isDarkMode) {
            binding.submitCancel.tvSubmit.setTextColor(getContext().getResources().getColor(R.color.M0));
            binding.reduceImage.setImageResource(R.mipmap.quec_scene_ic_reduce_dark);
            binding.addImage.setImageResource(R.mipmap.quec_scene_add_dark);
        } else {
            binding.submitCancel.tvSubmit.setTextColor(getContext().getResources().getColor(R.color.W1));
            binding.reduceImage.setImageResource(R.mipmap.quec_automate_ic_reduce);
            binding.addImage.setImageResource(R.mipmap.quec_automate_add);
        }

        // A null model leaves every listener unset and the seek bar unconfigured; otherwise the
        // first spec is cast to NumSpecs, so a non-numeric first spec would throw
        // ClassCastException.
        if (model == null) return;

        // 获取数值规格
        numSpecs = (NumSpecs) model.getSpecs().get(0);

        // 设置比较逻辑显示/隐藏
        binding.compareLayout.setVisibility(showCompare ? View.VISIBLE : View.GONE);

        // 初始化比较逻辑
        binding.equalText.setOnClickListener(this::onEqualClick);
        binding.lessText.setOnClickListener(this::onLessClick);
        binding.greaterText.setOnClickListener(this::onGreaterClick);
        // This runs before initSeekBar loads a value, so the title briefly shows 0 until
        // refreshDisplay overwrites it.
        updateCompareState();

        // 清除按钮
        binding.clearText.setOnClickListener(this::onClearClick);

        // 初始化SeekBar
        initSeekBar();

        // 确认和取消按钮
        binding.submitCancel.tvSubmit.setOnClickListener(this::onConfirmClick);
        binding.submitCancel.tvCancel.setOnClickListener(this::onDismissClick);

        // 设置标题文本
        binding.titleText.setText(buildSummaryText());
    }



    private void onEqualClick(View view) {
        compareOperator = "==";
        updateCompareState();
    }

    @SuppressLint("NewApi")
    private void updateCompareState() {
        // A null operator, possible when the preloaded condition had none, skips both the chip
        // highlighting and the title refresh.
        if (compareOperator == null) return;

            // In dark mode only the chip backgrounds change, while light mode also recolours the
            // text, with the selected chip's colour differing between "==" and the other two.
            switch (this.compareOperator) {
                case "==":
                    if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
                        binding.equalText.setBackgroundResource(R.drawable.quec_auto_compare_oval_sel_bg_dark);
                        binding.lessText.setBackgroundResource(0);
                        binding.greaterText.setBackgroundResource(0);
                    } else {
                        binding.equalText.setBackgroundResource(R.drawable.quec_auto_compare_oval_sel_bg);
                        binding.equalText.setTextColor(getContext().getColor(R.color.quec_color_0091FF));
                        binding.lessText.setBackgroundResource(0);
                        binding.lessText.setTextColor(getContext().getColor(R.color.W1));
                        binding.greaterText.setBackgroundResource(0);
                        binding.greaterText.setTextColor(getContext().getColor(R.color.W1));
                    }
                    break;
                case "<":

                    if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
                        binding.lessText.setBackgroundResource(R.drawable.quec_auto_compare_oval_sel_bg_dark);
                        binding.equalText.setBackgroundResource(0);
                        binding.greaterText.setBackgroundResource(0);
                    } else {
                        binding.lessText.setBackgroundResource(R.drawable.quec_auto_compare_oval_sel_bg);
                        binding.lessText.setTextColor(getContext().getColor(R.color.M1));
                        binding.equalText.setBackgroundResource(0);
                        binding.equalText.setTextColor(getContext().getColor(R.color.W1));
                        binding.greaterText.setBackgroundResource(0);
                        binding.greaterText.setTextColor(getContext().getColor(R.color.W1));
                    }
                    break;
                case ">":

                    if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
                        binding.greaterText.setBackgroundResource(R.drawable.quec_auto_compare_oval_sel_bg_dark);
                        binding.lessText.setBackgroundResource(0);
                        binding.equalText.setBackgroundResource(0);
                    } else {
                        binding.greaterText.setBackgroundResource(R.drawable.quec_auto_compare_oval_sel_bg);
                        binding.greaterText.setTextColor(getContext().getColor(R.color.M1));
                        binding.lessText.setBackgroundResource(0);
                        binding.lessText.setTextColor(getContext().getColor(R.color.W1));
                        binding.equalText.setBackgroundResource(0);
                        binding.equalText.setTextColor(getContext().getColor(R.color.W1));
                    }
                    break;
            }

        binding.titleText.setText(buildSummaryText());
    }

    /**
     * Needs both model and numSpecs to be set, so it is only safe after the early return in
     * initViews has been passed.
     */
    private String buildSummaryText() {
        return getContext().getString(R.string.quec_automate_when)
                + model.getName()
                + TslModelUtils.compareText(getContext(), compareOperator)
                + getValueText()
                + numSpecs.getUnit()
                + getContext().getString(R.string.quec_automate_now);
    }

    private void onLessClick(View view) {
        compareOperator = "<";
        updateCompareState();
    }

    private String getValueText() {
        String valueText;
        // Integers print plainly, for example 7 gives "7".
        if (isIntType()) {
            valueText = new BigDecimal(this.intValue).toString();
        } else {
            // The double is rounded HALF_UP to decimalScale and then turned back into a double, so
            // trailing zeros drop: 1.20 at scale 2 prints "1.2", while 3 prints "3.0".
            valueText = "" + new BigDecimal(doubleValue).setScale(decimalScale, RoundingMode.HALF_UP).doubleValue();
        }
        return valueText;
    }

    private void initSeekBar() {

        int tickCount;
        if (!isIntType()) {

            // An empty max, min or step counts as 0, and a non-numeric string throws
            // NumberFormatException.
            float max = TextUtils.isEmpty(numSpecs.getMax()) ? 0 : Float.parseFloat(numSpecs.getMax());
            float min = TextUtils.isEmpty(numSpecs.getMin()) ? 0 : Float.parseFloat(numSpecs.getMin());
            float step = TextUtils.isEmpty(numSpecs.getStep()) ? 0 : Float.parseFloat(numSpecs.getStep());
            // Worked example: min 0, max 10, step 0.5 gives 20 + 1 = 21 ticks; a step of 0 divides
            // to Infinity, the cast gives Integer.MAX_VALUE and the +1 wraps negative, so
            // applyTickCount skips it.
            tickCount = (int) ((max - min) / step) + 1;
            float temp = 1.0f / step;

            // A step of 0.01 gives 100, so two decimals; steps of 0.1 or 0.5 give 10 or less, so
            // one decimal.
            if (temp > 10) {
                decimalScale = 2;
            } else {
                decimalScale = 1;
            }

            // The seek bar always keeps two decimals, whatever scale the label rounds to.
            binding.seekBar.setDecimalScale(2);
            binding.seekBar.setMin(min);
            binding.seekBar.setMax(max);

            applyTickCount(tickCount);

            // An existing condition with an empty value leaves doubleValue at 0 and the seek bar
            // at its default progress.
            if (this.tslModel != null) {
                String value = tslModel.getValue();
                if (!TextUtils.isEmpty(value)) {
                    binding.seekBar.setProgress(Float.parseFloat(value));
                    doubleValue = Double.parseDouble(value);
                }
            } else {
                // Without an existing condition a default one is built at min, before doubleValue
                // is set to min.
                this.tslModel = buildProductModel(String.valueOf(min));
                doubleValue = min;
                binding.seekBar.setProgress(min);
            }
        } else {
            // Integer.parseInt rejects decimal strings such as "1.5", so an INT spec must hold
            // whole numbers.
            int intMax = TextUtils.isEmpty(numSpecs.getMax()) ? 0 : Integer.parseInt(numSpecs.getMax());
            int intMin = TextUtils.isEmpty(numSpecs.getMin()) ? 0 : Integer.parseInt(numSpecs.getMin());
            int intStep = TextUtils.isEmpty(numSpecs.getStep()) ? 0 : Integer.parseInt(numSpecs.getStep());

            // Integer division truncates: min 0, max 10, step 3 gives 3 + 1 = 4 ticks. An empty or
            // "0" step gives -1, which applyTickCount skips.
            tickCount = intStep == 0 ? -1 : (intMax - intMin) / intStep + 1;
            binding.seekBar.setMin(intMin);
            binding.seekBar.setMax(intMax);

            applyTickCount(tickCount);

            if (this.tslModel != null) {
                String value = tslModel.getValue();
                if (!TextUtils.isEmpty(value)) {

                    // The stored value must also be a whole number, because Integer.parseInt
                    // throws on anything else.
                    binding.seekBar.setProgress(Float.parseFloat(value));
                    this.intValue = Integer.parseInt(value);
                }
            } else {
                this.tslModel = buildProductModel(String.valueOf(intMin));
                binding.seekBar.setProgress(intMin);
                this.intValue = intMin;
            }

        }

        // Syncs the title and label with the value just loaded, replacing the 0 shown earlier by
        // updateCompareState.
        refreshDisplay();

        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                long now = System.currentTimeMillis();
                // ignore seek callbacks right after a step button changed the progress
                if (now - lastChangeTime < 500) {
                    return;
                }

                // Integers take the seek bar's rounded progress, and decimals its float progress.
                if (isIntType()) {
                    intValue = seekParams.progress;
                } else {
                    doubleValue = seekParams.progressFloat;
                }
                refreshDisplay();
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar tickSeekBar) {
                // Only redraws from the current fields; it does not read the seek bar's final
                // position.
                refreshDisplay();
            }
        });

        binding.reduceImage.setOnClickListener(this::onMinusClick);

        binding.addImage.setOnClickListener(this::onPlusClick);
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * The condition's value string is the rounded display text, not the raw doubleValue, so what
     * is saved matches what was shown.
     */
    private void onConfirmClick(View view) {
        Logger2.error("DevicePropertyNumberPop", "value ==" + this.getValueText());
        if (this.saveListener != null) {
            this.saveListener.onProductSelected(this.model, this.buildProductModel(this.getValueText()));
        }
        dismiss();
    }

    /**
     * lastChangeTime is stamped first so the seek callback triggered by setProgress below is
     * ignored.
     */
    private void stepDown(NumSpecs numSpecs) {
        lastChangeTime = System.currentTimeMillis();
        if (isIntType()) {
            int intValue = this.intValue;
            int intMin = TextUtils.isEmpty(numSpecs.getMin()) ? 0 : Integer.parseInt(numSpecs.getMin());
            int intStep = TextUtils.isEmpty(numSpecs.getStep()) ? 0 : Integer.parseInt(numSpecs.getStep());
            // Example: min 0, step 3, value 2 gives -1, which is then clamped to 0; at min nothing
            // is subtracted, and a step of 0 leaves the value as it was.
            if (intValue > intMin) {
                intValue = intValue - intStep;
            }
            if (intValue < intMin) {
                intValue = intMin;
            }

            this.intValue = intValue;
            binding.seekBar.setProgress(intValue);
        } else {
            double doubleValue = this.doubleValue;
            double doubleMin = TextUtils.isEmpty(numSpecs.getMin()) ? 0.0d : Double.parseDouble(numSpecs.getMin());
            double doubleStep = TextUtils.isEmpty(numSpecs.getStep()) ? 0.0d : Double.parseDouble(numSpecs.getStep());
            if (doubleValue > doubleMin) {
                // The values go through BigDecimalUtils as strings and the result string is parsed
                // back to a double.
                doubleValue = Double.parseDouble(BigDecimalUtils.subtract2(String.valueOf(doubleValue), String.valueOf(doubleStep)));
            }
            if (doubleValue < doubleMin) {
                doubleValue = doubleMin;
            }
            this.doubleValue = doubleValue;
            binding.seekBar.setProgress((float) doubleValue);
        }

        this.refreshDisplay();
    }

    private void onMinusClick(View view) {
        this.stepDown(this.numSpecs);
    }

    /**
     * Counts from 0 to 50 are applied and anything outside is ignored, so the seek bar keeps its
     * existing tick setting.
     */
    private void applyTickCount(int tickCount) {
        if (tickCount <= 50 && tickCount>=0) {
            binding.seekBar.setTickCount(tickCount);
        }
    }

    /**
     * Takes the current compareOperator and display text at call time, so a change to either later
     * does not update an already built condition.
     */
    private QuecAutoProductTSLModel buildProductModel(String value) {
        return new QuecAutoProductTSLModel(model.getId(),
                model.getCode(),
                model.getName(),
                compareOperator,
                numSpecs.getUnit(),
                model.getDataType(),
                value,
                TslModelUtils.formatNumSpec(model, numSpecs, getValueText(), TslModelUtils.compareText(getContext(), compareOperator)),
                model.getSubType()
        );
    }

    /**
     * Both the title and the value label are rebuilt from the fields, never from the seek bar
     * itself.
     */
    private void refreshDisplay() {
        binding.titleText.setText(buildSummaryText());
        binding.seekBarNumText.setText(getValueText() + " " + numSpecs.getUnit());
    }

    /**
     * Mirrors stepDown against max: min ignored, max 10, step 3, value 9 gives 12, which is
     * clamped to 10.
     */
    private void stepUp(NumSpecs numSpecs) {
        lastChangeTime = System.currentTimeMillis();
        if (isIntType()) {
            int intValue = this.intValue;
            int intMax = TextUtils.isEmpty(numSpecs.getMax()) ? 0 : Integer.parseInt(numSpecs.getMax());
            int intStep = TextUtils.isEmpty(numSpecs.getStep()) ? 0 : Integer.parseInt(numSpecs.getStep());
            if (intValue < intMax) {
                intValue = intValue + intStep;
            }
            if (intValue > intMax) {
                intValue = intMax;
            }

            this.intValue = intValue;
            binding.seekBar.setProgress(intValue);
        } else {
            double doubleValue = this.doubleValue;
            double doubleMax = TextUtils.isEmpty(numSpecs.getMax()) ? 0.0d : Double.parseDouble(numSpecs.getMax());
            double doubleStep = TextUtils.isEmpty(numSpecs.getStep()) ? 0.0d : Double.parseDouble(numSpecs.getStep());
            // As in stepDown, the sum comes from BigDecimalUtils as a string and is parsed back to
            // a double before clamping.
            if (doubleValue < doubleMax) {
                doubleValue = Double.parseDouble(BigDecimalUtils.add2(String.valueOf(doubleValue), String.valueOf(doubleStep)));
            }
            if (doubleValue > doubleMax) {
                doubleValue = doubleMax;
            }
            this.doubleValue = doubleValue;
            binding.seekBar.setProgress((float) doubleValue);
        }
        this.refreshDisplay();
    }

    private void onPlusClick(View view) {
        this.stepUp(this.numSpecs);
    }


}
