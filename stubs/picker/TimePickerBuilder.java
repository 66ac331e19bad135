// Stands for Android-PickerView's time picker builder and view (the wheel time picker; not on Maven Central): wheels on the WheelView stand-in.
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds a time picker of up to six wheels (year, month, day, hour, minute, second; setType says
 * which are shown). The custom layout, when given, is inflated and handed to its CustomListener;
 * its wheels are the WheelViews with the ids year, month, day, hour, min and second inside the
 * view with the id timepicker (made where the layout has none). Every wheel move reports the
 * picked time to the OnTimeSelectChangeListener; a click on a btnSubmit view reports it to the
 * OnTimeSelectListener.
 */
public class TimePickerBuilder {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener selectListener;
    private OnTimeSelectChangeListener changeListener;
    private CustomListener customListener;
    private int layoutRes;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean dialog;
    private boolean outSideCancelable = true;
    private String[] labels = {"", "", "", "", "", ""};
    private ViewGroup decorView;
    private int itemVisibleCount = 5;
    private float textSize = 16f;
    private float itemSpacing = 1.6f;
    private boolean cyclic;
    private Integer submitColor;
    private Integer cancelColor;
    private Integer titleColor;
    private Integer bgColor;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setTextSize(int sizeSp) {
        this.textSize = sizeSp;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public TimePickerBuilder setItemSpacing(float multiplier) {
        this.itemSpacing = multiplier;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    /** The time the wheels start at (now when not set). */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    /** The picker: its wheels are made when it is shown. */
    public static final class TimePickerView {

        private final TimePickerBuilder b;
        private final Calendar picked = Calendar.getInstance();
        private final WheelView[] wheels = new WheelView[6];

        TimePickerView(TimePickerBuilder builder) {
            this.b = builder;
            if (builder.date != null) {
                picked.setTimeInMillis(builder.date.getTimeInMillis());
            }
        }

        /** Shows the picker in the decor view (or a dialog); v is the view that asked for it. */
        public void show(View v, boolean withAnim) {
            // withAnim is ignored, so there is no animation; the library animates the picker in.
            ViewGroup parent = b.decorView;
            View content = b.layoutRes != 0
                    ? LayoutInflater.from(b.context).inflate(b.layoutRes, parent, false)
                    : new LinearLayout(b.context);
            if (b.bgColor != null) {
                content.setBackgroundColor(b.bgColor);
            }
            if (b.customListener != null) {
                b.customListener.customLayout(content);
            }
            ViewGroup wheelBox = find(content, "timepicker");
            if (wheelBox == null) {
                wheelBox = content instanceof ViewGroup ? (ViewGroup) content : new LinearLayout(b.context);
            }
            for (int i = 0; i < 6; i++) {
                WheelView wheel = find(content, WHEEL_IDS[i]);
                if (wheel == null && b.type[i]) {
                    wheel = new WheelView(b.context);
                    wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                if (wheel == null) {
                    continue;
                }
                wheel.setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
                wheel.setItemsVisibleCount(b.itemVisibleCount);
                wheel.setTextSize(b.textSize);
                wheel.setLineSpacingMultiplier(b.itemSpacing);
                wheel.setCyclic(b.cyclic);
                wheels[i] = wheel;
            }
            fillWheels();
            color(content, "btnSubmit", b.submitColor);
            color(content, "btnCancel", b.cancelColor);
            color(content, "tvTitle", b.titleColor);
            View submit = find(content, "btnSubmit");
            // Any btnSubmit in the content is wired, custom layout included, and the picker stays
            // up after it reports; the library wires its buttons only in its default layout,
            // dismisses after reporting, and offers returnData and dismiss for custom layouts.
            if (submit != null && b.selectListener != null) {
                submit.setOnClickListener(view -> b.selectListener.onTimeSelect(picked.getTime(), v));
            }
            // A missing decor view gives a dialog here; the library falls back to the activity
            // window's decor view.
            if (b.dialog || parent == null) {
                Dialog dialog = new Dialog(b.context);
                dialog.setContentView(content);
                dialog.setCanceledOnTouchOutside(b.outSideCancelable);
                dialog.show();
            } else {
                // Clears the decor view's other children first; the library adds the picker on top
                // of them.
                parent.removeAllViews();
                parent.addView(content);
            }
        }

        /** Each wheel lists its field's values (label appended), the picked value selected. */
        private void fillWheels() {
            for (int i = 0; i < 6; i++) {
                WheelView wheel = wheels[i];
                if (wheel == null) {
                    continue;
                }
                final int column = i;
                int first = first(i);
                List<String> items = new ArrayList<>();
                for (int value = first; value <= last(i); value++) {
                    // Each item carries its label, so Calendar month 4 with label "M" reads "5M";
                    // the library draws the label once beside the centre item instead.
                    items.add((i == 1 ? value + 1 : value) + b.labels[i]);
                }
                wheel.setAdapter(new ArrayWheelAdapter<>(items));
                wheel.setCurrentItem(picked.get(FIELDS[i]) - first);
                wheel.setOnItemSelectedListener(index -> onWheel(column, first(column) + index));
            }
        }

        private void onWheel(int column, int value) {
            picked.set(FIELDS[column], value);
            if (column < 2) {
                fillWheels();
            }
            if (b.changeListener != null) {
                b.changeListener.onTimeSelectChanged(picked.getTime());
            }
        }

        private int first(int column) {
            return column == 0 ? 1900 : column == 2 ? 1 : 0;
        }

        private int last(int column) {
            switch (column) {
                case 0:
                    return 2100;
                case 1:
                    return 11;
                case 2:
                    return picked.getActualMaximum(Calendar.DAY_OF_MONTH);
                case 3:
                    return 23;
                default:
                    return 59;
            }
        }

        @SuppressWarnings("unchecked")
        private <V extends View> V find(View root, String idName) {
            int id = b.context.getResources().getIdentifier(idName, "id", b.context.getPackageName());
            return id == 0 ? null : (V) root.findViewById(id);
        }

        private void color(View root, String idName, Integer color) {
            View view = find(root, idName);
            if (color != null && view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
    }
}
