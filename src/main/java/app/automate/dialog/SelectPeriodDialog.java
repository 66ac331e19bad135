/*
 * Presents a bottom-anchored dialog with four wheels, start month, start day, end month and end
 * day, and reports the chosen range as a "MM-dd/MM-dd" string. onCreate inflates the layout,
 * stretches the window to the display width, seeds the wheels from initialPeriod or from today's
 * date, and wires the buttons. Each wheel listener writes its selection into a shared string
 * field. onSureClick reads those fields back, so setInitialPeriod must be called before the dialog
 * is first shown. Changing a month wheel rebuilds the matching day list and day wheel so the day
 * count fits that month.
 */
package app.automate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.adapter.ArrayWheelAdapter;

import com.contrarywind.view.WheelView;
import com.galrenex.basic.common.base.QuecBaseApp;
import app.toast.ToastUtils2;
import com.galrenex.business.automate.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.contrarywind.listener.OnItemSelectedListener;

public class SelectPeriodDialog extends Dialog {
    /**
     * The names are resolved once, when the class is initialized, and are never read again; index
     * 0 is January, which matches the month-minus-one wheel indices.
     */
    private static final String[] MONTH_NAMES = new String[]{QuecBaseApp.getInstance().getString(R.string.quec_january), QuecBaseApp.getInstance().getString(R.string.quec_february), QuecBaseApp.getInstance().getString(R.string.quec_march), QuecBaseApp.getInstance().getString(R.string.quec_april), QuecBaseApp.getInstance().getString(R.string.quec_may), QuecBaseApp.getInstance().getString(R.string.quec_june), QuecBaseApp.getInstance().getString(R.string.quec_july), QuecBaseApp.getInstance().getString(R.string.quec_august), QuecBaseApp.getInstance().getString(R.string.quec_september), QuecBaseApp.getInstance().getString(R.string.quec_october), QuecBaseApp.getInstance().getString(R.string.quec_november), QuecBaseApp.getInstance().getString(R.string.quec_december)};
    private static final String[] DAYS_31 = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    private static final String[] DAYS_30 = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
    private static final String[] DAYS_29 = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29"};
    private static final String[] DAYS_28 = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
    /**
     * Day counts for February are computed against this year, both for an initial period and after
     * each month change, so a leap day depends on when the dialog was created.
     */
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private Context context;
    private String initialPeriod;
    private ImageView backButton;
    private TextView sureButton;
    /**
     * These four fields hold the live selection. They may be unpadded ("3" from today's date or a
     * reset to "1") or zero-padded ("03" from a wheel), which Integer.valueOf accepts either way.
     */
    private String startMonth;
    private String startDay;
    private String endMonth;
    private String endDay;
    private OnPeriodSelectedListener periodListener;

    /**
     * The delegated constructor does not set the context field; only this one does.
     */
    public SelectPeriodDialog(@NonNull Context context) {
        this(context, R.style.quec_scene_BottomDialog);
        this.context = context;
    }

    private void bindListeners() {
        this.backButton.setOnClickListener((view) -> {
            this.onBackClick(view);
        });
        this.sureButton.setOnClickListener((view) -> {
            this.onSureClick(view);
        });
    }

    /**
     * The range must not wrap past December. For example, start 03-15 and end 03-10 fails the
     * same-month day check, shows the tip toast and keeps the dialog open. Start 11-01 and end
     * 02-01 is rejected the same way.
     */
    private void onSureClick(View view) {
        int endMonth = Integer.valueOf(this.endMonth);
        int startMonth = Integer.valueOf(this.startMonth);
        int endDay = Integer.valueOf(this.endDay);
        int startDay = Integer.valueOf(this.startDay);
        if (endMonth < startMonth || endMonth == startMonth && endDay < startDay) {
            ToastUtils2.showToast(R.string.quec_start_end_date_tip);
            return;
        }
        // The dialog is dismissed before the callback runs, and only on a valid range.
        this.cancel();
        if (periodListener != null) {
            // Month 3 and day 5 become "03-05"; the padding comes from the parsed ints, not from
            // the stored strings.
            String result = String.format("%02d-%02d/%02d-%02d", startMonth, startDay, endMonth, endDay);
            periodListener.onPeriodSelected(result);
        }

    }

    private void onBackClick(View view) {
        this.cancel();
    }

    private void initExtra() {
    }

