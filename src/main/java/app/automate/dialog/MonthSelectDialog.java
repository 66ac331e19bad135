/*
 * A bottom dialog showing a non-cyclic wheel of 31 entries, each a day number followed by a
 * localized suffix. A caller may seed it with setSelectedMonth before show; initWheel turns that
 * text into a wheel index, and the wheel's selection listener keeps selectedMonth as the bare
 * number from then on. The confirm button cancels the dialog and then hands that number to the
 * listener, while the back icon only cancels.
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

import androidx.annotation.NonNull;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.galrenex.business.automate.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker for a day of the month. It reports "1" to "31"; it shares the week picker's layout.
 */
public class MonthSelectDialog extends Dialog {

    public interface OnMonthSelectedListener {
        void onSelected(String selectedMonth);
    }

    /**
     * Kept so initWheel can read the suffix string for every entry label.
     */
    private final Context context;
    /**
     * "1" ~ "31"
     */
    private String selectedMonth;
    private OnMonthSelectedListener listener;

    public MonthSelectDialog(@NonNull Context context) {
        super(context, R.style.quec_scene_BottomDialog);
        this.context = context;
    }

    public MonthSelectDialog setListener(OnMonthSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Call before show; the wheel reads it once, in onCreate.
     */
    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.quec_auto_select_week_dialog);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window takes the full display width, so the bottom sheet spans the screen.
        lp.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
        // The separator line is hidden in dark mode and shown otherwise.
        findViewById(R.id.viewLine).setVisibility(QuecDarkModeUtil.INSTANCE.isDarkMode(getContext()) ? View.GONE : View.VISIBLE);
        initWheel();
        findViewById(R.id.ivBack).setOnClickListener(v -> cancel());
        // The dialog closes first and the listener is told afterwards. With no listener set,
        // confirming only closes the dialog.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onSelected(selectedMonth);
            }
        });
    }

    private void initWheel() {
        List<String> list = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            // Labels carry the suffix, but only the bare number is ever stored; entry 5 shows "5"
            // plus the suffix text and reports "5".
            list.add(day + context.getString(R.string.quec_automate_num));
        }
        int currentIndex = 0;
        // With nothing seeded, the wheel starts at index 0, and confirming without scrolling
        // reports "1".
        if (TextUtils.isEmpty(selectedMonth)) {
            selectedMonth = "1";
        } else {
            // The text becomes a zero-based index clamped to 0..30: "40" gives 39, then 30, the
            // last entry; "0" gives -1, then 0. The stored text itself is not clamped until the
            // wheel moves. Non-numeric text makes parseInt throw.
            currentIndex = Math.max(0, Math.min(30, Integer.parseInt(selectedMonth) - 1));
        }
        WheelView wheelView = findViewById(R.id.wheelViewWeek);
        wheelView.setTextSize(16);
        wheelView.setLineSpacingMultiplier(2.4f);
        wheelView.setItemsVisibleCount(5);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(currentIndex);
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        // The wheel index is zero-based, so index 4 is stored as "5".
        wheelView.setOnItemSelectedListener(index -> selectedMonth = String.valueOf(index + 1));
    }
}
