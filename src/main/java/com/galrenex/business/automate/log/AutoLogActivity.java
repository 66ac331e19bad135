/*
 * Screen that lists automation execution logs, with pull-to-refresh, paging and a clear-all
 * action. initData builds the list, passes the intent extras to the view model and requests the
 * first page. observeData sends log results to renderLogResult and delete results to
 * onClearFinished. A refresh, or a successful clear, empties viewModel.logList before loading
 * again. The delete button opens a confirm dialog whose yes button calls deleteLog; the button
 * stays hidden for family role 3 or when there is nothing to show.
 */
package com.galrenex.business.automate.log;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import ErrorToaster.ActivityHelper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.databinding.QuecAutoLogBinding;
import com.galrenex.business.automate.editauto.widget.WarnDialog;
import com.galrenex.business.automate.log.bean.AutoLogData;
import com.galrenex.business.automate.utils.ErrorDialogConfig;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import dialog.CommonDialog;

import listener.OnSingleClickListener;

import click.SafeClickListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import refreshutil.RefreshLayoutHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Map;

public class AutoLogActivity extends QuecBaseVMActivity<QuecAutoLogBinding, AutoLogViewModel>
{

    private AutoLogAdapter logAdapter;


    /**
     * Null until the first showClearDialog call, then rebuilt on every call. onClearFinished and
     * dismissClearDialog act on the latest instance.
     */
    private CommonDialog clearDialog = null;
    /**
     * Built once and reused. Its title, message and listener are fixed when it is created, so a
     * later call shows the first texts until the field is set back to null.
     */
    private WarnDialog warnDialog;
    /**
     * Read from the cache in initData, defaulting to 0. Role 3 hides the delete button.
     */
    private int familyRole;

