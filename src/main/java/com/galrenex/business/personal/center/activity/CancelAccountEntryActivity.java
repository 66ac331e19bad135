/*
 * Shows the entry screen for account cancellation. Today's date is displayed in a
 * language-dependent order, and a continue button carries a ten-second countdown label. A Timer
 * thread ticks once a second and sends a message to a Handler, which updates the label on the UI
 * thread; at zero it sets the button enabled at full alpha and stops the timer. The title bar's
 * right action and the continue button both open a confirmation dialog, with 1 or 2 choosing its
 * message. Confirming forwards that value as the "isSevenDay" extra to
 * CancelAccountOperationActivity.
 */
package com.galrenex.business.personal.center.activity;

import app.util.AppUtils;
import util.TodayDate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterCancelAccountEntryBinding;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.Timer;
import java.util.TimerTask;

import dialog.CommonDialog;

public class CancelAccountEntryActivity extends QuecBaseVMActivity<QuecPersonalCenterCancelAccountEntryBinding, QuecBaseViewModel> {
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private CommonDialog logoutDialog;
    /**
     * Countdown in milliseconds; each handler tick subtracts 1000, and the label shows
     * countdownMillis / 1000.
     */
    int countdownMillis = 10 * 1000;
    int cancelWaitDays = 2;

    @Override
    @NonNull
    protected Class<QuecBaseViewModel> getViewModelClass() {
        return QuecBaseViewModel.class;
    }

    @NonNull
    @Override
    public QuecPersonalCenterCancelAccountEntryBinding createBinding() {
        return QuecPersonalCenterCancelAccountEntryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        String lang = AppUtils.getLanguage(context);
        // Chinese shows year, month, day; other languages show month, day, year
        if ("zh".equals(lang)) {
            // Reads the date string by fixed positions: year from 0–3, month from 5–6, day from
            // 8–9. parseInt drops leading zeros, so a month "05" becomes 5.
            binding.dateText.setText(getString(R.string.quec_user_logout_attention_content_one,
                    Integer.parseInt(TodayDate.getDate().substring(0, 4)),
                    Integer.parseInt(TodayDate.getDate().substring(5, 7)),
                    Integer.parseInt(TodayDate.getDate().substring(8, 10))));
        } else {
            binding.dateText.setText(getString(R.string.quec_user_logout_attention_content_one,
                    Integer.parseInt(TodayDate.getDate().substring(5, 7)),
                    Integer.parseInt(TodayDate.getDate().substring(8, 10)),
                    Integer.parseInt(TodayDate.getDate().substring(0, 4))));
        }
        // The first label matches the initial 10 seconds; the first tick replaces it right away.
        binding.sureButton.setText(getResources().getString(R.string.quec_user_logout_goon) + "10s");
        startCountdown();
    }

    @Override
    public void observeData() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.titleBar.setBackClickListener(this::onBackClick)
                .setRightClickListener(this::onCancelClick).apply();
        binding.sureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                    // Value 2 selects the week subtitle in showLogoutDialog.
                    showLogoutDialog(2);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        showLogoutDialog(1);
    }

    /**
     * Value 1 picks the "goon" subtitle and any other value picks the week subtitle; the same
     * value is passed on unchanged when the user confirms.
     */
    private void showLogoutDialog(int isSevenDay) {
        logoutDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        if(isSevenDay == 1) {
            logoutDialog.setMessageText(getResources().getString(R.string.quec_user_logout_toast_goon_subtitle));
        } else {
            logoutDialog.setMessageText(getResources().getString(R.string.quec_user_logout_toast_week_subtitle));
        }

        final int color = context.getResources().getColor(com.galrenex.ui.config.R.color.M4);
        logoutDialog.setTitleText(context.getString(R.string.quec_user_logout_toast_title));
        logoutDialog.setYesButtonWithColor(context.getString(R.string.quec_user_logout_toast_btn_title), color, () -> goToCancelOperation(isSevenDay));
        logoutDialog.setNoButton(null, this::dismissLogoutDialog);
        logoutDialog.show();
    }

    private void dismissLogoutDialog() {
        logoutDialog.dismiss();
    }

    private void goToCancelOperation(int isSevenDay) {
        // The dialog is closed before the next screen starts. This activity is not finished, so
        // going back returns here.
        logoutDialog.cancel();
        Intent intent = new Intent(this, CancelAccountOperationActivity.class);
        intent.putExtra("isSevenDay", isSevenDay);
        startActivity(intent);
    }

    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdownHandler.sendEmptyMessage(1);
            }
        };
        // With a zero initial delay the first tick fires at once. Traced: 10000 becomes 9000
        // ("9s") immediately, and the tenth tick, about nine seconds later, reaches 0 and enables
        // the button.
        countdownTimer.schedule(countdownTask, 0L, 1000L);
    }

    /**
     * The null checks and resets make repeated calls harmless.
     */
    private void stopCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Created during construction on the main thread, this Handler receives the Timer thread's
     * messages there, so the binding is updated on the UI thread.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdownMillis -= 1000;
            binding.sureButton.setText(getResources().getString(R.string.quec_user_logout_goon) + countdownMillis / 1000 + "s");
            // At zero the seconds suffix is dropped and the timer is stopped, so the count does
            // not go negative.
            if (countdownMillis <= 0) {
                binding.sureButton.setAlpha(1.0f);
                binding.sureButton.setEnabled(true);
                binding.sureButton.setText(getResources().getString(R.string.quec_user_logout_goon));
                stopCountdown();
            }
        }
    };
}
