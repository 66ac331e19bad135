/*
 * Shows the detail of one automation execution log. initData sets up the step list, reads the log
 * id from the intent extras and has AutoLogViewModel fetch it; observeData sends detail results to
 * showDetail and page status to handleStatus. On success the scene name, time and overall result
 * fill the scroll view, and the executed steps go to the adapter. On failure the no-data layout
 * replaces the content, and for one error code a warn dialog offers to leave the page.
 * initRecycler runs first because showDetail writes into the adapter it creates.
 */
package com.galrenex.business.automate.log;

import ErrorToaster.ActivityHelper;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import click.SafeClickListener;

import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutoLogDetailBinding;
import com.galrenex.business.automate.editauto.widget.WarnDialog;
import com.galrenex.business.automate.log.bean.AutoLogData;
import com.galrenex.business.automate.utils.ErrorDialogConfig;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.Map;

public class AutoLogDetailActivity extends QuecBaseVMActivity<QuecAutoLogDetailBinding, AutoLogViewModel>{
    /**
     * Created in initRecycler and refilled with the executed steps each time a detail loads
     * successfully.
     */
    private AutoLogListAdapter adapter;
    /**
     * Built lazily by showWarnDialog and set back to null on confirm, so the next failure builds a
     * new dialog.
     */
    private WarnDialog warnDialog;

    @NonNull
    @Override
    protected Class<AutoLogViewModel> getViewModelClass() {
        return AutoLogViewModel.class;
    }

    @Override
    public void initData() {
        initRecycler();

        //读取相关参数
        Bundle bundle = getIntent().getExtras();
        //日志id
        viewModel.readLogId(bundle);

        // The back arrow simply finishes the activity.
        binding.titleBar.setBackListener(view -> {
            onBackClick(view);
        });
        //设备异常view
        binding.deviceErrorView.setOnErrorViewListener(new QuecErrorView.ErrorViewListener() {
            @Override
            public void onRetry() {
                // Retry reuses the bundle captured in initData, so the same log id is fetched
                // again; a null bundle makes readLogId return without sending a request.
                viewModel.readLogId(bundle);
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.detailLiveData.observe(this, quecResult -> {
            showDetail(quecResult);
        });
        viewModel.statusLiveData.observe(this, integer -> {
            handleStatus(integer);
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @NonNull
    @Override
    public QuecAutoLogDetailBinding createBinding() {
        return QuecAutoLogDetailBinding.inflate(getLayoutInflater());
    }

    private void showDetail(QuecResult<AutoLogData> result) {
        if (result != null && result.isSuccess()) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.layoutNoData.getRoot().setVisibility(View.GONE);
            AutoLogData data = result.getData();
            binding.tvSceneName.setText(data.getName());
            binding.tvTime.setText(data.getTime());
            // resultType 0 shows success and 2 shows partial success, both in W3; 1 shows failure
            // in M4; any other value leaves tvResult unchanged.
            if (data.getResultType() == 0) {
                binding.tvResult.setText(getString(R.string.quec_scene_execute_success));
                binding.tvResult.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.W3));
            } else if (data.getResultType() == 2) {
                binding.tvResult.setText(getString(R.string.quec_scene_execute_part_success));
                binding.tvResult.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.W3));
            } else if (data.getResultType() == 1) {
                binding.tvResult.setText(getString(R.string.quec_scene_execute_fail));
                binding.tvResult.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.M4));
            }

            adapter.setList(data.getList());
        } else {
            // 获取失败的情况
            {
                // 显示无数据的布局
                binding.layoutNoData.getRoot().setVisibility(View.VISIBLE);
                // Every failed result shows the same deleted-log tip, whatever its code.
                binding.layoutNoData.tip.setText(getString(R.string.quec_scene_smart_log_detail_delete));
                // 隐藏内容
                binding.scrollView.setVisibility(View.GONE);
                // 根据错误码给出提示
                if (result.getCode() != 100008) {
                    return;
                }
                if (result.getCode() == -4) {
                    ToastUtils2.show(getString(R.string.quec_automate_effective_time_select_fail_tip));
                    return;
                }
                // The map is read by the keys "message", "title" and "confirm" to fill the dialog
                // text.
                Map<String, String> map = ErrorDialogConfig.Companion.getErrorDialogContent(context, result.getCode());
                showWarnDialog(map.get("message"), map.get("title"), map.get("confirm"), new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Confirming closes and drops the dialog, then passes this activity to
                        // ActivityHelper to leave the page.
                        warnDialog.dismiss();
                        warnDialog = null;
                        ActivityHelper.getInstance().handleExit(AutoLogDetailActivity.this);
                    }
                });
            }
        }
    }

    private void showWarnDialog(String message, String title, String button, View.OnClickListener listener) {
        // The dialog is built only when none exists, so text passed to a later call is ignored
        // while an old dialog is kept; the isShowing check stops a second show.
        if (warnDialog == null) {
            warnDialog = new WarnDialog(context)
                    .setSureText(button)
                    .setTitle(title)
                    .setMessage(message)
                    .setOnSureClickListener(listener);
        }
        if (!warnDialog.isShowing()) {
            warnDialog.showPopupWindow();
        }
    }

    private void handleStatus(Integer status) {
        if (status == null) {
            return;
        }

        // 状态为 7 时显示异常页
        if (status == 7) {
            // Status 7 replaces the content and the no-data layout with the device error view;
            // null and every other status change nothing here.
            binding.deviceErrorView.setVisibility(View.VISIBLE);
            binding.constraint.setVisibility(View.GONE);
            binding.layoutNoData.getRoot().setVisibility(View.GONE);
        }

    }

    private void initRecycler() {
        adapter = new AutoLogListAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setAdapter(adapter);
    }
}
