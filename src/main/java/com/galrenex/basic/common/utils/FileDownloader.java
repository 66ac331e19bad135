/*
 * Downloads a URL over HTTP into a local file and reports the outcome to a DownloadCallback on the
 * main thread. download checks its inputs and fills in a default directory and file name. It
 * checks write permission for targets outside the app files root, then enqueues an OkHttp call.
 * The response body is streamed to disk through FileUtils and FileStreamWriter. Every outcome,
 * including early validation failures, goes through dispatchSuccess or dispatchFailure, which post
 * to the main looper via ThreadUtils and do nothing when the listener is null.
 */
package com.galrenex.basic.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.log.Logger2;
import app.storage.StoragePaths;
import download.DownloadCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static FileDownloader instance;

    /**
     * Static, so every instance uses whichever client the most recent constructor built.
     */
    private static OkHttpClient HTTP_CLIENT;

    public static FileDownloader getInstance() {
        // Locking on the class for the whole check makes concurrent first calls create only one
        // instance.
        synchronized (FileDownloader.class) {
            if (instance == null) {
                instance = new FileDownloader();
            }
            return instance;
        }
    }

    public FileDownloader() {
        HTTP_CLIENT = new OkHttpClient.Builder().build();
    }

    private static void postFailure(DownloadCallback listener, Exception exception) {
        listener.onFailure(exception);
    }

    /**
     * Called both from the caller's thread and from OkHttp's worker thread; posting to the main
     * handler makes the listener always run on the main thread, and validation failures still
     * arrive asynchronously.
     */
    private void dispatchFailure(final DownloadCallback listener, final Exception exception) {
        if (listener != null) {
            ThreadUtils.postToMain(() -> postFailure(listener, exception));
        }
    }

    private static void postSuccess(DownloadCallback listener, File file) {
        listener.onSuccess(file);
    }

    private void dispatchSuccess(final DownloadCallback listener, final File file) {
        if (listener != null) {
            ThreadUtils.postToMain(() -> postSuccess(listener, file));
        }
    }

    public void download(Context context, String url, String savePath, String filenName, DownloadCallback listener) {
        if (context == null || TextUtils.isEmpty(url)) {
            dispatchFailure(listener, new Exception("context or url is empty！"));
            return;
        }
        // The prefix test accepts both http and https URLs.
        if (!url.startsWith("http")) {
            dispatchFailure(listener, new Exception("it can not download,not http url"));
            return;
        }
        if (TextUtils.isEmpty(savePath)) {
            savePath = StoragePaths.instance.getPanelDir();
        }

        if (TextUtils.isEmpty(filenName)) {
            // Takes the last "/" segment of the URL, with any query string kept.
            filenName = FileUtils.getFileName(url);
        }
        final String filePath = FileUtils.joinPath(savePath, filenName);
        String cachePath = StoragePaths.instance.getFilesRoot();
        Logger2.error("filePath: " + filePath);
        Logger2.error("cachePath: " + cachePath);
        // joinPath never returns null, so in practice this guards a null files root.
        if (filePath == null || cachePath == null) {
            Logger2.error("path is null!");
            dispatchFailure(listener, new Exception("path is null!"));
            return;
        }

        /**
         * if do not use cache,must request storage permission first
         */
        if (!filePath.startsWith(cachePath) &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            Logger2.error("please request storage permission first!");
            dispatchFailure(listener, new Exception("please check storage permission！"));
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();
        // A plain GET request; both callback methods below run on an OkHttp worker thread, not the
        // caller's thread.
        HTTP_CLIENT.newCall(request)
                .enqueue(
                        new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                dispatchFailure(listener, e);
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                                // An error page (404, 500...) is not the file asked for.
                                if (!response.isSuccessful()) {
                                    // The body is not read on this path, so the response is closed
                                    // here to release the connection.
                                    response.close();
                                    dispatchFailure(listener, new Exception("download failed, http " + response.code()));
                                    return;
                                }
                                try {
                                    File file = FileUtils.toFile(filePath);
                                    // An existing file is written to directly; otherwise the file
                                    // is created first, along with any missing parent directories.
                                    if (file != null && (FileUtils.fileExists(file) || FileUtils.createFilePath(filePath))) {
                                        boolean isSuccess = FileStreamWriter.write(file, response.body().byteStream());
                                        if (isSuccess) {
                                            dispatchSuccess(listener, file);
                                        } else {
                                            dispatchFailure(listener, new Exception("write file error"));
                                        }
                                    } else {
                                        dispatchFailure(listener, new Exception("create file failed!"));
                                    }
                                } catch (Exception e) {
                                    // Exceptions thrown while resolving or writing the file are
                                    // still reported to the listener instead of escaping on the
                                    // worker thread.
                                    dispatchFailure(listener, e);
                                }
                            }
                        }
                );
    }
}
