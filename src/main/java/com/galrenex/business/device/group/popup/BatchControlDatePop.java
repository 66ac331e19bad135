/*
 * Builds a bottom popup that embeds a wheel time picker in the bound layout's picker frame. It
 * tracks the picker's current selection in a field and turns it into a string value on confirm.
 * The constructor stores the model before setContentView, and onViewCreated binds the views and
 * then sets them up. Scrolling updates selectedDate; confirm reads it, converts it by dataType and
 * either hands it to saveListener or to DeviceValueSubmitter, then closes.
 */
package com.galrenex.business.device.group.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupPopBatchControlDateBinding;

import app.log.Logger2;

import picker.TimePickerBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Popup for picking a date and time, or an hour/minute/second duration when the model's dataType
 * is "countdown", and then submitting it for the model.
 */
public class BatchControlDatePop extends BatchControlBasePopup {

    /**
     * Starts at the moment the popup is built, so confirming without scrolling the picker submits
     * that moment.
     */
    private Date selectedDate = new Date();
    /**
     * May be null. It supplies the title, the dataType that chooses countdown handling, and the
     * target passed to DeviceValueSubmitter.
     */
    private final ModelBasic model;

    /**
     * Assigned in onViewCreated; every other method reads it after that point.
     */
    private QuecDeviceGroupPopBatchControlDateBinding binding;

    public BatchControlDatePop(Context context, ModelBasic model) {
        super(context);
        // Stored before setContentView so the model is in place for setupViews.
        this.model = model;
        setContentView(R.layout.quec_device_group_pop_batch_control_date);
    }

    /**
     * A new formatter on every call, in 24-hour local time; used for logging and as the label
     * passed to saveListener.
     */
    private String formatDate(Date date) {
        // HH runs 0 to 23, so a time of 2 pm formats with "14"; the pattern uses the default
        // locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Binding must happen before setupViews, which dereferences binding on its first line.
        binding = QuecDeviceGroupPopBatchControlDateBinding.bind(contentView);
        setupViews();
    }

    private void setupViews() {
        binding.closeImage.setOnClickListener(this::onCancelClick);
        // Without a model only the close button works. The title, picker and submit handler stay
        // unset, so onConfirmClick never sees a null model.
        if (model == null) {
            return;
        }
        binding.titleText.setText(model.getName());
        initTimePicker();
        binding.submitText.setOnClickListener(this::onConfirmClick);
    }

    private void initTimePicker() {
        // Every scroll updates selectedDate; the final selection callback only logs.
        TimePickerBuilder builder = new TimePickerBuilder(getContext(), this::onTimeSelected)
                .setLayoutRes(R.layout.quec_device_group_pickerview_custom_time, BatchControlDatePop::onTimePickerLayout)//自定义布局
                .setTimeSelectChangeListener(date -> BatchControlDatePop.this.setSelectedDate(date)) // 选中监听
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(false)
                .setLabel("", "", "", "", "", "")
                .setDecorView(binding.pickerFrame)
                .setItemVisibleCount(3)
                .setTextSize(18)
                .setSubmitColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W6))
                .setCancelColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1))
                .setItemSpacing(2.0f)
                .setCyclic(true)
                .setBgColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.B2));
        // Countdown shows only the hour, minute and second columns, with labels. Other types show
        // year to minute with no seconds.
        if (TextUtils.equals(model.getDataType(), "countdown")) {
            Calendar minDate = Calendar.getInstance();
            // Calendar.set takes year, month, day, hour, minute and second in that order. All six
            // are zero before the Calendar goes to setDate.
            minDate.set(0, 0, 0, 0, 0, 0);
            builder.setType(new boolean[]{false, false, false, true, true, true})
                    .setDate(minDate)
                    .setLabel("", "", "", getContext().getResources().getString(R.string.quec_hour), getContext().getResources().getString(R.string.quec_minute), getContext().getResources().getString(R.string.quec_second));
        }
        builder.setTitleColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.B2));
        // Shown right after build, so the picker appears as soon as setupViews runs.
        builder.build().show(binding.titleText, false);
    }

    private void onTimeSelected(Date date, View v) {
        // Only logs; the value sent on confirm comes from setSelectedDate, not from this callback.
        Logger2.debug(formatDate(date));
    }

    private static void onTimePickerLayout(View view) {
        Logger2.debug("initTimePicker::listener");
    }

    private void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    private void onConfirmClick(View v) {
        // Countdown is sent as a number of seconds built from the hour, minute and second fields;
        // any other type is sent as epoch milliseconds.
        String value = String.valueOf(TextUtils.equals(model.getDataType(), "countdown") ? toSecondsOfDay(selectedDate) : selectedDate.getTime());
        // When a caller sets saveListener, it receives the formatted text and the value, and
        // nothing is submitted from here.
        if (saveListener != null) {
            saveListener.onResult(formatDate(selectedDate), value);
        } else {
            DeviceValueSubmitter.submit(getContext(), model, value);
        }

        // Runs on both paths, so the popup always closes after one confirm.
        dismiss();
    }

    /**
     * Sums the hour, minute and second fields; for example, 2:05:30 gives 2*3600 + 5*60 + 30 =
     * 7530.
     */
    public long toSecondsOfDay(Date date) {
        // 将 Date 转换为日历对象
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone, so the fields read match what the local picker showed.
        calendar.setTime(date);

        // 获取时、分、秒
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // 计算总秒数
        return hour * 3600 + minute * 60 + second;
    }

    private void onCancelClick(View v) {
        // Closes without calling saveListener or submitting anything.
        dismiss();
    }
}
