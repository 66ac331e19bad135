/*
 * Loads scene execution logs through SceneApi and publishes the results through LiveData. Each
 * request (a paged list, one detail, a reset) turns loading on, and its callback turns it off,
 * converts the data with ActionTextUtils and posts it to logListLiveData, detailLiveData or
 * clearResultLiveData. logList gathers pages in order, and the last entry of logList gives the
 * cursor for the next page.
 */
package com.galrenex.business.scene.ui;

import utils.ActionTextUtils;
import app.family.mode.FamilyMode;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.scene.bean.SceneLogData;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.scene.bean.QuecSceneLogItemModel;

import scene.api.SceneApi;

import java.util.ArrayList;
import java.util.List;

public class SceneLogViewModel extends QuecBaseViewModel {

    /**
     * The same instance is posted to logListLiveData, so observers see every page gathered so far;
     * emptying it makes the next loadLogs start from the first page.
     */
    public List<SceneLogData> logList = new ArrayList<>();
    public MutableLiveData<List<SceneLogData>> logListLiveData = new MutableLiveData<>();
    public MutableLiveData<SceneLogData> detailLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> clearResultLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public long executionId;
    public int pageSize = 10;
    public int type;

    /**
     * Date of the last loaded entry, passed to convertLogs with each new page; an empty string
     * when the list is empty.
     */
    private String lastDate;
    /**
     * Zero asks for the first page.
     */
    private long lastExecutionId = 0;

    public void parseArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type", 0);
    }

    public void deleteLog() {
        setLoading(true);
        SceneApi.INSTANCE.resetScenes(this::onDeleteResult);
    }

    public void loadLogs() {
        // For example, after one page of 10 entries the next request uses the execution id and
        // date of the tenth entry; an empty list gives 0 and "".
        if (!logList.isEmpty()) {
            lastExecutionId = logList.get(logList.size() - 1).getExecutionId();
            lastDate = logList.get(logList.size() - 1).getDate();
        } else {
            lastExecutionId = 0;
            lastDate = "";
        }
        setLoading(true);
        SceneApi.INSTANCE.getExecutionLogs(lastExecutionId, pageSize, this::onLogListResult);
    }

    public void loadDetail(long executionId) {
        setLoading(true);
        // The lambda captures executionId so a retry asks for the same record.
        SceneApi.INSTANCE.getExecutionLog(executionId, r -> onDetailResult(executionId, r));
    }

    private void onLogListResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            if (result.getData() != null) {
                // New entries are appended, and the whole list is posted rather than only the new
                // page.
                logList.addAll(ActionTextUtils.convertLogs((List) result.getData(), lastDate));
                logListLiveData.postValue(logList);
            } else {
                // With a non-empty list nothing is posted and observers keep the current list; on
                // an empty list the empty list is posted so an empty state can show.
                if (logList.isEmpty()) {
                    logListLiveData.postValue(logList);
                }
            }
        } else {
            int code = result.getCode();
            // codes 5973 and 100007 go to the shared handler, then the request is repeated
            if (code == 5973 || code == 100007) {
                FamilyMode.handleErrorCode(code);
                // loadLogs works out the cursor again from the unchanged list, so the same page is
                // requested again.
                loadLogs();
            } else {
                handleResult(result);
                // A new empty list is posted, while logList keeps its earlier pages.
                logListLiveData.postValue(new ArrayList<>());
            }
        }
    }

    private void onDetailResult(long executionId, QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            if (result.getData() != null) {
                detailLiveData.postValue(ActionTextUtils.convertDetail((QuecSceneLogItemModel) result.getData()));
            } else {
                detailLiveData.postValue(null);
            }
        } else {
            int code = result.getCode();
            if (code == 5973 || code == 100007) {
                FamilyMode.handleErrorCode(code);
                loadDetail(executionId);
            } else {
                detailLiveData.postValue(null);
                // code 6027 shows the empty state without an error message
                if (result.getCode() == 6027) {
                    return;
                }
                handleResult(result);
            }
        }
    }

    private void onDeleteResult(QuecResult result) {
        setLoading(false);
        // Posted before the error handling, so on a retry code false is posted first and a second
        // value follows once the repeated request returns.
        clearResultLiveData.postValue(result.isSuccess());
        if (!result.isSuccess()) {
            if (result.getCode() == 5973 || result.getCode() == 100007) {
                FamilyMode.handleErrorCode(result.getCode());
                deleteLog();
            } else {
                handleResult(result);
            }
        }
    }

    public void initFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing key gives 0, and that id is still requested.
        executionId = bundle.getLong("execution_id", 0);
        loadDetail(executionId);
    }
}
