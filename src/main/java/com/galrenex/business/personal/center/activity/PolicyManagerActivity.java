/*
 * Presents a policy menu whose rows open the privacy policy or the service terms through
 * RouteManager, or start account cancellation behind a confirmation dialog. Both policy rows
 * navigate to the same route name and differ only in the bundle they pass. The withdraw dialog is
 * built fresh on every tap and kept in showMsgDialog, which both button callbacks use to close it.
 * Confirming closes the dialog and then starts CancelAccountEntryActivity.
 */
package com.galrenex.business.personal.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.router.RouteManager;

import listener.OnSingleClickListener;

import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterPolicyManagerBinding;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import dialog.CommonDialog;

public class PolicyManagerActivity extends QuecBaseVMActivity<QuecPersonalCenterPolicyManagerBinding, QuecBaseViewModel> {

    /**
     * Holds the most recently built withdraw dialog. It is null until showWithdrawDialog has run
     * once, and the dismiss and confirm methods assume it is already set.
     */
    private CommonDialog showMsgDialog;

    private void showWithdrawDialog() {
        showMsgDialog = new CommonDialog(context, R.style.quec_basic_ui_MyDialog);
        // The title and description strings are joined with a newline into a single message body.
        String desc = getResources().getString(R.string.quec_logout_agree_title) + "\n" + getResources().getString(R.string.quec_logout_agree_des);
        showMsgDialog.setMessageText(desc);
        showMsgDialog.setMessageGravity(Gravity.TOP | Gravity.LEFT);
        showMsgDialog.setTitleText(context.getString(R.string.quec_user_privacy_withdraw_agree));
        showMsgDialog.setYesButtonWithColor(context.getString(R.string.quec_user_privacy_withdraw),
                context.getResources().getColor(R.color.M4),
                () -> onWithdrawConfirm());
        // The negative button is given no label here, and its callback only dismisses the dialog.
        showMsgDialog.setNoButton(null, () -> dismissWithdrawDialog());
        showMsgDialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    @NonNull
    @Override
    protected Class<QuecBaseViewModel> getViewModelClass() {
        return QuecBaseViewModel.class;
    }

    @Override
    public void initData() {
        //通用标题栏
        binding.titleBar.setOnBackClickListener(this::onBackClick).build();

        //隐私政策
        binding.policyLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                // The two policy rows are told apart only by the TermType value, which is PRIVACY
                // here; unlike the service row, this row passes no webView_title.
                bundle.putString("TermType", "PRIVACY");
                //路由跳转
                RouteManager.getInstance().navigate(context, "quec_privacy_policyweb_view_activity", bundle);
            }
        });
        //服务条款
        binding.serviceLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TermType", "SERVICE");
                bundle.putString("webView_title", PolicyManagerActivity.this.getString(R.string.quec_setting_service_privacy));
                //路由跳转
                RouteManager.getInstance().navigate(context, "quec_privacy_policyweb_view_activity", bundle);
            }
        });

        //注销账号弹窗内容
        binding.cancelAccountLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showWithdrawDialog();
            }
        });
    }

    @Override
    public void observeData() {

    }

    private void dismissWithdrawDialog() {
        showMsgDialog.dismiss();
    }

    private void onWithdrawConfirm() {
        // The dialog is cancelled before the cancellation flow starts, so it is not left open
        // beneath the new activity.
        showMsgDialog.cancel();
        startActivity(new Intent(this, CancelAccountEntryActivity.class));
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        super.initView(bundle);
    }

    @NonNull
    @Override
    public QuecPersonalCenterPolicyManagerBinding createBinding() {
        return QuecPersonalCenterPolicyManagerBinding.inflate(getLayoutInflater());
    }
}