    /**
     * This runs at setup and again on every start-month change, each time replacing the wheel's
     * adapter and listener with ones built on the refreshed list.
     */
    private void setupStartDayWheel(int currentDay, List<String> dayValues) {
        WheelView wheelViewDayStart = (WheelView) this.findViewById(R.id.wheelViewDayStart);
        wheelViewDayStart.setTextSize(16.0F);
        wheelViewDayStart.setLineSpacingMultiplier(2.4F);
        wheelViewDayStart.setItemsVisibleCount(5);
        wheelViewDayStart.setCurrentItem(currentDay);
        wheelViewDayStart.setCyclic(false);
        wheelViewDayStart.setAdapter(new ArrayWheelAdapter(dayValues));
        wheelViewDayStart.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                // Wheel index 0 is day 1, so a selected index of 14 stores "15".
                SelectPeriodDialog.this.startDay = String.format("%02d", index + 1);
            }
        });
    }

    /**
     * The two month lists are separate copies, so each month wheel owns its adapter data. The day
     * lists are final because the month listeners capture them and refill them in place.
     */
    private void initWheels() {
        List<String> monthValues = new ArrayList();
        monthValues.addAll(Arrays.asList(MONTH_NAMES));
        List<String> monthValues2 = new ArrayList();
        monthValues2.addAll(Arrays.asList(MONTH_NAMES));
        final List<String> dayValues = new ArrayList();
        final List<String> dayValues2 = new ArrayList();
        int currentMonth;
        int currentDay;
        int endMonthIndex;
        int endDayIndex;
        // With no initial period, both ends of the range start at today. The wheel indices are the
        // one-based month and day minus one.
        if (TextUtils.isEmpty(this.initialPeriod)) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            this.startMonth = String.valueOf(month);
            this.startDay = String.valueOf(day);
            this.endMonth = String.valueOf(month);
            this.endDay = String.valueOf(day);
            currentMonth = month - 1;
            currentDay = day - 1;
            this.fillDays(month, currentYear, dayValues);
            this.fillDays(month, currentYear, dayValues2);
            endDayIndex = currentDay;
            endMonthIndex = currentMonth;
        } else {
            // Expects exactly "MM-dd/MM-dd". A string without "/" or "-" makes the array access
            // throw, and non-numeric parts make Integer.valueOf throw, both during onCreate.
            String[] periods = this.initialPeriod.split("/");
            String start = periods[0];
            String end = periods[1];
            String[] startArr = start.split("-");
            this.startMonth = startArr[0];
            this.startDay = startArr[1];
            String[] endArr = end.split("-");
            this.endMonth = endArr[0];
            this.endDay = endArr[1];
            currentMonth = Integer.valueOf(this.startMonth) - 1;
            currentDay = Integer.valueOf(this.startDay) - 1;
            endMonthIndex = Integer.valueOf(this.endMonth) - 1;
            endDayIndex = Integer.valueOf(this.endDay) - 1;
            this.fillDays(currentMonth + 1, this.currentYear, dayValues);
            this.fillDays(endMonthIndex + 1, this.currentYear, dayValues2);
        }

        WheelView wheelViewMonthStart = (WheelView)this.findViewById(R.id.wheelViewMonthStart);
        wheelViewMonthStart.setTextSize(16.0F);
        wheelViewMonthStart.setLineSpacingMultiplier(2.4F);
        wheelViewMonthStart.setItemsVisibleCount(5);
        wheelViewMonthStart.setCyclic(false);
        wheelViewMonthStart.setCurrentItem(currentMonth);
        wheelViewMonthStart.setAdapter(new ArrayWheelAdapter(monthValues));
        // When the new month is shorter than the kept day, the day resets to the first. For
        // example, a start day of 31 with April chosen gives 30 entries, so startDay becomes "1"
        // and the wheel shows index 0. Otherwise the wheel keeps the same day.
        wheelViewMonthStart.setOnItemSelectedListener(index -> {
            this.startMonth = String.format("%02d", index + 1);
            // The list must be cleared first because fillDays only appends.
            dayValues.clear();
            this.fillDays(index + 1, this.currentYear, dayValues);
            int day = Integer.valueOf(this.startDay);
            int realCurrentDay;
            if (day > dayValues.size()) {
                this.startDay = "1";
                realCurrentDay = 0;
            } else {
                realCurrentDay = day - 1;
            }

            this.setupStartDayWheel(realCurrentDay, dayValues);
        });
        this.setupStartDayWheel(currentDay, dayValues);
        WheelView wheelViewMonthEnd = (WheelView)this.findViewById(R.id.wheelViewMonthEnd);
        wheelViewMonthEnd.setTextSize(16.0F);
        wheelViewMonthEnd.setLineSpacingMultiplier(2.4F);
        wheelViewMonthEnd.setItemsVisibleCount(5);
        wheelViewMonthEnd.setCyclic(false);
        wheelViewMonthEnd.setCurrentItem(endMonthIndex);
        wheelViewMonthEnd.setAdapter(new ArrayWheelAdapter(monthValues2));
        // This mirrors the start-month listener for the end side, using dayValues2 and endDay.
        wheelViewMonthEnd.setOnItemSelectedListener(index -> {
            this.endMonth = String.format("%02d", index + 1);
            dayValues2.clear();
            this.fillDays(index + 1, this.currentYear, dayValues2);
            int day = Integer.valueOf(this.endDay);
            int realCurrentDay;
            if (day > dayValues2.size()) {
                this.endDay = "1";
                realCurrentDay = 0;
            } else {
                realCurrentDay = day - 1;
            }

            this.setupEndDayWheel(realCurrentDay, dayValues2);
        });
        this.setupEndDayWheel(endDayIndex, dayValues2);
    }

    /**
     * This is the end-side counterpart of setupStartDayWheel and is likewise rebuilt on every
     * end-month change.
     */
    private void setupEndDayWheel(int currentDay, List<String> dayValues) {
        WheelView wheelViewDayEnd = (WheelView)this.findViewById(R.id.wheelViewDayEnd);
        wheelViewDayEnd.setTextSize(16.0F);
        wheelViewDayEnd.setLineSpacingMultiplier(2.4F);
        wheelViewDayEnd.setItemsVisibleCount(5);
        wheelViewDayEnd.setCurrentItem(currentDay);
        wheelViewDayEnd.setCyclic(false);
        wheelViewDayEnd.setAdapter(new ArrayWheelAdapter(dayValues));
        wheelViewDayEnd.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                SelectPeriodDialog.this.endDay = String.format("%02d", index + 1);
            }
        });
    }

    private void initViews() {
        this.backButton = (ImageView)this.findViewById(R.id.ivBack);
        this.sureButton = (TextView)this.findViewById(R.id.tv_sure);
        this.initWheels();
        // The divider is hidden in dark mode and shown otherwise.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this.getContext())) {
            this.findViewById(R.id.viewLine).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        }

    }

    /**
     * This sets the window width to the full default display width so the bottom sheet spans the
     * screen. It relies on the window already existing, which it does once setContentView has run
     * in onCreate.
     */
    private void setDialogWidth() {
        WindowManager windowManager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        int width = windowManager.getDefaultDisplay().getWidth();
        p.width = width;
        getWindow().setAttributes(p);
    }

    /**
     * Appends 31, 30, 29 or 28 day labels for a one-based month without clearing the list. Any
     * month other than the listed 31-day and 30-day ones takes the February branch.
     */
    private void fillDays(int month, int currentYear, List<String> dayValues) {
        if (month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12) {
            if (month == 4 || month == 6 || month == 9 || month == 11) {
                dayValues.addAll(Arrays.asList(DAYS_30));
                return;
            }

            // The Gregorian rule is applied: 2024 is divisible by 4 and not by 100, so it is a
            // leap year. 1900 is divisible by 100 and not by 400, so it is not. 2000 is divisible
            // by 400, so it is. For booleans the non-short-circuit & gives the same result as &&.
            boolean leapYear = currentYear % 4 == 0 & currentYear % 100 != 0 || currentYear % 400 == 0;
            if (leapYear) {
                dayValues.addAll(Arrays.asList(DAYS_29));
            } else {
                dayValues.addAll(Arrays.asList(DAYS_28));
            }
        } else {
            dayValues.addAll(Arrays.asList(DAYS_31));
        }

    }

    /** Period in the form "MM-dd/MM-dd". */
    public void setInitialPeriod(String period) {
        // The value is read only in initWheels during onCreate, so changing it after the dialog is
        // first shown has no effect on the wheels.
        this.initialPeriod = period;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The order matters here. Views must be inflated before initViews looks them up, and
        // bindListeners needs the buttons that initViews assigns.
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(R.layout.quec_auto_select_period_dialog);
        this.setDialogWidth();
        this.initViews();
        this.initExtra();
        this.bindListeners();
    }

    /**
     * This returns the dialog for chaining. It can be called at any time before the confirm button
     * is pressed, because the listener is read only at that point.
     */
    public SelectPeriodDialog setOnPeriodSelectedListener(OnPeriodSelectedListener periodListener) {
        this.periodListener = periodListener;
        return this;
    }

    public SelectPeriodDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The callback receives a zero-padded "MM-dd/MM-dd" string in which the start is never after
     * the end.
     */
    public interface OnPeriodSelectedListener {
        void onPeriodSelected(String period);
    }
}
