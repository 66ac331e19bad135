/*
 * Holds the state for the automation log list and detail pages and calls QuecAutomateService for
 * paged lists, one log detail, and clearing all logs. Each request turns loading on and its
 * handler turns it off before posting to the matching LiveData. When a handler sees code 5973 or
 * 100007, it calls FamilyMode.updateFamilyMode and sends the same request again. The list is paged
 * by the execution id of the last loaded entry.
 */
package com.galrenex.business.automate.log;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.automate.log.bean.AutoLogData;
import com.galrenex.sdk.automate.api.model.QuecAutoLogDataModel;
import com.galrenex.sdk.automate.service.QuecAutomateService;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import converter.AutoLogConverter;
import app.family.mode.FamilyMode;

public class AutoLogViewModel extends QuecBaseViewModel {
    /**
     * Read from the "log_id" extra; defaults to 0 when the key is missing.
     */
    public long logId;

    /**
     * Grows with every loaded page; its last entry supplies the cursor for the next page.
     */
    public List<AutoLogData> logList = new ArrayList<>();

    /**
     * Posts the whole accumulated list, not only the newest page.
     */
    public MutableLiveData<QuecResult<List<AutoLogData>>> logListLiveData = new MutableLiveData<>();
    public MutableLiveData<QuecResult<AutoLogData>> detailLiveData = new MutableLiveData<>();
    /**
     * Starts false and becomes true after a successful clear.
     */
    public MutableLiveData<Boolean> deleteLiveData = new MutableLiveData<>(false);

    // 页面状态
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();

    public int pageSize = 10;

    /**
     * Read from the "type" extra, defaulting to 0.
     */
    public int logType = 0;
    /**
     * Date of the last loaded entry, given to the converter with the next page; empty before the
     * first page.
     */
    private String lastDate;

    /**
     * Cursor sent as the start of the next page request; 0 asks for the first page.
     */
    private long lastExecutionId = 0;

    public void readType(Bundle bundle) {
        if (bundle == null) return;
        logType = bundle.getInt("type", 0);
    }

    public void requestLogList(String familyId, long start, int pageSize, QuecCallback<List<QuecAutoLogDataModel>> callback) {
        QuecAutomateService.INSTANCE.getAutomationLogList(start, pageSize, callback);
    }

    public void deleteLog() {
        setLoading(true);
        requestDelete(FamilyMode.getFamilyId(), result -> {
            handleDeleteResult(result);
        });
    }

    public void requestDetail(String familyId, long logId, QuecCallback<QuecAutoLogDataModel> callback) {
        QuecAutomateService.INSTANCE.getAutomationLogDetail(logId, callback);
    }

    public void readLogId(Bundle bundle) {
        // A null bundle sends no request and leaves logId as it was; a missing key still fetches
        // with id 0.
        if (bundle == null) return;
        // 日志id
        this.logId = bundle.getLong("log_id", 0);
        fetchDetail(logId);
    }

    public void requestDelete(String familyId, QuecCallback<Object> callback) {
        QuecAutomateService.INSTANCE.clearAutomationLogs(callback);
    }

    public void loadMore() {
        if (logList.size() > 0) {
            // For example, if the last held entry has execution id 900, the next request starts at
            // 900 with 10 as the page size.
            lastExecutionId = logList.get(logList.size() - 1).getExecutionId();
            lastDate = logList.get(logList.size() - 1).getDate();
        } else {
            lastExecutionId = 0;
            lastDate = "";
        }
        setLoading(true);
        requestLogList(FamilyMode.getFamilyId(), lastExecutionId, pageSize, result -> {
            handleListResult(result);
        });
    }

    public void fetchDetail(long logId) {
        setLoading(true);
        requestDetail(FamilyMode.getFamilyId(), logId, result -> {
            handleDetailResult(logId, result);
        });
    }

    private void handleDetailResult(long id, QuecResult<QuecAutoLogDataModel> result) {
        setLoading(false);
        if (result != null && result.isSuccess() && result.getData() != null) {
            AutoLogData autoLogData = AutoLogConverter.toAutoLogData(result.getData());
            detailLiveData.postValue(new QuecResult<>(true, autoLogData));
        } else {
            // After the family mode is updated, the same id is fetched again, and this repeats for
            // as long as the service returns these codes.
            if (result.getCode() == 5973 || result.getCode() == 100007) {
                FamilyMode.updateFamilyMode(result.getCode());
                fetchDetail(id);
                return;
            }
            // The failure result keeps the service code and message, which the detail page uses to
            // pick its dialog.
            detailLiveData.postValue(new QuecResult<>(false, null, result.getCode(), result.getMsg()));
        }
    }

    private void handleDeleteResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            deleteLiveData.postValue(true);
        } else {
            if (result.getCode() == 5973 || result.getCode() == 100007) {
                FamilyMode.updateFamilyMode(result.getCode());
                deleteLog();
                return;
            }
            deleteLiveData.postValue(false);
        }
    }

    private void handleListResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess() && result.getData() != null) {
            // The new page is converted with the date of the last entry already held, so it can be
            // compared with that earlier entry.
            List<AutoLogData> logDataList = AutoLogConverter.toAutoLogDataList((List) result.getData(), lastDate);
            // Appending rather than replacing is what lets repeated loadMore calls build one
            // continuous list.
            logList.addAll(logDataList);
            logListLiveData.postValue(new QuecResult<>(true, logList));
        } else {
            if (result.getCode() == 5973 || result.getCode() == 100007) {
                FamilyMode.updateFamilyMode(result.getCode());
                loadMore();
                return;
            }
            logListLiveData.postValue(new QuecResult<>(false, null, result.getCode(), result.getMsg()));
        }
    }
}
