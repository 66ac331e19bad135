/*
 * Shows a bottom popup with seven round day buttons, 1 through 7, and returns the picked days as a
 * comma-separated string. The constructor stores the incoming string and builds the buttons into
 * llDays, marking a day selected when its digit appears in that string. Each button keeps its
 * state in view tags: a Boolean under selectedTagKey and its digit under dayValueTagKey. onClick
 * flips the Boolean and getSelectedDays reads both tags back. Confirm collects the picked days and
 * hands the popup to the listener's onDialogDismissed.
 */
package com.galrenex.business.automate.editauto.timer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutoDayOfWeekDialogBinding;
import com.galrenex.business.automate.editauto.widget.AutoBottomPopup;
import com.galrenex.business.automate.utils.SwipeListHelper;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import app.group.listener.DialogCallback;
import util.TimeUtils;

public class AutoDayOfWeekPop extends AutoBottomPopup<String> implements View.OnClickListener {

    /**
     * Also passed to the superclass, which uses it for outside touches; here only
     * onDialogDismissed is called, from the confirm button.
     */
    private final DialogCallback listener;
    private QuecAutoDayOfWeekDialogBinding binding;
    // resource ids reused as view tag keys
    private static final int selectedTagKey = R.id.actionRecyclerView;
    private static final int dayValueTagKey = R.id.ivEffectTimeTypeDay;
    public static final int daysTagKey = R.id.llDays;

    private String selectedDays;


    public AutoDayOfWeekPop(Context context, String days, DialogCallback<AutoDayOfWeekPop> listener) {
        super(context, R.layout.quec_auto_day_of_week_dialog, listener);
        setOutSideTouchable(true);
        this.listener = listener;
        this.selectedDays = days;
        // setupDayViews reads binding, so binding must already be set by onViewCreated by the time
        // the super constructor returns.
        setupDayViews();
    }

    @SuppressLint("NewApi")
    private void setupDayViews() {

        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.llDays.setBackgroundResource(R.drawable.quec_automate_shape_list_bg_dark);
        } else {
            binding.llDays.setBackgroundResource(R.drawable.quec_automate_shape_list_bg);
        }

        // A null argument becomes an empty string so the contains checks below do not fail, and
        // every day then starts unselected.
        if (TextUtils.isEmpty(selectedDays)) {
            selectedDays = "";
        }
        String[] days = "1,2,3,4,5,6,7".split(",");
        int[] viewIds = new int[days.length];
        for (int i = 0; i < days.length; i++) {
            String dayOfWeek = TimeUtils.getWeekDayName(Integer.parseInt(days[i]));
            TextView textView = new TextView(getContext());
            int id = View.generateViewId();
            viewIds[i] = id;
            textView.setId(id);
            textView.setText(dayOfWeek);
            textView.setGravity(Gravity.CENTER);
            // Substring match on the comma list: for "1,3", days "1" and "3" start selected; this
            // works because each day value is a single digit.
            if (selectedDays.contains(days[i])) {
                textView.setTag(selectedTagKey, true);
                textView.setBackgroundResource(R.drawable.quec_automate_shape_circle);
                textView.setTextColor(getContext().getColor(android.R.color.white));
            } else {
                textView.setTag(selectedTagKey, false);

                if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
                    textView.setBackgroundResource(R.drawable.quec_automate_shape_circle_dark);
                    textView.setTextColor(getContext().getColor(com.galrenex.ui.config.R.color.W1));
                } else {
                    textView.setBackgroundResource(R.drawable.quec_automate_shape_circle_white);
                    textView.setTextColor(getContext().getColor(R.color.quec_automate_tip));
                }

            }
            // Each button is a 40dp square pinned to the parent's top and bottom, which centers it
            // vertically; horizontal placement comes from the chain below.
            int size = SwipeListHelper.dpToPx(getContext(), 40.0F);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            textView.setLayoutParams(params);
            textView.setTag(dayValueTagKey, days[i]);
            textView.setOnClickListener(this);
            binding.llDays.addView(textView);
        }
        // Cloned only after all seven views are added, so the set knows their generated ids; the
        // chain puts the end views at the edges and spreads the rest between them, and null
        // weights keep the fixed size.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.llDays);
        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, viewIds, null, ConstraintSet.CHAIN_SPREAD_INSIDE);
        constraintSet.applyTo(binding.llDays);
        binding.tvConfirm.setOnClickListener(v->onSubmitClick(v));
    }

    private void onSubmitClick(View v) {
        // The string is stored on the confirm view under the public daysTagKey and in
        // selectedDays; the listener receives the popup, not this view.
        v.setTag(daysTagKey, getSelectedDays());
        selectedDays = getSelectedDays();
        if (listener != null) {
            listener.onDialogDismissed(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecAutoDayOfWeekDialogBinding.bind(contentView);
    }

    /**
     * Walks llDays in child order, so days come out in order: with 1 and 3 selected the loop
     * builds ",1,3" and replaceFirst drops the leading comma to give "1,3"; with none selected it
     * returns an empty string. Every child must carry a Boolean under selectedTagKey, since the
     * cast unboxes it.
     */
    public String getSelectedDays() {
        String days = "";
        for (int i = 0; i < binding.llDays.getChildCount(); i++) {
            if ((boolean) binding.llDays.getChildAt(i).getTag(selectedTagKey)) {
                days += "," + binding.llDays.getChildAt(i).getTag(dayValueTagKey);
            }
        }

        return days.replaceFirst(",", "");
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        // A selected button goes back to the dark or light unselected style, and an unselected one
        // gets the filled circle and white text; the flipped tag is what getSelectedDays reads
        // later.
        boolean isSelected = (boolean) view.getTag(selectedTagKey) ;
        if (isSelected) {
            if (QuecDarkModeUtil.INSTANCE.isDarkMode(getContext())) {
                ((TextView) view).setTextColor(getContext().getColor(com.galrenex.ui.config.R.color.W1));
                view.setBackgroundResource(R.drawable.quec_automate_shape_circle_dark);
            } else {
                ((TextView) view).setTextColor(getContext().getColor(R.color.quec_automate_tip));
                view.setBackgroundResource(R.drawable.quec_automate_shape_circle_white);
            }
            view.setTag(selectedTagKey, false);
        } else {
            view.setBackgroundResource(R.drawable.quec_automate_shape_circle);
            ((TextView) view).setTextColor(getContext().getColor(android.R.color.white));
            view.setTag(selectedTagKey, true);
        }

    }
}
