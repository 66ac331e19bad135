/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a non-cyclic wheel of the
 * seven localized weekday names scrolled to the caller's day. Callers set the day with
 * setSelectedWeek and the listener with setListener before the dialog is first shown, because
 * onCreate reads the day when it builds the wheel. Scrolling stores the day as a string from "1"
 * to "7". The confirm button closes the dialog and passes that string to the listener, while the
 * back button only cancels.
 */
package app.automate.dialog;

import com.contrarywind.adapter.ArrayWheelAdapter;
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

import com.contrarywind.view.WheelView;
import com.galrenex.business.automate.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectDialog extends Dialog {
    private Context context;
    private ImageView backButton;
    public interface OnWeekSelectedListener {
        void onSelected(String selectedWeek);
    }

    private TextView sureButton;
    /**
     * "1" ~ "7": Monday ~ Sunday
     */
    private String selectedWeek;
    private OnWeekSelectedListener listener;

    private void onAfterInit(){
    }

    public WeekSelectDialog(@NonNull Context context) {
        this(context, R.style.quec_scene_BottomDialog);
        this.context = context;
    }

    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        sureButton.setOnClickListener(this::onSureClick);
    }

    private void setDialogWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Takes the full display width, so the dialog spans the screen edge to edge.
        lp.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
    }

    private void initViews() {
        backButton = findViewById(R.id.ivBack);
        sureButton = findViewById(R.id.tv_sure);
        initWheel();
        // The divider line is hidden in dark mode and shown otherwise.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())){
            findViewById(R.id.viewLine).setVisibility(View.GONE);
        }else {
            findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        }
    }

    private void onWeekSelected(int integer) {
        // Wheel indexes start at 0, so index 2 becomes "3", which is Wednesday.
        selectedWeek = String.valueOf(integer + 1);
    }

    private void onBackClick(View view) {
        cancel();
    }

    private void initWheel() {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.quec_monday));
        list.add(context.getString(R.string.quec_tuesday));
        list.add(context.getString(R.string.quec_wednesday));
        list.add(context.getString(R.string.quec_thursday));
        list.add(context.getString(R.string.quec_friday));
        list.add(context.getString(R.string.quec_saturday));
        list.add(context.getString(R.string.quec_sunday));
        int currentIndex = 0;
        // With no day given, the value defaults to "1" and the wheel stays at index 0, so
        // confirming without scrolling reports Monday.
        if (TextUtils.isEmpty(selectedWeek)) {
            selectedWeek = "1";
        } else {
            // The stored number is turned into a name, and the wheel starts at that name's
            // position in the list.
            String content = TimeUtils.getWeekName(Integer.parseInt(selectedWeek));
            currentIndex = list.indexOf(content);
        }

        WheelView wheelView = findViewById(R.id.wheelViewWeek);
        wheelView.setTextSize(16);
        wheelView.setLineSpacingMultiplier(2.4f);
        wheelView.setItemsVisibleCount(5);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(currentIndex);
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setOnItemSelectedListener(this::onWeekSelected);

    }

    private void onSureClick(View view) {
        // The dialog closes before the listener runs, and the listener gets the last scrolled or
        // defaulted day.
        cancel();
        if (listener != null) {
            listener.onSelected(selectedWeek);
        }
    }

    public WeekSelectDialog setListener(OnWeekSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setSelectedWeek(String selectedWeek) {
        this.selectedWeek = selectedWeek;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.quec_auto_select_week_dialog);
        setDialogWidth();
        initViews();
        onAfterInit();
        bindListeners();
    }

    public WeekSelectDialog(@NonNull Context context, int themeResId) {
        // The context is kept because initWheel uses it to load the weekday strings.
        super(context, themeResId);
        this.context = context;
    }
}
