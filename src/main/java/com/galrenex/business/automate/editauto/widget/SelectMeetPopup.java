/*
 * Centered popup offering two choices, one or all, recorded as meetType 1 or 2. The caller sets
 * the current type with setMeetType, and taps notify the listener. Afterwards isUserChanged and
 * getMeetType tell whether and how the user chose.
 */
package com.galrenex.business.automate.editauto.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutomatePopupBinding;

import razerdp.basepopup.BasePopupWindow;

public class SelectMeetPopup extends BasePopupWindow {
    private QuecAutomatePopupBinding binding;
    private OnMeetSelectListener listener;
    /**
     * 1 for the single option, 2 for all; it stays 0 until set, and setMeetType shows 0 with the
     * all icon.
     */
    int meetType;
    private boolean userChanged;

    public interface OnMeetSelectListener {
        void onMeetSelected(int meetType);
    }

    public SelectMeetPopup(Context context) {
        super(context);
        setContentView(R.layout.quec_automate_popup);
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Taps do nothing while no listener is set. A tap does not move the check icon; only
     * setMeetType does that.
     */
    private void bindClicks() {
        binding.meetOneLayout.setOnClickListener(v -> {
            if (listener != null) {
                userChanged = true;
                meetType = 1;
                listener.onMeetSelected(1);
            }
        });
        binding.meetAllLayout.setOnClickListener(v -> {
            if (listener != null) {
                userChanged = true;
                meetType = 2;
                listener.onMeetSelected(2);
            }
        });
    }

    /**
     * Reads binding, so it needs onViewCreated to have bound the layout first; any value other
     * than 1 shows the all icon.
     */
    public void setMeetType(int meetType) {
        this.meetType = meetType;
        if (meetType == 1) {
            binding.oneSelectedIcon.setVisibility(View.VISIBLE);
            binding.allSelectedIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.oneSelectedIcon.setVisibility(View.INVISIBLE);
            binding.allSelectedIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setOnSelectListener(OnMeetSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecAutomatePopupBinding.bind(contentView);
        // Shows the icon for the stored meetType once the views exist.
        setMeetType(meetType);
        bindClicks();
    }

    /**
     * Set by the first handled tap and never cleared.
     */
    public boolean isUserChanged() {
        return userChanged;
    }

    public int getMeetType() {
        return meetType;
    }
}
