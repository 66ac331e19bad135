/*
 * Sends a request to a path with a method and optional headers, with requestWithParams also taking
 * parameters, or uploads one file under a name, reporting through Callback2 or UploadCallback.
 */
package app.network.api;

import java.io.File;
import java.util.Map;

import http.HttpMethod;
import okhttp3.OkHttpClient;

public interface HttpRequester {

    OkHttpClient getHttpClient();

    void requestWithParams(String path, HttpMethod method, Map<String, String> params,
                           Map<String, String> headers, Callback2 callback);

    void request(String path, HttpMethod method, Map<String, String> headers, Callback2 callback);

    void upload(String path, String name, File file,
                Map<String, String> headers, UploadCallback callback);

}
