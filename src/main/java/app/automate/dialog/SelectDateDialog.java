/*
 * The caller sets a type and value before show. onCreate then inflates and sizes the sheet,
 * initViews draws that state, and bindListeners wires the rows. Each row except every day opens
 * its own sub-dialog (MonthSelectDialog, WeekSelectDialog or SelectPeriodDialog), pre-filled only
 * when the stored type matches that row. The sub-dialog's result callback rewrites selectedType
 * and selectedValue and blanks the other rows. Confirm passes the final pair to the listener.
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

import com.galrenex.business.automate.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

/**
 * Bottom sheet for choosing how an automation repeats: every day, a weekday, a day of the month,
 * or a special period. Only one row shows a selection at a time.
 */
public class SelectDateDialog extends Dialog {

    /**
     * Used instead of getContext() to build the sub-dialogs and resolve strings in the handlers.
     */
    private Context context;
    private ImageView backButton;
    public interface OnDateSelectedListener {
        /**
         * onSelected
         *
         * @param selectedType {0:every day;1：every week;2：every month;3：specially}
         * @param selectedValue selected value as text
         */
        void onSelected(int selectedType, String selectedValue);
    }

    private TextView sureButton;
    private ImageView dayIcon;
    private TextView weekText;
    private TextView monthText;
    private TextView specialText;

    /**
     * 0:every day
     */
    private int selectedType = 0;

    /**
     * selectedValue:
     * 1、selectedType == 0     text of "every day"
     * 2、selectedType == 1     string of week: like "1"
     * 3、selectedType == 2     string of month: like "1"
     * 4、selectedType == 3     string of specially
     */
    private String selectedValue;
    private OnDateSelectedListener listener;

    private void onAfterInit(){
    }

    /**
     * Click handlers build sub-dialogs and strings from the context field, which both
     * constructors assign.
     */
    public SelectDateDialog(@NonNull Context context) {
        // The bottom-dialog style gives the sheet its theme, and the two-argument constructor also
        // assigns context.
        this(context, R.style.quec_scene_BottomDialog);
        this.context = context;
    }

    private void onBackClick(View view) {
        // Back closes the sheet without calling the listener, so any change made in the sheet is
        // not reported.
        cancel();
    }