    private void onClearConfirmed() {
        this.viewModel.deleteLog();
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    private void setupRecyclerView() {

        this.logAdapter = new AutoLogAdapter();
        // Tapping a row flips its open flag and rebinds only that row. AutoLogAdapter then swaps
        // the arrow and shows or hides that row's action list.
        this.logAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AutoLogData logData = AutoLogActivity.this.logAdapter.getData().get(position);
                logData.setOpen(!logData.isOpen());
                AutoLogActivity.this.logAdapter.notifyItemChanged(position);
            }
        });
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        SmartItemDecoration itemDecoration = new SmartItemDecoration(this.activity, 12, this.activity.getResources().getColor(com.galrenex.ui.config.R.color.B1));
        this.binding.recyclerView.addItemDecoration(itemDecoration);
        this.binding.recyclerView.setAdapter(this.logAdapter);
        this.binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Empties the view model's list before loading, the same sequence onClearFinished
                // uses after a successful clear.
                AutoLogActivity.this.viewModel.logList.clear();
                AutoLogActivity.this.viewModel.loadMore();
            }

            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                AutoLogActivity.this.viewModel.loadMore();
            }
        });

    }

    private void showClearDialog() {
        this.clearDialog = new CommonDialog(this.activity);
        // The clear-title string gets a "?" appended. The yes button runs deleteLog through
        // onClearConfirmed, and the no button only dismisses the dialog.
        this.clearDialog.setMessageStyle(getString(R.string.quec_scene_clean_log_title) + "?", 16, this.activity.getResources().getColor(com.galrenex.ui.config.R.color.W1), true);
        CommonDialog commonDialog = this.clearDialog;
        commonDialog.setYesButtonWithColor(getString(R.string.quec_scene_clear_action), this.activity.getResources().getColor(com.galrenex.ui.config.R.color.M1), () -> onClearConfirmed());
        this.clearDialog.setNoButton(null, () -> dismissClearDialog());
        this.clearDialog.show();
        this.clearDialog.setTitleVisibility(1);
    }


    /**
     * Closes the confirm dialog if it is still open, whatever the result. A null result stops
     * there, true reloads the list from empty, and false leaves the shown list as it was.
     */
    private void onClearFinished(Boolean result) {
        Dialog dialog = this.clearDialog;
        if (dialog != null && dialog.isShowing()) {
            this.clearDialog.cancel();
        }
        if (result == null) {
            return;
        }
        if (result) {
            this.viewModel.logList.clear();
            this.viewModel.loadMore();
        }
    }

    private void showWarnDialog(String title, String message, String confirm, View.OnClickListener onClickListener) {
        if (this.warnDialog == null) {
            this.warnDialog = new WarnDialog(this.activity).setSureText(confirm).setTitle(title).setMessage(message).setOnSureClickListener(onClickListener);
        }
        if (!this.warnDialog.isShowing()) {
            this.warnDialog.showPopupWindow();
        }
    }

    private void dismissClearDialog()
    {
        // clearDialog has been set by showClearDialog before its no button can call this.
        clearDialog.dismiss();
    }

    private void renderLogResult(QuecResult<List<AutoLogData>> result) {

        // The refresh indicator is stopped first, so it ends even for a null or failed result.
        RefreshLayoutHelper.finishRefresh(this.binding.smartRefreshLayout);
        if (result == null) {
            return;
        }

        // A failed result shows the empty layout and hides both the list and the delete button.
        // After that, only code 100008 goes on toward the error dialog; every other code returns
        // here.
        if (!result.isSuccess()) {
            this.binding.layoutNoData.getRoot().setVisibility(View.VISIBLE);
            this.binding.smartRefreshLayout.setVisibility(View.GONE);
            this.binding.tvDelete.setVisibility(View.GONE);
            if (result.getCode() != 100008) {
                return;
            }
            if (result.getCode() == -4) {
                ToastUtils2.showToast(getString(R.string.quec_automate_effective_time_select_fail_tip));
                return;
            }
            // The dialog texts come from ErrorDialogConfig for this code, under the keys title,
            // message and confirm.
            Map<String, String> content = ErrorDialogConfig.Companion.getErrorDialogContent(this.activity, result.getCode());
            showWarnDialog(content.get("title"), content.get("message"), content.get("confirm"), new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // Confirming dismisses warnDialog and clears it so a later error builds it
                    // anew, then finishes activities through ActivityHelper.
                    AutoLogActivity.this.warnDialog.dismiss();
                    AutoLogActivity.this.warnDialog = null;
                    ActivityHelper.getInstance().finishAll(AutoLogActivity.this);
                }
            });
            return;
        }

        // An empty page gets the same empty-state layout as a failure, but no dialog.
        if (result.getData().size() == 0) {
            this.binding.layoutNoData.getRoot().setVisibility(View.VISIBLE);
            this.binding.smartRefreshLayout.setVisibility(View.GONE);
            this.binding.tvDelete.setVisibility(View.GONE);
            return;
        } else {
            this.binding.layoutNoData.getRoot().setVisibility(View.GONE);
            this.binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            if (familyRole != 3) {
                this.binding.tvDelete.setVisibility(View.VISIBLE);
            } else {
                this.binding.tvDelete.setVisibility(View.GONE);
            }
            this.binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            // The adapter's rows are replaced with the full data of this result.
            this.logAdapter.setList(result.getData());
        }
    }


    @NonNull
    @Override
    protected Class<AutoLogViewModel> getViewModelClass()
    {
        return AutoLogViewModel.class;
    }

    @NonNull
    @Override
    public QuecAutoLogBinding createBinding()
    {
        return QuecAutoLogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData()
    {
        setupRecyclerView();
        // The extras are read into the view model before the first load starts.
        Bundle bundle = getIntent().getExtras();
        this.viewModel.readType( bundle);
        this.viewModel.loadMore();
        this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AutoLogActivity.this.onNavigateBack(view);
            }
        });
        familyRole = cache.CacheConfigManager.getInstance().get("familyRole", 0);
        this.binding.tvDelete.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                AutoLogActivity.this.showClearDialog();
            }
        });


    }

    @Override
    public void observeData()
    {
        // The values are cast without checks: log data arrives as QuecResult and delete outcomes
        // as Boolean.
        this.viewModel.logListLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                AutoLogActivity.this.renderLogResult((QuecResult) obj);
            }
        });
        this.viewModel.deleteLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                AutoLogActivity.this.onClearFinished((Boolean) obj);
            }
        });
    }

}
