/*
 * Keeps per-device camera cache state. One method stores a privacy flag under a key built from
 * gdid and key. The other deletes the photo and video folders for that same gdid+key under the
 * app's files directory. Failures while clearing are logged and printed, never rethrown to the
 * caller.
 */
package com.galrenex.business.device.list.utils;

import com.galrenex.basic.common.base.QuecBaseApp;

import cache.CacheConfigManager;
import app.log.Logger2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class IpcCacheUtils {
    public static void savePrivacyFlag(String gdid, String key, boolean enable){
        // gdid and key are joined with no separator, so gdid "A1" with key "x" gives
        // "quec_ipc_privacy_A1x".
        String _key = "quec_ipc_privacy_"+gdid+key;
        CacheConfigManager.getInstance().put(_key, enable);
    }

    public static void clearCache(final String gdid, String key) {
        try {
            File dict = QuecBaseApp.getInstance().getFilesDir();
            String ipcPhotoCache = dict.getAbsolutePath() + "/ipc/photo";
            String ipcVideoCache = dict.getAbsolutePath() + "/ipc/video";
            // Continuing the example, the folder is <filesDir>/ipc/video/A1x, and the photo folder
            // is built the same way.
            String videoPath = ipcVideoCache + "/" + gdid + key;
            String photoPath = ipcPhotoCache + "/" + gdid + key;
            deleteRecursively(videoPath);
            deleteRecursively(photoPath);
        } catch (Exception e) {
            Logger2.error("清理ipc-video-photo文件缓存出错");
            e.printStackTrace();
        }
    }

    // Deletes the directory tree and drops any cache entries keyed by the deleted paths
    private static void deleteRecursively(String path) {
        if (path == null) {
            return;
        }
        File currentFile = new File(path);
        if (currentFile.exists()) {
            // listFiles returns null when the path is a plain file, so a file path skips the loop
            // and is removed directly below.
            File[] files = currentFile.listFiles();
            if (files != null && files.length > 0) {
                List<File> fileList = Arrays.asList(files);
                for (File file : fileList) {
                    // A cache entry is removed only when a lookup by the child's absolute path
                    // returns non-null.
                    if (CacheConfigManager.getInstance().get(file.getAbsolutePath(), null) != null) {
                        CacheConfigManager.getInstance().remove(file.getAbsolutePath());
                    }
                    // Each child has its own try, so a failure on one entry does not stop deletion
                    // of the rest.
                    try {
                        if (file.isFile()) {
                            file.delete();
                        } else if (file.isDirectory()) {
                            deleteRecursively(file.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The folder is deleted after its children. If any child survived, this delete fails
            // and the result is ignored.
            currentFile.delete();
        }
    }
}
