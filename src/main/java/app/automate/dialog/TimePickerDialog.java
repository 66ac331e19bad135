/*
 * Bottom sheet dialog with two wheel pickers, one for the hour (0–23) and one for the minute
 * (0–59), preset from an "HH:mm" string or from TimeUtils' default when none is set. The time and
 * title must be set before the first show, because onCreate reads them while building the wheels
 * and the title. Wheel selections update two string fields, and confirm turns them into a
 * zero-padded "HH:mm" for the listener.
 */
package app.automate.dialog;

import util.TimeUtils;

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
import com.galrenex.business.automate.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.ArrayList;
import java.util.List;

import com.contrarywind.listener.OnItemSelectedListener;

public class TimePickerDialog extends Dialog {
    private OnTimeSelectedListener listener;
    private Context context;


    private ImageView backButton;
    private TextView sureButton;
    /**
     * Holds the input "HH:mm" before show and the formatted result after confirm.
     */
    private String timeValue;
    /**
     * Decimal strings parsed from timeValue at first (hour without a leading zero), then two-digit
     * once a wheel reports a selection.
     */
    private String hour;
    private String minute;
    private String title;



    public interface OnTimeSelectedListener {
        void onTimeSelected(String timeValue);
    }

    public TimePickerDialog(@NonNull Context context) {
        this(context, R.style.quec_scene_BottomDialog);
        this.context = context;
    }

    public TimePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.quec_auto_select_time_dialog);

        setFullWidth();
        initViews();
        initData();

        setListeners();
    }



    private void initViews() {
        backButton = findViewById(R.id.ivBack);
        sureButton = findViewById(R.id.tv_sure);

        TextView titleView = findViewById(R.id.tv_title);
        // The title shown is whatever setDialogTitle stored before onCreate; later calls do not
        // update the view.
        titleView.setText(title);

        initWheels();
        if(QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())){
            findViewById(R.id.viewLine).setVisibility(View.GONE);
        }else{
            findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        }

    }

    private void setFullWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = wm.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
    }

    private void initData() {
    }

    private void setListeners() {
        backButton.setOnClickListener(v -> onBackClick(v));
        sureButton.setOnClickListener(v -> onSureClick(v));
    }

    private void onBackClick(View v) {
        // Back only closes the dialog; the listener is not called.
        cancel();
    }

    private void onSureClick(View v) {
        // The dialog is cancelled before the listener runs.
        cancel();
        if (listener != null) {
            // Both forms parse the same way: "7" and "07" become 7, and the output is padded, so
            // hour 7 with minute 5 gives "07:05".
            int hourValue = Integer.valueOf(hour);
            int minuteValue = Integer.valueOf(minute);
            timeValue = String.format("%02d:%02d", hourValue, minuteValue);
            listener.onTimeSelected(timeValue);
        }
    }

    private void initWheels() {
        // Falls back to the default time when no time was set or an empty string was passed.
        if (TextUtils.isEmpty(timeValue)) {
            timeValue = TimeUtils.getDefaultTime();
        }

        // timeValue is "HH:mm"
        String[] split = timeValue.split(":");
        hour = split[0];
        // The hour and minute values index the wheels directly, since item i is the number i with
        // its unit suffix: "08:30" selects hour item 8 and minute item 30. Input without a colon,
        // or with non-numeric parts, throws.
        int hourValue = Integer.valueOf(hour);
        hour = hourValue + "";

         minute = split[1];
        int minuteValue = Integer.valueOf(minute);
        WheelView hourWheel = findViewById(R.id.wheelViewHour);
        hourWheel.setTextSize(18);
        hourWheel.setLineSpacingMultiplier(2.8f);
        hourWheel.setItemsVisibleCount(5);
        hourWheel.setCyclic(false);
        hourWheel.setCurrentItem(hourValue);
        List<String> hourList = new ArrayList<>();
        // Builds 24 hour labels, 0 to 23, each followed by a localized unit string.
        for (int i = 0; i < 24; i++) {
            hourList.add(i + context.getString(R.string.quec_hour));
        }
        hourWheel.setAdapter(new ArrayWheelAdapter<>(hourList));
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index is the hour value itself, stored as two digits.
                hour = String.format("%02d", index);
            }
        });

        WheelView minuteWheel = findViewById(R.id.wheelViewMinute);
        minuteWheel.setTextSize(18);
        minuteWheel.setLineSpacingMultiplier(2.8f);
        minuteWheel.setItemsVisibleCount(5);
        minuteWheel.setCurrentItem(minuteValue);
        minuteWheel.setCyclic(false);
        List<String> minuteList = new ArrayList<>();
        // Builds 60 minute labels, 0 to 59, each with its localized unit.
        for (int i = 0; i <= 59; i++) {
            minuteList.add(i + context.getString(R.string.quec_minute));
        }
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(minuteList));
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = String.format("%02d", index);
            }
        });
    }


    public void setDialogTitle(String title) {
        this.title = title;
    }


    public TimePickerDialog setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public TimePickerDialog setTime(String time) {
        // Must be called before the first show, since initWheels reads it only in onCreate.
        this.timeValue = time;
        return this;
    }
}
