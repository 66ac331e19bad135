/*
 * Lets the user edit an automation precondition: its effective date, its time-window type, a
 * location with region name, and the time zone. createIntent packs an optional precondition and
 * the automation's task times into extras, and initData unpacks them, creating an empty
 * precondition when none was passed. initData then fills in the family location if none is set and
 * asks EffectTimeLocationHelper for the region name. Every picker and row click mutates the single
 * shared precondition field in place and redraws the matching views. Done validates that object
 * against the task times and hands it back as the RESULT_OK extra.
 */
package com.galrenex.business.automate.effectTime;

import app.automate.dialog.SelectDateDialog;
import app.automate.dialog.LocationSearchDialog;
import app.automate.dialog.TimePickerDialog;

import util.TimeUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import listener.OnSingleClickListener;

import com.galrenex.basic.common.utils.TimeZoneUtils;
import app.toast.ToastUtils2;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutomateEffectTimeBinding;
import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel;
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.io.Serializable;
import java.util.List;

public class EffectTimeActivity extends QuecBaseVMActivity<QuecAutomateEffectTimeBinding, EffectTimeViewModel> {

    /**
     * Used for the incoming precondition extra and also for the result extra set by Done, so a
     * caller reads its answer back with the same key.
     */
    public static final String QUEC_KEY_INTENT_EXTRA_EFFECT_TIME = "QUEC_KEY_INTENT_EXTRA_EFFECT_TIME";
    public static final String QUEC_KEY_INTENT_EXTRA_TASK_TIME = "QUEC_KEY_INTENT_EXTRA_TASK_TIME";

    /**
     * Never null once initData has run, because a new model is created when the extra is absent.
     * Every click handler edits this one instance, and the same instance is returned on Done.
     */
    private QuecAutomationPreconditionModel precondition;
    /**
     * Stays null when the caller passed no or empty task times. It is handed as-is to
     * TimeUtils.checkTimeRange and TimeUtils.checkWeekDate.
     */
    private List<QuecAutomationTimeModel> taskTimes;
    /**
     * Created on the first region click and reused afterwards, so the dialog keeps its state
     * between openings. It is dismissed and released in onDestroy.
     */
    private LocationSearchDialog locationPicker;

    /**
     * A null preconditionModel adds no extra, so the screen starts from a fresh, empty
     * precondition.
     */
    public static Intent createIntent(Context context, QuecAutomationPreconditionModel preconditionModel, List<QuecAutomationTimeModel> cronTimeLists) {
        Intent intent = new Intent(context, EffectTimeActivity.class);
        if (null != preconditionModel) {
            intent.putExtra(QUEC_KEY_INTENT_EXTRA_EFFECT_TIME, preconditionModel);
        }
        // Task times are attached only when the list is non-empty, with or without a
        // precondition. Otherwise the screen gets no taskTimes at all. The cast fails at runtime
        // if the list type does not implement Serializable.
        if (cronTimeLists != null && cronTimeLists.size() > 0) {
            intent.putExtra(QUEC_KEY_INTENT_EXTRA_TASK_TIME, (Serializable) cronTimeLists);
        }
        return intent;
    }

    @Override
    protected @NonNull
    Class<EffectTimeViewModel> getViewModelClass() {
        return EffectTimeViewModel.class;
    }

