/*
 * Deprecated contract for cloud calls that run asynchronously: no method returns a value, and each
 * one reports back through a callback it is given. Plain requests use Callback2 for success or
 * failure. The file upload uses UploadCallback, which also carries start, progress and finish
 * events. CloudApiImpl is the implementation that follows.
 */
package app.cloud;

import java.io.File;
import java.util.List;

import app.network.api.Callback2;
import app.network.api.UploadCallback;

@Deprecated
public interface CloudApi {
    void fetchAppConfig(String imei, String version, Callback2 callback);

    void fetchProductTypes(Callback2 callback);

    void queryMessages(String targetPk, String targetDk, int msgType, int page, int pageSize, boolean isRead, String contentKeyword, String titleKeyword, Callback2 callback);

    void fetchDeviceDetail(String gatewayDk, Callback2 callback);

    void uploadFile(File imageFile, UploadCallback callback);

    void registerPushToken(String token, Callback2 callback);

    void fetchFieldValues(List<String> fields, Callback2 callback);

    void submitPrivacyAgreement(int protocolType, int protocolVersionStatus, String protocolVersion, int operation, int type, Callback2 callback);

    void fetchUpdateInfo(String pk, String secret, Callback2 callback);

    void fetchUserProducts(String sort, Callback2 callback);

}
