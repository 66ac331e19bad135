/*
 * Shows the detail of one scene execution record. initData prepares the step list and asks
 * SceneLogViewModel to load the record named in the launch extras. observeData connects
 * detailLiveData to renderDetail and statusLiveData to onStatusChanged, so the screen changes
 * whenever the view model posts a value. A null detail swaps the content for the no-data layout,
 * and status 7 shows the error view, whose retry reloads from the same extras.
 */
package com.galrenex.business.scene.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.SceneLogListAdapter;
import com.galrenex.business.scene.bean.SceneLogData;
import com.galrenex.business.scene.databinding.QuecSceneLogDetailBinding;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

public class SceneLogDetailActivity extends QuecBaseVMActivity<QuecSceneLogDetailBinding, SceneLogViewModel> {
    /**
     * Created in initRecyclerView; renderDetail dereferences it, so it must exist before any
     * detail is rendered.
     */
    private SceneLogListAdapter adapter;

    @Override
    protected @NonNull Class<SceneLogViewModel> getViewModelClass() {
        return SceneLogViewModel.class;
    }

    @Override
    public void initData() {
        // Runs before the load starts so the adapter is ready when a detail arrives.
        initRecyclerView();
        // Kept for the retry listener below; when it is null, initFromBundle returns without
        // loading, so nothing is shown.
        Bundle bundle = getIntent().getExtras();
        viewModel.initFromBundle(bundle);

        binding.titleBar.setBackClickListener(this::onBackClick).build();

        binding.deviceErrorView.setOnErrorViewListener(new QuecErrorView.ErrorViewListener() {
            @Override
            public void onRetry() {
                // Repeats the same request with the same extras, so it reloads the same execution
                // id.
                viewModel.initFromBundle(bundle);
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.detailLiveData.observe(this,this::renderDetail);
        viewModel.statusLiveData.observe(this,this::onStatusChanged);
    }

    private void initRecyclerView() {
        adapter = new SceneLogListAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setAdapter(adapter);
    }

    private void renderDetail(SceneLogData data) {
        // The view model posts null for an empty success and for every failure other than its
        // retry codes, so all of those end here with the deleted-log message.
        if (data == null) {
            binding.layoutNoData.getRoot().setVisibility(View.VISIBLE);
            binding.layoutNoData.tipText.setText(getString(R.string.quec_scene_smart_log_detail_delete));
            binding.scrollView.setVisibility(View.GONE);
            return;
        } else {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.layoutNoData.getRoot().setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(data.getHeading())
                .placeholder(R.mipmap.quec_scene_home)
                .error(R.mipmap.quec_scene_home)
                .centerCrop()
                .dontAnimate()
                .into(binding.headImage);

        binding.sceneNameText.setText(data.getSceneName());
        binding.timeText.setText(data.getTime());
        // Types 1 and 3 share colour W3 and type 2 uses M4; any other value leaves resultText as
        // it was.
        if (data.getResultType() == 1) {
            binding.resultText.setText(getString(R.string.quec_scene_execute_success));
            binding.resultText.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.W3));
        } else if (data.getResultType()==3) {
            binding.resultText.setText(getString(R.string.quec_scene_execute_part_success));
            binding.resultText.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.W3));
        }   else if (data.getResultType()==2){
            binding.resultText.setText(getString(R.string.quec_scene_execute_fail));
            binding.resultText.setTextColor(context.getResources().getColor(com.galrenex.ui.config.R.color.M4));
        }
        // The execution steps of the record fill the recycler.
        adapter.setList(data.getList());
    }

    private void onStatusChanged(Integer status) {
        if (status==null) return;
        // Only status 7 is acted on, and it also hides the no-data layout so just the error view
        // remains.
        if (status==7){
            binding.deviceErrorView.setVisibility(View.VISIBLE);
            binding.constraintLayout.setVisibility(View.GONE);
            binding.layoutNoData.getRoot().setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public @NonNull QuecSceneLogDetailBinding createBinding() {
        return QuecSceneLogDetailBinding.inflate(getLayoutInflater());
    }
}