    @Override
    public @NonNull
    QuecAutomateEffectTimeBinding createBinding() {
        return QuecAutomateEffectTimeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Checks with hasExtra rather than for a null result, so an extra that is present is used
        // even if it deserializes to null.
        if (getIntent() != null && getIntent().hasExtra(QUEC_KEY_INTENT_EXTRA_EFFECT_TIME)) {
            precondition = (QuecAutomationPreconditionModel) getIntent().getSerializableExtra(QUEC_KEY_INTENT_EXTRA_EFFECT_TIME);
        } else {
            precondition = new QuecAutomationPreconditionModel();
        }
        if (getIntent() != null && getIntent().hasExtra(QUEC_KEY_INTENT_EXTRA_TASK_TIME)) {
            // Unchecked cast. It relies on the caller having put a List of time models under this
            // key, as createIntent does.
            taskTimes = (List<QuecAutomationTimeModel>) getIntent().getSerializableExtra(QUEC_KEY_INTENT_EXTRA_TASK_TIME);
        }
        // 位置为空时，使用家庭位置经纬度并设置到条件中
        if (TextUtils.isEmpty(precondition.getLocation()) && EffectTimeLocationHelper.getFamilyLocation() != null) {
            precondition.setLocation(EffectTimeLocationHelper.getFamilyLocation());
        }
        // Whenever the helper reports a region name, onLocationResolved stores it and runs
        // refreshAll again. The screen may therefore be bound twice, and each setOnClickListener
        // call replaces the earlier listener on that view.
        EffectTimeLocationHelper.resolveLocation(this, precondition.getLocation(),
                regionName -> onLocationResolved(regionName));
        // Any time zone in the incoming precondition is overwritten with the device's current zone
        // on every entry to the screen.
        String zone = TimeZoneUtils.getTimeZone();
        // 使用当前时区
        precondition.setTimeZone(zone);
        refreshAll();
    }

    private void onLocationResolved(String regionName) {
        precondition.setRegionName(regionName);
        refreshAll();
    }

    /**
     * Rebinds all listeners and then redraws the date text and time-type rows from the current
     * precondition. It is safe to call repeatedly because every step overwrites earlier state.
     */
    private void refreshAll() {
        bindClickListeners();
        bindTypeViews();
    }

