/*
 * Fetches privacy or service terms through PrivacyTermApi and publishes the outcome as LiveData
 * for a screen to observe. Each public load call switches loading on and hands a callback to the
 * API. The matching private handler switches loading off, then posts either the data or an error
 * signal. A single term goes to termData; a page of terms goes to termListData as its list.
 */
package com.galrenex.business.privacy.policy.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.usersdk.bean.PrivacyServiceTermBean;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import app.privacy.PrivacyTermApi;
import app.log.Logger2;

import java.util.List;

public class WebViewModel extends QuecBaseViewModel {
    public MutableLiveData<String> titleData = new MutableLiveData<>();
    public MutableLiveData<String> urlData = new MutableLiveData<>();

    public MutableLiveData<String> contentData = new MutableLiveData<>();
    public MutableLiveData<String> messageData = new MutableLiveData<>();
    /**
     * Starts false; onTermResult sets it to true when a single-term fetch fails.
     */
    public MutableLiveData<Boolean> loadFailed = new MutableLiveData<>(false);
    public MutableLiveData<PrivacyServiceTermBean> termData = new MutableLiveData<>();
    public MutableLiveData<List<PrivacyServiceTermBean>> termListData = new MutableLiveData<>();


    private void onTermListResult(QuecResult<QuecPageResponse<PrivacyServiceTermBean>> result) {
        setLoading(false);
        // On success with null data nothing is posted, so observers keep their previous list; on
        // failure only a toast is shown.
        if (result.successCode()) {
            if (result.getData() != null) {
                termListData.postValue(result.getData().getList());
            }
        } else {
            ToastUtils2.show(result.getMsg());
        }
    }

    private void onTermResult(QuecResult<PrivacyServiceTermBean> result) {
        setLoading(false);
        if (result.successCode()) {
            // Posts even when the data is null, so observers must handle a null term.
            termData.postValue(result.getData());
        } else {
            loadFailed.postValue(true);
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }

    public void loadPrivacyPolicy(String id) {
        setLoading(true);
        PrivacyTermApi.INSTANCE
                .fetchTerms(id, quecResult -> onTermResult(quecResult));
    }

    /**
     * 获取隐私或者服务条款列表
     */
    public void loadTermList(String type) {
        // A null or empty type returns before setLoading(true), so no loading state starts and no
        // request is sent.
        if (TextUtils.isEmpty(type)) {
            Logger2.error("getPrivacyOrServiceTermList::type is null!");
            return;
        }
        setLoading(true);
        PrivacyTermApi.INSTANCE.fetchPagedTerms(type, quecResult -> onTermListResult(quecResult));
    }

}
