/*
 * Sends user feedback to the work-order server, with an optional image uploaded first. With a
 * file, CloudApi uploads it and the JSON reply's data.src becomes the picture value passed to
 * sendFeedback. Without a file, sendFeedback runs at once. Loading is turned on at the start and
 * off on every exit: upload failure, a non-200 upload code, a parse error, or the POST callback.
 */
package com.galrenex.business.personal.center.viewModel;

import androidx.lifecycle.MutableLiveData;

import app.cloud.CloudApi;
import app.config.ServerConfig;
import app.log.Logger2;
import app.network.api.UploadCallback;

import com.galrenex.app.quecnetwork.v2.QuecHttp;
import com.galrenex.app.quecnetwork.v2.RequestOptions;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import http.HttpMethod;
import network.NetworkServiceLocator;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackViewModel extends QuecBaseViewModel {
    /**
     * The value 1 is posted only after a successful submission; failures go through handleResult
     * instead.
     */
    public MutableLiveData<Integer> feedbackResult = new MutableLiveData();

    private void onFeedbackSubmitted(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            this.feedbackResult.postValue(Integer.valueOf(1));
        } else {
            this.handleResult(result);
        }

    }

    private void sendFeedback(String title, String feedback, String feedbackPicture) {
        HashMap<String, String> map = new HashMap();
        // A null picture leaves the key out of the params entirely; a picture string from the
        // upload is sent even when it is empty.
        if (feedbackPicture != null) {
            map.put("feedbackPicture", feedbackPicture);
        }

        map.put("feedback", feedback);
        map.put("title", title);
        // Loading is set again here because this method is also reached directly when there is no
        // file, not only after an upload.
        this.setLoading(true);
        RequestOptions options = new RequestOptions();
        options.setParams(map);
        // The target is ServerConfig.getWorkOrderUrl() with /enduserapi/feedback appended. No
        // headers are passed, the form map travels in RequestOptions, and the boolean reply goes
        // to onFeedbackSubmitted.
        QuecHttp.INSTANCE.enqueueBoolean(String.format("%s/enduserapi/feedback", ServerConfig.getWorkOrderUrl()), HttpMethod.POST, null, options, this::onFeedbackSubmitted);
    }

    public void submitFeedbackWithImage(final String title, final String feedback, File file) {
        this.setLoading(true);
        if (file != null) {
            // Loading stays on through both the upload and the later POST, so the UI shows one
            // continuous wait.
            NetworkServiceLocator.getInstance().getService(CloudApi.class).uploadFile(file, new UploadCallback() {
                @Override
                public void onFailure(Throwable throwable) {
                    FeedBackViewModel.this.setLoading(false);
                    FeedBackViewModel.this.handleResult(new QuecResult(throwable));
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onProgress(long totalBytes, long currBytes) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // optInt returns 0 when code is missing, so such a reply takes the error
                        // branch, where optInt("code", -1) reports -1 instead; for example, a
                        // reply holding only msg gives 0 in the check and -1 to
                        // handleErrorMessage.
                        int code = obj.optInt("code");
                        if (code == 200) {
                            // getJSONObject throws when data is absent or not an object, which
                            // lands in the catch below; optString yields empty text when src is
                            // absent.
                            JSONObject jsonData = obj.getJSONObject("data");
                            FeedBackViewModel.this.sendFeedback(title, feedback, jsonData.optString("src"));
                        } else {
                            FeedBackViewModel.this.setLoading(false);
                            FeedBackViewModel.this.handleErrorMessage(obj.optInt("code", -1), obj.optString("msg"));
                        }
                    } catch (Exception e) {
                        // Covers malformed JSON and a missing data object: the error is logged,
                        // loading is cleared and the exception is wrapped in a QuecResult for
                        // handleResult.
                        Logger2.logThrowable("FeedBackViewModel", e);
                        FeedBackViewModel.this.setLoading(false);
                        FeedBackViewModel.this.handleResult(new QuecResult(e));
                    }

                }
            });
        } else {
            this.sendFeedback(title, feedback, null);
        }

    }
}
