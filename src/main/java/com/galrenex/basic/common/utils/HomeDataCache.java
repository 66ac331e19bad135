/*
 * Caches string values under keys made of "home_" and ids joined by underscores. Each value is
 * kept in a process-wide map and in a text file whose path the config cache stores under that same
 * key. Saves update the map at once and write the file on a background thread; reads try the map
 * first, then the recorded file. Several overloads build identical keys, so getHomeValue(h),
 * getHomeValue2(h) and their save methods all share "home_h".
 */
package com.galrenex.basic.common.utils;

import app.log.Logger2;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomeDataCache {

    /**
     * Shared by all threads; ConcurrentHashMap rejects null values, so saves need a non-null
     * value.
     */
    private static final Map<String, String> memoryCache = new ConcurrentHashMap<>();

    public static void saveHomeValue(Context context, String homeId, String modelId, String value) {
        saveCachedValue(context, "home_" + homeId + "_" + modelId, value);
    }

    public static void saveHomeValue(Context context, String homeId, String modelId, String type, String value) {
        saveCachedValue(context, "home_" + homeId + "_" + modelId + "_" + type, value);
    }

    public static String getHomeValue(String homeId, String type) {
        return getCachedValue("home_" + homeId + "_" + type);
    }

    public static String getHomeValue(String homeId, String modelId, String type) {
        return getCachedValue("home_" + homeId + "_" + modelId + "_" + type);
    }

    public static String getHomeValue2(String homeId) {
        return getCachedValue("home_" + homeId);
    }


    public static void saveHomeValue2(Context context, String homeId, String value) {
        saveCachedValue(context, "home_" + homeId, value);
    }

    public static void saveHomeValue(Context context, String homeId, String value) {
        saveCachedValue(context, "home_" + homeId, value);
    }

    public static String getHomeValue(String homeId) {
        return getCachedValue("home_" + homeId);
    }

    public static void saveHomeValue(Context context, String homeId, String modelId, String type, String id, String key, String value) {
        // Falls back to the type-level key unless both id and key are non-empty: for home 1, model
        // 2, type t and an empty id, the key is "home_1_2_t", the same key the five-argument
        // overload builds.
        saveCachedValue(context, !TextUtils.isEmpty(id) && !TextUtils.isEmpty(key) ? ("home_" + homeId + "_" + modelId + "_" + type + "_" + id + "_" + key) : ("home_" + homeId + "_" + modelId + "_" + type), value);
    }

    public static String getHomeValue(String homeId, String modelId, String type, String id, String key) {
        return getCachedValue(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(key) ? ("home_" + homeId + "_" + modelId + "_" + type + "_" + id + "_" + key) : "home_" + homeId + "_" + modelId + "_" + type);
    }

    public static String getHomeAllValue(String homeId, String modelId) {
        return getCachedValue("home_" + homeId + "_" + modelId + "_all");
    }

    public static void saveHomeAllValue(Context context, String homeId, String modelId, String value) {
        saveCachedValue(context, "home_" + homeId + "_" + modelId + "_all", value);
    }

    public static void saveCachedValue(Context context, String key, String value) {
        // The comparison may read the file when the map misses; an equal value skips both the map
        // update and the file rewrite.
        String cachedValue = getCachedValue(key);
        if (cachedValue != null && cachedValue.equals(value)) {
            return;
        }

        // The map is updated before the background write, so reads in this process see the new
        // value while the file is still pending.
        memoryCache.put(key, value);

        logDebug("save data: " + key + " ,size: " + value.length());

        // 文件写入放到后台线程执行
        ThreadUtils.execute(() -> writeCacheFile(key, context, value));

    }

    public static String getCachedValue(String key) {
        String memValue = memoryCache.get(key);
        logDebug("get data: " + key + " , have memory cache: " + TextUtils.isEmpty(memValue));
        // An empty string in the map counts as a miss and falls through to the file.
        if (!TextUtils.isEmpty(memValue)) {
            return memValue;
        }
        // The config entry under the data key holds the file path, not the value itself.
        String path = cache.CacheConfigManager.getInstance().getString(key, "");
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (!new File(path).exists()) {
            return null;
        }

        // A value read from disk is not put back into the map, so each later miss reads the file
        // again.
        String fileValue = readFileText(new File(path));
        if (TextUtils.isEmpty(fileValue)) {
            return null;
        }

        return fileValue;
    }

    /**
     * Runs on the background thread: deletes the file recorded for this key, then writes a new
     * file and records its path.
     */
    private static void writeCacheFile(String key, Context context, String value) {

        String path = cache.CacheConfigManager.getInstance().getString(key, "");
        if (!TextUtils.isEmpty(path)) {
            logDebug("delete old cache");
            File oldFile = new File(path);
            if (oldFile.exists()) {
                logDebug("delete file ret: " + oldFile.delete());
            }
        }


        File rootDir = new File(context.getFilesDir(), "quec_stl_data_cache");
        if (!rootDir.exists()) {
            logDebug("mkdir ret: " + rootDir.mkdir());
        }
        // The current time in the name gives each save a fresh file rather than reusing the one
        // just deleted.
        File file = new File(rootDir, KeyEncoder.encode(key) + "_" + System.currentTimeMillis() + ".txt");
        String fileAbsoluteFile = file.getAbsolutePath();
        cache.CacheConfigManager.getInstance().putString(key, fileAbsoluteFile);
        writeFileText(file, value);
        logDebug("save data file success");
    }

    private static void logDebug(String msg) {
        Logger2.info("QuecCacheDataUtils", msg);
    }

    /**
     * 读取 txt 文件并获取文本内容
     *
     * @return 读取的字符串
     */
    public static String readFileText(File file) {
        // Reads one byte at a time through a buffer and decodes the result as UTF-8; any exception
        // is logged and returns null, which getCachedValue treats as a miss.
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int c = bis.read();
            while (c != -1) {
                out.write(c);
                c = bis.read();
            }
            bis.close();
            byte[] buffer = out.toByteArray();
            out.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return null;
        }
    }

    public static void writeFileText(File file, String content) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // getBytes() uses the platform default charset, which on Android is UTF-8 and so
            // matches readFileText; an IOException is only logged.
            bos.write(content.getBytes());
            bos.flush();
            bos.close();
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
    }

}
