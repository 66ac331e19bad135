/*
 * Shows a horizontal strip of common scenes and runs a scene when the user taps it. setupView must
 * run first: it inflates the layout into the given container and creates the adapter, whose
 * selection callback calls executeScene. It also stores the context that executeScene's error path
 * uses. loadScenes then fetches page 1 of common scenes from SceneRepository, fills the adapter,
 * and shows or hides the container. openExecutionDetail routes to the execution log page with the
 * id in a bundle.
 */
package scene.ui;

import repository.SceneRepository;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.CommonSceneAdapter;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import serviceapi.BaseService;
import app.router.RouteManager;
import sceneservice.SceneService;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class SceneListPresenter implements BaseService , SceneService {

    /**
     * Null until setupView runs; while it is null, loadScenes skips filling it.
     */
    CommonSceneAdapter adapter;
    private Context context;
    private final SceneRepository sceneApi = new SceneRepository();
    /**
     * Handed to the adapter in setupView as its starting content. The shown code never adds to it,
     * so the strip starts empty.
     */
    private final List<QuecSceneModel> sceneList = new ArrayList<>();


    /**
     * Runs the scene remotely and reports the outcome as a toast. On failure, the server message
     * is shown, or a default error string when that message is empty.
     */
    private void executeScene(String sceneId) {
        sceneApi.executeScene(sceneId, new QuecCallback<String>() {
            @Override
            public void onResult(@NonNull QuecResult<String> result) {
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        com.galrenex.basic.common.utils.ToastUtils.showShort(result.getMsg());
                    } else {
                        com.galrenex.basic.common.utils.ToastUtils.showShort(context.getString(R.string.quec_error_code_default));
                    }
                    return;
                }
                boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
                // The result data is a status code: 1 means full success, 2 failure, and 3 partial
                // success. Any other value shows no toast.
                if (1 == Integer.parseInt(result.getData())) {
                    ToastUtils2.showSuccess(R.string.quec_scene_execute_success, isDarkMode);
                } else if (2 == Integer.parseInt(result.getData())) {
                    ToastUtils2.showError(R.string.quec_scene_execute_fail, isDarkMode);
                } else if (3 == Integer.parseInt(result.getData())) {
                    ToastUtils2.showWarning(R.string.quec_scene_execute_part_success, isDarkMode);
                }
            }
        });
    }


    /**
     * 打开场景执行日志详情页
     */
    @Override
    public void openExecutionDetail(Context context, long executionId) {
        Bundle bundle = new Bundle();
        // The id travels under the "execution_id" key of the route bundle.
        bundle.putLong("execution_id", executionId);
        RouteManager.getInstance().navigate(context, "QUEC_SCENESCENE_LOG_DETAIL_ACTIVITY", bundle);
    }

    /**
     * Nothing is prepared here; all view setup happens in setupView.
     */
    @Override
    public void init(@NonNull Context context) {

    }

    @Override
    public void loadScenes(Context context, ViewGroup parent) {
        // Requests page 1 with a page size of 10. The container is shown when at least one scene
        // comes back and hidden when the list is missing or empty.
        sceneApi.getCommonScenes(1, 10, new QuecCallback<QuecPageResponse<QuecSceneModel>>() {
            @Override
            public void onResult(@NonNull QuecResult<QuecPageResponse<QuecSceneModel>> result) {
                if (result.getData() != null && result.getData().getList() != null
                        && result.getData().getList().size() != 0) {
                    // If setupView has not run, the scenes are dropped, but the container is still
                    // made visible.
                    if (adapter != null) {
                        adapter.setList(result.getData().getList());
                    }
                    parent.setVisibility(View.VISIBLE);
                } else {
                    parent.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setupView(Context context, ViewGroup layout) {
        this.context = context;
        // Inflating with the container as root attaches the layout to it.
        View commonSceneFragmentView = LayoutInflater.from(context).inflate(R.layout.quec_scene_common_scene, layout);
        RecyclerView commonSceneRecycler = commonSceneFragmentView.findViewById(R.id.recycler);
        adapter = new com.galrenex.business.scene.adapter.CommonSceneAdapter();
        adapter.setListener(new CommonSceneAdapter.OnSceneSelectListener() {
            @Override
            public void onSceneSelected(String sceneId) {
                executeScene(sceneId);
            }
        });
        // Scenes scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SmartItemDecoration itemDecoration = new SmartItemDecoration(context, 10, context.getResources().getColor(com.galrenex.ui.config.R.color.B1));
        commonSceneRecycler.addItemDecoration(itemDecoration);
        commonSceneRecycler.setLayoutManager(layoutManager);
        commonSceneRecycler.setAdapter(adapter);
        adapter.setList(sceneList);
    }
}
