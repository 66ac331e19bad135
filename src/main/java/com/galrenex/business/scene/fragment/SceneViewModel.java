/*
 * Fetches pages of scenes and runs scenes through SceneApi, turning each callback into LiveData
 * posts that SceneFragment renders. The count passed to loadScenes works only as a mode: 20
 * replaces the list with page pageNum, and any other value appends that page to the list already
 * posted. Execution outcomes are kept per scene in executeResults, so that later list posts and
 * re-sorts can order scenes by them. For session codes 5973 and 100007, FamilyMode handles the
 * code and the same request is sent again.
 */
package com.galrenex.business.scene.fragment;

import app.family.mode.FamilyMode;
import utils.ActionTextUtils;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cache.CacheConfigManager;

import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.scene.R;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.scene.bean.QuecActionExecuteResultModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import scene.api.SceneApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneViewModel extends QuecBaseViewModel {

    public MutableLiveData<List<QuecSceneModel>> sceneListLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> executeStateLiveData = new MutableLiveData<>();

    public MutableLiveData<String> refreshSceneIdLiveData = new MutableLiveData<>();

    /**
     * Records the mode of the latest loadScenes call; the callback relies on its own captured
     * count instead.
     */
    public int loadCount;
    /**
     * Holds the outcome (1, 2 or 3) of the last execution of each scene id for as long as the view
     * model lives. Every list post is sorted with it.
     */
    public Map<String, Integer> executeResults = new HashMap<>();
    /**
     * Every request asks for 20 items per page; only pageNum changes between requests.
     */
    public int pageSize = 20;
    public int pageNum = 1;
    public int totalPages = 0;

    public int memberRole;

    public void loadScenes(int count) {
        loadCount = count;
        setLoading(true);
        // count is captured so that the reply is handled in the mode of this request, even if
        // loadCount is changed by a later call.
        SceneApi.INSTANCE.getScenePage(pageNum, pageSize, result -> onSceneListResult(count, result));
    }


    public void executeScene(String sceneId) {
        setLoading(true);
        SceneApi.INSTANCE.executeScene(sceneId, result -> onExecuteResult(sceneId, result));
    }

    public void loadFamilyRole() {
        // If the key is missing, the role defaults to 0.
        Integer familyRole = CacheConfigManager.getInstance().getInt("familyRole", 0);
        this.memberRole = familyRole;
    }

    private void onSceneListResult(int count, QuecResult<QuecPageResponse<QuecSceneModel>> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // With pageSize 20, a total of 45 gives 45/20 = 2 plus 1, so 3 pages. A total of 40
            // gives exactly 2. Any total up to 20, including 0, gives 1.
            if (result.getData().getTotal() <= pageSize) {
                totalPages = 1;
            } else if (result.getData().getTotal() % pageSize == 0) {
                totalPages = result.getData().getTotal() / pageSize;
            } else {
                totalPages = result.getData().getTotal() / pageSize + 1;
            }
            if (20 == count) {
                sceneListLiveData.postValue(ActionTextUtils.sortScenes(result.getData().getList(), executeResults));
            } else {
                // Append mode copies the currently posted list and adds the new page after it; a
                // null page list is skipped.
                List<QuecSceneModel> sceneModels = new ArrayList<>();
                sceneModels.addAll(sceneListLiveData.getValue());
                if (result.getData().getList() != null) {
                    sceneModels.addAll(result.getData().getList());
                }
                sceneListLiveData.postValue(ActionTextUtils.sortScenes(sceneModels, executeResults));
            }

        }else {
            // The list is cleared on every failure before any retry, so the page shows the empty
            // state until the retry answers.
            sceneListLiveData.postValue(new ArrayList<>());
            String msg = result.getMsg();
            int code = result.getCode();
            if (code == 5041 || code == 5638 || code == 100008) {
                dispatchPendingEvent(code);
            }
            // 处理后重新请求
            if (result.getCode() == 5973 || result.getCode() == 100007) {
                FamilyMode.handleSessionCode(result.getCode());
                // The retry reuses count and the current pageNum. It returns early, so no error
                // message is posted for the session code.
                loadScenes(count);
                return;
            }
            postMessage(formatError(code, TextUtils.isEmpty(msg) ? getApp().getString(R.string.quec_error_code_default) : msg));
            // 请求失败时通知页面显示错误页
            if (result.getCode() == -1) {
                executeStateLiveData.postValue(7);
            }
        }
    }

    private void onExecuteResult(String sceneId, QuecResult<QuecActionExecuteResultModel> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // 1 成功, 2 失败, 3 部分成功
            if (result.getData().getSuccessCount() == 0) {
                setExecuteResult(sceneId, 2);
            } else if (result.getData().getFailCount() == 0) {
                setExecuteResult(sceneId, 1);
            } else {
                setExecuteResult(sceneId, 3);
            }
        } else {
            int code = result.getCode();
            // 处理后重新执行
            if (result.getCode() == 5973 || result.getCode() == 100007) {
                FamilyMode.handleSessionCode(result.getCode());
                executeScene(sceneId);
                return;
            }
            handleResult(result);
            // After handleResult, code 5972 also reloads page 1 in replace mode.
            if (result.getCode() == 5972) {
                pageNum = 1;
                loadScenes(20);
            }
        }
    }

    private void setExecuteResult(String sceneId, int code) {
        // The map is updated before posting, so the re-sort started through refreshSceneIdLiveData
        // already sees the new outcome.
        executeResults.put(sceneId, code);
        executeStateLiveData.postValue(code);
        refreshSceneIdLiveData.postValue(sceneId);
    }
}
