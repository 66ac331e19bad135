/*
 * Contract for the file-upload service. Each method reports its outcome as a boolean, and
 * isInitialized lets a caller test the setup before uploading.
 */
package upload;

import android.app.Application;
import android.content.Context;

import serviceapi.BaseService;

/**
 * The OSS file-upload service ("QUEC_ALIYUN_OSS_SERVICE").
 */
public interface OssUploadService extends BaseService {

    boolean initOss(Application application, String endPoint, String accessKeyId, String accessIdSecret);

    boolean isInitialized(Context context);

    boolean uploadFile(String bucketName, String objectName, String uploadFilePath);
}