    /**
     * 返回、完成及地区行的点击事件。
     */
    private void bindClickListeners() {
        // 返回
        binding.leftText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // 完成
        binding.rightText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Time types 0 and 1 need a location before saving, and any other type passes this
                // gate. For example, type 2 with an empty location goes on, while type 0 with an
                // empty location shows the location tip.
                if ((precondition.getEffectTimeType() != 0 && precondition.getEffectTimeType() != 1)
                        || !TextUtils.isEmpty(precondition.getLocation())) {
                    // A custom range needs both ends set and must pass TimeUtils.checkTimeRange
                    // against the task times. Either failure shows a toast and keeps the screen
                    // open.
                    if (precondition.getEffectTimeType() == 3) { // 指定时间段
                        if (TextUtils.isEmpty(precondition.getStartTime()) || TextUtils.isEmpty(precondition.getEndTime())) {
                            ToastUtils2.showToast(getString(R.string.quec_time_tip));
                            return;
                        } else if (!TimeUtils.checkTimeRange(taskTimes, precondition)) {
                            ToastUtils2.showToast(getString(R.string.quec_automate_delay_tip));
                            return;
                        }
                    }
                    // The weekly-date check runs for every time type, not only for custom ranges.
                    if (precondition.getEffectDateType() == 1 && !TimeUtils.checkWeekDate(taskTimes, precondition)) {
                        ToastUtils2.showToast(getString(R.string.quec_automate_delay_tip));
                        return;
                    }
                    // Clears times left over from an earlier switch to type 3, so only a
                    // range-type precondition is returned with start and end times.
                    if (precondition.getEffectTimeType() != 3) {
                        //没有特殊时间,把时间段置空
                        precondition.setStartTime(null);
                        precondition.setEndTime(null);
                    }
                    Intent data = new Intent();
                    data.putExtra(QUEC_KEY_INTENT_EXTRA_EFFECT_TIME, precondition);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtils2.showToast(getString(R.string.quec_location_tip));
                }
            }
        });
        // 地区设置（白天/夜间区域共用此入口）
        binding.tip1EffectTimeTypeDay.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLocationPicker();
            }
        });
        binding.tip1EffectTimeTypeNight.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLocationPicker();
            }
        });
    }

    /**
     * 生效日期行 + 生效时间类型行随 precondition 变化。
     */
    private void bindTypeViews() {
        //生效日期
        switch (precondition.getEffectDateType()) {
            case 0: // 天
                binding.tvDate.setText(R.string.quec_automate_every_day);
                break;
            case 1: // 周
                // For the weekly type, effectDate must hold an integer string. Integer.parseInt
                // throws on an empty or non-numeric value.
                int week = Integer.parseInt(precondition.getEffectDate());
                binding.tvDate.setText(getString(R.string.quec_automate_every_week) + TimeUtils.getWeekName(week));
                break;
            case 2: // 月
                // For example, effectDate "15" shows the every-month text, then "15", then the
                // quec_automate_num suffix.
                String dateText = getString(R.string.quec_automate_every_month) + precondition.getEffectDate() + getString(R.string.quec_automate_num);
                binding.tvDate.setText(dateText);
                break;
            case 3: // 指定日期
                binding.tvDate.setText(precondition.getEffectDate());
                break;
        }
        //生效时间类型
        switch (precondition.getEffectTimeType()) {
            case 0:
                applyRegionLayout();
                break;
            case 1:
                applySunLayout();
                break;
            case 2:
                applyFixedTimeLayout();
                break;
            case 3: // 指定时间段
                applyRangeLayout();
                break;
        }
        /**
         * 每日区域 *
         */
        binding.layEffectTimeTypeDay.setOnClickListener(this::onRegionTypeClick);
        /**
         * 根据日出日落 *
         */
        binding.layEffectTimeTypeNight.setOnClickListener(this::onSunTypeClick);
        /**
         * 全天 *
         */
        binding.layEffectTimeTypeAll.setOnClickListener(this::onFixedTypeClick);
        /**
         * 指定时段 *
         */
        binding.layEffectTimeTypeSpecial.setOnClickListener(this::onRangeTypeClick);
        /**
         * 开始时间 *
         */
        binding.layStartTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A new dialog is created on each click and preset to the stored start time only
                // when one exists.
                TimePickerDialog dialog = new TimePickerDialog(EffectTimeActivity.this);
                if (!TextUtils.isEmpty(precondition.getStartTime()))
                    dialog.setTime(precondition.getStartTime());
                dialog.setDialogTitle(getString(R.string.quec_automate_start_time));
                dialog.setListener(this::applyStartTime).show();
            }

            // Stores the picked time directly in the precondition, with no check against the end
            // time. Ordering is validated only through TimeUtils on Done.
            private void applyStartTime(String startTime) {
                binding.tvStartTime.setText(startTime);
                precondition.setStartTime(startTime);
            }
        });
        /**
         * 结束时间 *
         */
        binding.layEndTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                TimePickerDialog dialog = new TimePickerDialog(EffectTimeActivity.this);
                if (!TextUtils.isEmpty(precondition.getEndTime()))
                    dialog.setTime(precondition.getEndTime());
                dialog.setDialogTitle(getString(R.string.quec_automate_end_time));
                dialog.setListener(this::applyEndTime).show();
            }

            private void applyEndTime(String endTime) {
                binding.tvEndTime.setText(endTime);
                precondition.setEndTime(endTime);
            }
        });
        /**
         * 选择生效日期 *
         */
        binding.laySelectDate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog opens preset to the current date type and value, which both come from
                // the precondition.
                SelectDateDialog dialog = new SelectDateDialog(EffectTimeActivity.this);
                dialog.setSelectedType(precondition.getEffectDateType());
                dialog.setSelectedValue(precondition.getEffectDate());
                dialog.setListener(this::applyEffectDate).show();
            }

            // Type and value are stored before the switch reads them back, so the label always
            // reflects the values just picked.
            private void applyEffectDate(int effectDateType, String effectDate) {
                precondition.setEffectDateType(effectDateType);
                precondition.setEffectDate(effectDate);
                // 生效日期
                switch (precondition.getEffectDateType()) {
                    case 0: // 天
                        binding.tvDate.setText(R.string.quec_automate_every_day);
                        break;
                    case 1: // 周
                        // 字符转成int类型
                        int week = Integer.parseInt(precondition.getEffectDate());
                        binding.tvDate.setText(getString(R.string.quec_automate_every_week) + TimeUtils.getWeekName(week));
                        break;
                    case 2: // 月
                        String dateText = getString(R.string.quec_automate_every_month) + precondition.getEffectDate() + getString(R.string.quec_automate_num);
                        binding.tvDate.setText(dateText);
                        break;
                    case 3: // 指定日期
                        binding.tvDate.setText(precondition.getEffectDate());
                        break;
                }
            }
        });
    }

    /**
     * 每日区域：需要设置地区。
     */
    private void onRegionTypeClick(View v) {
        // The type changes immediately, even without a location. A missing location is reported
        // only when Done is pressed.
        precondition.setEffectTimeType(0);
        applyRegionLayout();
    }

    /**
     * 根据日出日落：需要设置地区。
     */
    private void onSunTypeClick(View v) {
        precondition.setEffectTimeType(1);
        applySunLayout();
    }

    /**
     * 全天。
     */
    private void onFixedTypeClick(View v) {
        precondition.setEffectTimeType(2);
        applyFixedTimeLayout();
    }

    private void onRangeTypeClick(View v) {
        // Only this type shows the start and end rows. Any times picked while in it survive until
        // Done clears them for other types.
        precondition.setEffectTimeType(3);
        applyRangeLayout();
    }

    /**
     * 每日区域/夜间区域共用入口，选择地区后保存到 precondition，并刷新两处行文案。
     */
    private void showLocationPicker() {
        if (locationPicker == null) {
            locationPicker = new LocationSearchDialog(this);
        }
        // When the precondition has no location, no initial value is passed, and the reused dialog
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(precondition.getLocation())) {
            locationPicker.setInitialLocation(precondition.getLocation());
        }

        // The listener is replaced on every opening, so only the latest callback receives the
        // pick.
        locationPicker.setListener((locationName, latlngStr) -> onRegionPicked(locationName, latlngStr));
        // Avoids calling show again when the dialog is already on screen.
        if (!locationPicker.isShowing()) {
            locationPicker.show();
        }
    }

    /**
     * Region name and coordinates string are saved together. Both row captions are updated
     * whichever mode is selected, so switching modes shows the same region.
     */
    private void onRegionPicked(String locationName, String latlngStr) {
        precondition.setRegionName(locationName);
        precondition.setLocation(latlngStr);
        binding.tip1EffectTimeTypeDay.setText(locationName);
        binding.tip1EffectTimeTypeNight.setText(locationName);
    }

    /**
     * 每日区域模式。
     */
    private void applyRegionLayout() {
        // The region row gets the selected icon, and its caption and arrow are shown while the
        // sunrise/sunset row's extras are hidden. This keeps exactly one row's sub-views visible.
        binding.ivEffectTimeTypeDay.setImageResource(R.mipmap.quec_auto_selected_time);
        binding.tip1EffectTimeTypeDay.setVisibility(View.VISIBLE);
        binding.ivArrowEffectTimeTypeDay.setVisibility(View.VISIBLE);
        binding.tip2EffectTimeTypeDay.setVisibility(View.VISIBLE);
        // The region name is shown only when both the location and the name are non-empty.
        // Otherwise the not-set text is shown, for example while the name is still being resolved.
        if (!TextUtils.isEmpty(precondition.getLocation()) && !TextUtils.isEmpty(precondition.getRegionName())) {
            binding.tip1EffectTimeTypeDay.setText(precondition.getRegionName());
        } else {
            binding.tip1EffectTimeTypeDay.setText(R.string.quec_scene_not_set_action);
        }

        binding.ivEffectTimeTypeNight.setImageResource(R.mipmap.quec_auto_select_time);
        binding.tip1EffectTimeTypeNight.setVisibility(View.GONE);
        binding.ivArrowEffectTimeTypeNight.setVisibility(View.GONE);
        binding.tip2EffectTimeTypeNight.setVisibility(View.GONE);

        binding.ivEffectTimeTypeAll.setImageResource(R.mipmap.quec_auto_select_time);
        binding.ivEffectTimeTypeSpecial.setImageResource(R.mipmap.quec_auto_select_time);
        binding.layStartTime.setVisibility(View.GONE);
        binding.layEndTime.setVisibility(View.GONE);
    }

    /**
     * 全天模式。
     */
    private void applyFixedTimeLayout() {
        // Every other row is deselected and its sub-views hidden, because this mode needs neither
        // a location nor times.
        binding.ivEffectTimeTypeAll.setImageResource(R.mipmap.quec_auto_selected_time);

        binding.ivEffectTimeTypeNight.setImageResource(R.mipmap.quec_auto_select_time);
        binding.tip1EffectTimeTypeNight.setVisibility(View.GONE);
        binding.ivArrowEffectTimeTypeNight.setVisibility(View.GONE);
        binding.tip2EffectTimeTypeNight.setVisibility(View.GONE);

        binding.ivEffectTimeTypeDay.setImageResource(R.mipmap.quec_auto_select_time);
        binding.tip1EffectTimeTypeDay.setVisibility(View.GONE);
        binding.ivArrowEffectTimeTypeDay.setVisibility(View.GONE);
        binding.tip2EffectTimeTypeDay.setVisibility(View.GONE);

        binding.ivEffectTimeTypeSpecial.setImageResource(R.mipmap.quec_auto_select_time);
        binding.layStartTime.setVisibility(View.GONE);
        binding.layEndTime.setVisibility(View.GONE);
    }

    /**
     * 根据日出日落模式。
     */
    private void applySunLayout() {
        // Mirrors applyRegionLayout with the two rows swapped, including the same rule of showing
        // the name only when both location and name are set.
        binding.ivEffectTimeTypeNight.setImageResource(R.mipmap.quec_auto_selected_time);
        binding.tip1EffectTimeTypeNight.setVisibility(View.VISIBLE);
        binding.ivArrowEffectTimeTypeNight.setVisibility(View.VISIBLE);
        binding.tip2EffectTimeTypeNight.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(precondition.getLocation()) && !TextUtils.isEmpty(precondition.getRegionName())) {
            binding.tip1EffectTimeTypeNight.setText(precondition.getRegionName());
        } else {
            binding.tip1EffectTimeTypeNight.setText(R.string.quec_scene_not_set_action);
        }

        binding.ivEffectTimeTypeDay.setImageResource(R.mipmap.quec_auto_select_time);
        binding.tip1EffectTimeTypeDay.setVisibility(View.GONE);
        binding.ivArrowEffectTimeTypeDay.setVisibility(View.GONE);
        binding.tip2EffectTimeTypeDay.setVisibility(View.GONE);

        binding.ivEffectTimeTypeAll.setImageResource(R.mipmap.quec_auto_select_time);
        binding.ivEffectTimeTypeSpecial.setImageResource(R.mipmap.quec_auto_select_time);
        binding.layStartTime.setVisibility(View.GONE);
        binding.layEndTime.setVisibility(View.GONE);
    }

    /**
     * 指定时间段模式。
     */
    private void applyRangeLayout() {
        binding.ivEffectTimeTypeSpecial.setImageResource(R.mipmap.quec_auto_selected_time);
        binding.layStartTime.setVisibility(View.VISIBLE);
        binding.layEndTime.setVisibility(View.VISIBLE);
        // Captions are written only for non-empty times. With no time stored, the time text views
        // keep whatever they last showed.
        if (!TextUtils.isEmpty(precondition.getStartTime())) {
            binding.tvStartTime.setText(precondition.getStartTime());
        }
        if (!TextUtils.isEmpty(precondition.getEndTime())) {
            binding.tvEndTime.setText(precondition.getEndTime());
        }

        binding.ivEffectTimeTypeAll.setImageResource(R.mipmap.quec_auto_select_time);
        binding.ivEffectTimeTypeNight.setImageResource(R.mipmap.quec_auto_select_time);
        binding.tip1EffectTimeTypeNight.setVisibility(View.GONE);
        binding.ivArrowEffectTimeTypeNight.setVisibility(View.GONE);
        binding.tip2EffectTimeTypeNight.setVisibility(View.GONE);

        binding.ivEffectTimeTypeDay.setImageResource(R.mipmap.quec_auto_select_time);
        binding.tip1EffectTimeTypeDay.setVisibility(View.GONE);
        binding.ivArrowEffectTimeTypeDay.setVisibility(View.GONE);
        binding.tip2EffectTimeTypeDay.setVisibility(View.GONE);
    }

    @Override
    public void observeData() {

    }

    @Override
    protected void onDestroy() {
        // Dismisses the reused dialog so it does not outlive the activity. Clearing the field lets
        // a later showLocationPicker build a new one.
        super.onDestroy();
        if (locationPicker != null) {
            locationPicker.dismiss();
            locationPicker = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationPicker != null) {
            // Tells an existing picker to refresh its location each time the activity returns to
            // the foreground. Nothing is done before the first region click has created it.
            locationPicker.refreshLocation();
        }
    }
}
