/*
 * Shows a scene's log entries in a pull-to-refresh list backed by SceneLogViewModel. initData
 * builds the adapter and list, passes the intent extras to the ViewModel and starts the first
 * load, while observeData sends logListLiveData to updateLogList and clearResultLiveData to
 * onClearConfirmChanged. Pull to refresh empties the ViewModel's logList before loading, and load
 * more calls loadLogs without emptying it. Clearing goes through a confirm dialog whose yes button
 * calls deleteLog and leaves the dialog open; it is closed when the clear result arrives.
 */
package com.galrenex.business.scene.ui;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.SceneLogAdapter;
import com.galrenex.business.scene.bean.SceneLogData;
import com.galrenex.business.scene.databinding.QuecSceneLogBinding;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dialog.CommonDialog;

import refreshutil.RefreshLayoutHelper;

import java.util.List;

public class SceneLogActivity extends QuecBaseVMActivity<QuecSceneLogBinding, SceneLogViewModel> {

    /**
     * Created in setupRecyclerView at the start of initData; updateLogList and the item click
     * listener both use it.
     */
    private SceneLogAdapter logAdapter;
    /**
     * A new dialog replaces this one on every showClearDialog call; onClearConfirmChanged checks
     * for null because a result can arrive when no dialog has been shown.
     */
    private CommonDialog clearDialog = null;

    @Override
    protected @NonNull Class<SceneLogViewModel> getViewModelClass() {
        return SceneLogViewModel.class;
    }

    @Override
    public @NonNull QuecSceneLogBinding createBinding() {
        return QuecSceneLogBinding.inflate(getLayoutInflater());
    }
    /**
     * 处理日志列表更新
     * <p>
     * 根据列表是否为空显示/隐藏空视图，控制删除按钮可见性
     */
    private void updateLogList(List<SceneLogData> logList) {
        // The refresh indicator is finished first, so it stops even when the list is null and
        // nothing else changes.
        RefreshLayoutHelper.finishRefresh(binding.smartRefreshLayout);
        if(logList == null) {
            return;
        }
        // An empty list hides the list and the delete button and shows the no-data view; the
        // adapter does not receive the empty list, so it keeps its previous items while hidden.
        if (logList.size() == 0) {
            binding.layoutNoData.getRoot().setVisibility(View.VISIBLE);
            binding.smartRefreshLayout.setVisibility(View.GONE);
            // 删除按钮显示状态
            binding.tvDelete.setVisibility(View.GONE);
        } else {
            binding.layoutNoData.getRoot().setVisibility(View.GONE);
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            // type 为 3 时不显示删除按钮
            if (viewModel.type != 3) {
                binding.tvDelete.setVisibility(View.VISIBLE);
            } else {
                binding.tvDelete.setVisibility(View.GONE);
            }
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            logAdapter.setNewData(logList);
        }
    }

    /**
     * 处理清空确认弹窗状态变化
     * <p>
     * 确认后清空日志列表并重新拉取
     */
    private void onClearConfirmChanged(Boolean isConfirm) {
        //  关闭弹窗
        if (clearDialog != null && clearDialog.isShowing()) {
            // The dialog is closed for any clear result, including false or null, so a failed
            // clear also dismisses it.
            clearDialog.cancel();
        }
        if (isConfirm == null) {
            return;
        }
        // Only a true result empties the ViewModel's list and loads from the start, the same as
        // pull to refresh.
        if (isConfirm) {
            viewModel.logList.clear();
            viewModel.loadLogs();
        }
    }

    @Override
    public void initData() {
        setupRecyclerView();
        Bundle extras = getIntent().getExtras();
        // Arguments are parsed before the first loadLogs call, so that load already sees them.
        viewModel.parseArguments(extras);
        viewModel.loadLogs();
        // 回退按钮
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // 日志清空按钮
        binding.tvDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showClearDialog();
            }
        });
    }
    /**
     * 观察 ViewModel 中的 LiveData 数据变化
     */
    @Override
    public void observeData() {
        // 日志列表响应
        viewModel.logListLiveData.observe(this, this::updateLogList);
        // 清空日志结果
        viewModel.clearResultLiveData.observe(this, this::onClearConfirmChanged);
    }

    /**
     * 导航栏回退按钮点击处理
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * 弹出清空日志确认弹窗
     * <p>
     * 确认执行清空操作，取消关闭弹窗
     */
    private void showClearDialog() {
        // clearDialog is assigned before its buttons are wired, so dismissClearDialog acts on this
        // dialog.
        clearDialog = new CommonDialog(context);
        clearDialog.setMessageStyle(getString(R.string.quec_scene_clean_log_title) + "?", 16, context.getResources().getColor(com.galrenex.ui.config.R.color.W1), true);
        // The yes button only calls deleteLog; the dialog stays open until onClearConfirmChanged
        // receives the result.
        clearDialog.setYesButtonWithColor(getString(R.string.quec_scene_clear_action), context.getResources().getColor(com.galrenex.ui.config.R.color.M4), this::clearLogs);
        clearDialog.setNoButton(null, this::dismissClearDialog);
        clearDialog.show();
        clearDialog.setTitleVisibility(1);
    }

    /** 关闭清空日志弹窗 */
    private void dismissClearDialog() {
        clearDialog.dismiss();
    }

    /** 执行清空日志操作 */
    private void clearLogs() {
        viewModel.deleteLog();
    }

    /**
     * 初始化日志列表
     * <p>
     * 设置日志项点击展开/收起、RecyclerView 布局与间距、以及刷新/加载更多
     */
    private void setupRecyclerView() {
        logAdapter = new SceneLogAdapter();
        logAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The open flag is flipped on the data object itself and only that position is
                // rebound, so the other rows are left untouched.
                SceneLogData data = logAdapter.getData().get(position);
                // 这里设置日志展开状态
                data.setOpen(!data.isOpen());
                logAdapter.notifyItemChanged(position);
            }
        });
        // 设置列表布局管理器
        binding.swipeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SmartItemDecoration itemDecoration = new SmartItemDecoration(context, 12, context.getResources().getColor(com.galrenex.ui.config.R.color.B1));
        binding.swipeRecyclerView.addItemDecoration(itemDecoration);
        // 配置 RecyclerView
        binding.swipeRecyclerView.setAdapter(logAdapter);
        // 刷新与加载更多监听
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadLogs();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the ViewModel's list first so loadLogs starts over, while load
                // more above keeps the list as it is.
                viewModel.logList.clear();
                viewModel.loadLogs();
            }
        });
    }
}