    /**
     * Stretches the window to the full display width so the bottom sheet spans the screen.
     */
    private void setDialogWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
    }

    private void onMonthClick(View view) {
        MonthSelectDialog dialog = new MonthSelectDialog(context);
        // Pre-fill only when the current selection is a month, because each type stores its value
        // in a different format.
        if (!TextUtils.isEmpty(selectedValue) && selectedType == 2){
            dialog.setSelectedMonth(selectedValue);
        }
        // The month dialog reports a bare number, which onMonthSelected stores and shows with the
        // suffix.
        dialog.setListener(this::onMonthSelected);
        dialog.show();
    }

    private void onMonthSelected(String s) {
        // The shown text is the number plus a suffix string. The stored value stays the bare
        // number, e.g. "1".
        String value = s + context.getString(R.string.quec_automate_num);
        monthText.setText(value);
        // Switch the every-day icon to its unselected image and clear the other rows, so only the
        // month row looks chosen.
        dayIcon.setImageResource(R.mipmap.quec_auto_select_time);
        weekText.setText("");
        specialText.setText("");
        selectedType = 2;
        selectedValue = s;
    }

    private void initViews() {
        // The separator line is hidden in dark mode.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())){
            findViewById(R.id.viewLine).setVisibility(View.GONE);
        }else {
            findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        }
        backButton = findViewById(R.id.ivBack);
        sureButton = findViewById(R.id.tv_sure);
        
        dayIcon = findViewById(R.id.ivDateEveryDay);
        weekText = findViewById(R.id.tvDateWeek);
        monthText = findViewById(R.id.tvDateMonth);
        specialText = findViewById(R.id.tvDateSpecial);

        // Reflects the type and value set before the first show. onCreate runs once, so later
        // setter calls do not refresh these views.
        switch (selectedType) {
            case 3:
                // A special period is shown exactly as the stored text.
                specialText.setText(selectedValue);
                dayIcon.setImageResource(R.mipmap.quec_auto_select_time);
                break;
            case 2:
                // As in onMonthSelected, the number gets the suffix for display only; "12" shows
                // as "12" plus the suffix text.
                String month = selectedValue + context.getString(R.string.quec_automate_num);
                monthText.setText(month);
                dayIcon.setImageResource(R.mipmap.quec_auto_select_time);
                break;
            case 1:
                // Type 1 needs a numeric value "1" to "7". A null or non-numeric value makes
                // parseInt throw here.
                int dayOfWeek = Integer.parseInt(selectedValue);
                // The week row shows the name TimeUtils.getWeekName returns for the stored number.
                weekText.setText(TimeUtils.getWeekName(dayOfWeek));
                dayIcon.setImageResource(R.mipmap.quec_auto_select_time);
                break;
            // Type 0 leaves selectedValue as given. If none was set, it stays null until the
            // every-day row is tapped.
            case 0:
                // Only type 0 uses the selected image; the other cases switch the every-day icon
                // to the unselected one. A type outside 0 to 3 matches no case and leaves every
                // row as the layout inflated it.
                dayIcon.setImageResource(R.mipmap.quec_auto_selected_time);
                break;
        }
    }

    private void onSureClick(View view) {
        // The dialog closes first, then the listener receives the final type and value.
        cancel();
        if (listener != null){
            // If nothing was tapped, the pair passed here is exactly what the setters gave.
            listener.onSelected(selectedType, selectedValue);
        }
    }

    /**
     * bind listener
     */
    private void bindListeners() {
        // Each row opens its own picker, except every day, which applies at once in onDayClick.
        backButton.setOnClickListener(this::onBackClick);
        sureButton.setOnClickListener(this::onSureClick);
        
        findViewById(R.id.layDateEveryDay).setOnClickListener(this::onDayClick);
        findViewById(R.id.layDateEveryWeek).setOnClickListener(this::onWeekClick);
        findViewById(R.id.layDateEveryMonth).setOnClickListener(this::onMonthClick);
        findViewById(R.id.layDateSpecial).setOnClickListener(this::onSpecialClick);
    }

    private void onWeekClick(View view) {
        WeekSelectDialog dialog = new WeekSelectDialog(context);
        // A stored month or period is not passed here, because the week dialog expects a week
        // number.
        if (!TextUtils.isEmpty(selectedValue) && selectedType == 1){
            dialog.setSelectedWeek(selectedValue);
        }
        dialog.setListener(this::onWeekSelected);
        dialog.show();
    }

    private void onWeekSelected(String selectedWeek) {
        // The week dialog's text must be numeric for parseInt. The string itself is stored
        // unchanged as the value.
        int dayOfWeek = Integer.parseInt(selectedWeek);
        weekText.setText(TimeUtils.getWeekName(dayOfWeek));
        dayIcon.setImageResource(R.mipmap.quec_auto_select_time);
        monthText.setText("");
        specialText.setText("");
        selectedType = 1;
        selectedValue = selectedWeek;
    }

    private void onDayClick(View v) {
        // Every day needs no sub-dialog, so the selection and the cleared rows take effect on the
        // tap.
        dayIcon.setImageResource(R.mipmap.quec_auto_selected_time);
        selectedType = 0;
        // For every day, the value is the localized text, not a number.
        selectedValue = context.getString(R.string.quec_automate_every_day);
        monthText.setText("");
        weekText.setText("");
        specialText.setText("");
    }

    private void onSpecialSelected(String time) {
        // The period text from SelectPeriodDialog is both shown and stored without change.
        specialText.setText(time);
        dayIcon.setImageResource(R.mipmap.quec_auto_select_time);
        weekText.setText("");
        monthText.setText("");
        selectedType = 3;
        selectedValue = time;
    }

    private void onSpecialClick(View v) {
        // The last period is passed back only when the current type is 3, so the picker opens on
        // it.
        SelectPeriodDialog dialog = new SelectPeriodDialog(context);
        if (!TextUtils.isEmpty(selectedValue) && selectedType == 3){
            dialog.setInitialPeriod(selectedValue);
        }
        dialog.setOnPeriodSelectedListener(this::onSpecialSelected);
        dialog.show();
    }

    /**
     * Call these before show. They only feed initViews and the pre-fill checks in the click
     * handlers.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
    /**
     * initViews draws types 0 to 3. Type 1 also needs a numeric value.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectDateDialog setListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Bottom gravity together with the full width from setDialogWidth makes the dialog a
        // bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.quec_auto_select_date_dialog);
        setDialogWidth();
        initViews();
        onAfterInit();
        // Listeners are bound last because they use the button fields that initViews fills.
        bindListeners();
    }

    /**
     * Any theme can be passed here; the one-argument constructor passes the bottom-dialog style.
     */
    public SelectDateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
