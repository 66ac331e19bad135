/*
 * Uploads local files to an OSS bucket through the Alibaba OSS Android SDK: initOss builds the
 * client from an endpoint and key pair, then uploadFile sends one file per call and returns
 * whether it succeeded. init does nothing, so initOss is the call that must come first. The
 * initialized flag is static and shared by every instance, while ossClient belongs to a single
 * instance. As a result, isInitialized can report true on an instance whose uploadFile still
 * returns false for lack of a client.
 */
package app.oss;

import upload.OssUploadService;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log.Logger2;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class OssUploader implements OssUploadService {
    private OSS ossClient;
    private static boolean initialized;



    @Override
    public void init(@NonNull Context context) {
    }

    /**
     * 判断三个字符串是否都不为空
     */
    private boolean areAllNotEmpty(String str1, String str2, String str3) {
        // TextUtils.isEmpty is true for both null and "", so either one rejects the call, while a
        // whitespace-only string passes.
        return !TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3);
    }

    @Override
    public boolean uploadFile(String bucketName, String objectName, String uploadFilePath) {
        if (ossClient == null) {
            Logger2.error("please init oss");
            return false;
        }
        if (!areAllNotEmpty(bucketName, objectName, uploadFilePath)) {
            Logger2.error("bucketName, objectName And uploadFilePath are not empty ");
            return false;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, uploadFilePath);
        // The put blocks the calling thread until it finishes or fails after the two retries set
        // in initOss; either SDK exception type is logged and turned into false.
        try {
            // 同步执行上传
            ossClient.putObject(put);
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            Logger2.logThrowable(e);
            return false;
        }
        return true;
    }
    /**
     * Ignores the context and reads only the shared static flag.
     */
    @Override
    public boolean isInitialized(Context context){
        return initialized;
    }

    /**
     * 用于Oss上传时的鉴权管理
     */
    @Override
    public boolean initOss(Application application, String endPoint, String accessKeyId, String accessIdSecret) {
        // If any of the three is empty, returns false and leaves an earlier client and the flag
        // untouched; a successful call replaces any existing client.
        if(!TextUtils.isEmpty(endPoint)&&!TextUtils.isEmpty(accessKeyId)&&!TextUtils.isEmpty(accessIdSecret)){
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000); // 连接超时
            conf.setSocketTimeout(15000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            // 直接使用AK、SK初始化OSS client

            OSSPlainTextAKSKCredentialProvider credentialProvider =
                    new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessIdSecret);
            ossClient = new OSSClient(application, endPoint, credentialProvider, conf);
            initialized = true;
            return true;
        } else {
            Logger2.error( "endPoint, accessKeyId And accessIdSecret are not empty ");
            return false;
        }
    }
}
