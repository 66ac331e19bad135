/*
 * Shows the current family's scenes in a two-column pull-to-refresh grid, and turns taps into
 * scene edits or scene executions. Setup reads the cached member role, requests the first page and
 * connects the adapter and refresh callbacks to SceneViewModel. After that the fragment only
 * reacts to the view model's three LiveData streams. It changes the view model's pageNum and
 * memberRole directly before each load, so these fields are state the two classes share. Scene
 * refresh, family mode and family switch events each reset paging to page one and reload.
 */
package com.galrenex.business.scene.fragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import utils.ActionTextUtils;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import listener.OnSingleClickListener;

import app.toast.ToastUtils2;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.family.api.event.SwitchCurrentFamilyEvent;
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.SceneAdapter;
import com.galrenex.business.scene.bean.QuecSceneRefreshEvent;
import com.galrenex.business.scene.databinding.QuecSceneFragmentSceneBinding;
import com.galrenex.business.scene.ui.CreateSceneActivity;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import refreshutil.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SceneFragment extends QuecBaseVMFragment<QuecSceneFragmentSceneBinding, SceneViewModel> {

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private SceneAdapter adapter;
    /**
     * A null bundle is replaced by an empty one, so the fragment always has a non-null arguments
     * bundle.
     */
    public static SceneFragment newInstance(Bundle bundle) {
        SceneFragment fragment = new SceneFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void observeViewModel() {
        // Lists go to showSceneList. Execution outcomes and the list-failure state 7 go to
        // showExecuteResult. The id of an executed scene goes to refreshSceneItem, which re-sorts
        // the grid.
        viewModel.sceneListLiveData.observe(this, this::showSceneList);
        viewModel.executeStateLiveData.observe(this, this::showExecuteResult);
        viewModel.refreshSceneIdLiveData.observe(this, this::refreshSceneItem);
    }

    @Override
    @NonNull
    protected Class<SceneViewModel> getViewModelClass() {
        return SceneViewModel.class;
    }

    @Override
    @NonNull
    public QuecSceneFragmentSceneBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return QuecSceneFragmentSceneBinding.inflate(inflater);
    }

    @Override
    public void setupListeners() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.layoutNoData.noDataImage.setImageResource(R.mipmap.quec_scene_no_scene_dark);
        } else {
            binding.layoutNoData.noDataImage.setImageResource(R.mipmap.quec_scene_no_scene);
        }
        // The role is read before the first load so that showSceneList can already hide the create
        // button for role 3 if the first page comes back empty.
        viewModel.loadFamilyRole();
        // The 20 selects replace mode in the view model; it is not the page size.
        viewModel.loadScenes(20);
        binding.layoutNoData.goCreate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (null != getActivity()) {
                    // Opens the creation screen with no extras, unlike the edit listener below,
                    // which passes the id and type.
                    startActivity(new Intent().setClass(getActivity(), CreateSceneActivity.class));
                }
            }
        });

        adapter = new SceneAdapter();
        binding.swipeRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        SmartItemDecoration smartItemDecoration = new SmartItemDecoration(requireContext(), 10,
                getContext().getResources().getColor(com.galrenex.ui.config.R.color.B1));
        binding.swipeRecyclerView.addItemDecoration(smartItemDecoration);
        binding.swipeRecyclerView.setAdapter(adapter);

        adapter.setListener(new SceneAdapter.OnSceneEditListener() {
            @Override
            public void onEditClick(String sceneId) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", sceneId);
                // The current member role is sent as the "type" extra, so the edit screen gets the
                // same role that the list uses.
                bundle.putInt("type", viewModel.memberRole);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), CreateSceneActivity.class);
                startActivity(intent);

            }
        });
        adapter.setExecuteListener(new SceneAdapter.OnSceneExecuteListener() {
            @Override
            public void onSceneClick(String sceneId) {
                // The result arrives later through executeStateLiveData and
                // refreshSceneIdLiveData; nothing is updated here.
                viewModel.executeScene(sceneId);
            }
        });
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the check. With totalPages 3, two pulls load pages 2
                // and 3. The next pull makes pageNum 4, which only stops the footer animation and
                // sends no request; a refresh resets it.
                viewModel.pageNum++;
                if (viewModel.pageNum > viewModel.totalPages) {
                    RefreshLayoutHelper.finish(binding.smartRefreshLayout);
                } else {
                    // The 10 selects append mode, so the new page is added after the scenes
                    // already shown.
                    viewModel.loadScenes(10);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 1 and replaces the whole list.
                viewModel.pageNum = 1;
                viewModel.loadScenes(20);
            }
        });

        binding.deviceErrorView.setOnErrorViewListener(new QuecErrorView.ErrorViewListener() {
            @Override
            public void onRetry() {
                // Retrying from the error view reloads the first page in replace mode, the same
                // way a pull-to-refresh does.
                viewModel.pageNum = 1;
                viewModel.loadScenes(20);
            }
        });

    }

    private void showSceneList(List<QuecSceneModel> data) {
        // Both branches stop the refresh animation and hide the error view. A null or empty list
        // also clears the adapter so stale scenes are not left in the grid.
        if (null == data || data.size() == 0) {
            RefreshLayoutHelper.finish(binding.smartRefreshLayout);
            binding.deviceErrorView.setVisibility(View.GONE);
            binding.llMain.setVisibility(View.VISIBLE);
            binding.layoutNoData.getRoot().setVisibility(View.VISIBLE);
            adapter.setNewData(new ArrayList<>());
            adapter.notifyDataSetChanged();

            // 角色 3 无权添加场景
            if (viewModel.memberRole == 3) {
                binding.layoutNoData.tipText.setText(getString(R.string.quec_scene_role_unable_add));
                binding.layoutNoData.goCreate.setVisibility(View.GONE);
            } else {
                binding.layoutNoData.tipText.setText(getString(R.string.quec_scene_add_nodata_tip));
                binding.layoutNoData.goCreate.setVisibility(View.VISIBLE);
            }
        } else {
            RefreshLayoutHelper.finish(binding.smartRefreshLayout);
            binding.deviceErrorView.setVisibility(View.GONE);
            binding.llMain.setVisibility(View.VISIBLE);
            binding.layoutNoData.getRoot().setVisibility(View.GONE);
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 执行结果
     */
    private void showExecuteResult(Integer state) {
        if (null == state) return;
        // 7: 列表请求失败, 显示错误页
        if (state == 7) {
            binding.deviceErrorView.setVisibility(View.VISIBLE);
            binding.llMain.setVisibility(View.GONE);
            return;
        }
        boolean darkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        // Values 1, 3 and 2 follow the view model's mapping of success and failure counts. Any
        // value other than these and 7 shows nothing.
        if (state == 1) {
            ToastUtils2.showSuccess(R.string.quec_scene_execute_success, darkMode);
        } else if (state == 3) {
            ToastUtils2.showWarn(R.string.quec_scene_execute_part_success, darkMode);
        } else if (state == 2) {
            ToastUtils2.showOther(R.string.quec_scene_execute_fail, darkMode);
        }
    }

    /**
     * 重新排序
     */
    private void refreshSceneItem(String sceneId) {
        // The adapter's own list is passed together with the stored outcome of each scene; the
        // return value of sortScenes is not used here.
        List<QuecSceneModel> sceneList = adapter.getData();
        ActionTextUtils.sortScenes(sceneList, viewModel.executeResults);

        int index = -1;
        // The search only decides whether to redraw. If the executed scene is no longer in the
        // shown list, the grid is left untouched.
        for (int i = 0; i < sceneList.size(); i++) {
            if (sceneId.equals(sceneList.get(i).getSceneInfo().getSceneId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Because the subscription is sticky, the last such event posted before this fragment
     * registered is also delivered, which causes another first-page load after setup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(QuecSceneRefreshEvent event) {
        viewModel.pageNum = 1;
        viewModel.loadScenes(20);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFamilyModeChangeEvent(FamilyModeChangeEvent event) {
        // Only turning family mode off causes a reload, and the role is read again from the cache
        // before that reload.
        if (!event.isFamilyModeEnabled()) {
            viewModel.loadFamilyRole();
            viewModel.pageNum = 1;
            viewModel.loadScenes(20);
        }
    }

    /**
     * 切换家庭
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFamilyModeChangeEvent(SwitchCurrentFamilyEvent event) {
        // Here the role comes from the event instead of the cache. It is set before loading, so an
        // empty list is shown with the new family's role.
        viewModel.memberRole = event.getMemberRole();
        viewModel.pageNum = 1;
        viewModel.loadScenes(20);
    }

}
