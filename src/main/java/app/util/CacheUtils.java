/*
 * Measures and clears the app's cache storage. getCacheSize adds up the panel folder, the
 * quec_stl_data_cache folder, the internal cache dir and, when external storage is mounted, the
 * external cache dir. It then turns the byte total into a readable string through formatSize.
 * clearCache drops the panel cache scope entry from CacheConfigManager and then deletes the panel,
 * panel language, data cache and cache directories with deleteRecursively. Both the size walk and
 * the delete walk recurse into subdirectories.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import cache.CacheConfigManager;
import app.log.Logger2;
import app.storage.StoragePaths;

public class CacheUtils {

    /**
     * Sums file lengths depth-first. Any exception is logged and the size counted so far is
     * returned, for example when listFiles returns null for a missing or unreadable directory.
     */
    public static long getFolderSize(File file) throws Exception {

        long size = 0;

        try {

            File[] fileList = file.listFiles();

            for (int i = 0; i < fileList.length; i++) {

                if (fileList[i].isDirectory()) {

                    size = size + getFolderSize(fileList[i]);

                } else {

                    size = size + fileList[i].length();

                }

            }

        } catch (Exception e) {

            Logger2.error(e.getMessage());

        }

        return size;

    }

    public static String getCacheSize(Context context) {


        long cacheSize = 0;
        try {
            File cacheDirPanel = new File(context.getFilesDir(), "panel");
            // Missing folders are created first, so the size walk below sees an empty directory.
            if (!cacheDirPanel.exists()) {
                cacheDirPanel.mkdir();
            }

            File cacheDir = new File(context.getFilesDir(), "quec_stl_data_cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            cacheSize += getFolderSize(cacheDirPanel);
            cacheSize += getFolderSize(context.getCacheDir());
            cacheSize += getFolderSize(cacheDir);

            // The external cache is counted only while external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }

        return formatSize(cacheSize);

    }

    /**
     * Divides by 1024 per unit and stops at the first unit whose value is below 1, rounding half
     * up to two decimals. For example, 1536 gives kiloByte 1.5 and so "1.50K", while 500 gives
     * "500B".
     */
    public static String formatSize(double size) {

        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (int) size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {

            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));

            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";

        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {

            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));

            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";

        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {

            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));

            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";

        }

        BigDecimal result4 = new BigDecimal(teraBytes);

        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";

    }

    /**
     * Deletes the children before the directory itself and stops at the first child that fails,
     * returning false. A null argument yields false.
     */
    private static boolean deleteRecursively(File fileOrDirectory) {
        if (null != fileOrDirectory && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursively(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
        }
        return null != fileOrDirectory && fileOrDirectory.delete();
    }

    public static void clearCache(Context context) {
        // The panel cache scope entry is removed before the panel files are deleted.
        CacheConfigManager.getInstance("panel_cache_scope").remove("panel_cache_scope");
        File cacheDirPanel = new File(StoragePaths.instance.getPanelDir());
        if (!cacheDirPanel.exists()) {
            cacheDirPanel.mkdir();
        }
        File panelLanguageImagesDir = new File(StoragePaths.instance.getPanelLanguageDir());
        if (!panelLanguageImagesDir.exists()) {
            panelLanguageImagesDir.mkdir();
        }

        File cacheDir = new File(context.getFilesDir(), "quec_stl_data_cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        deleteRecursively(cacheDir);
        deleteRecursively(cacheDirPanel);
        deleteRecursively(panelLanguageImagesDir);
        deleteRecursively(context.getCacheDir());
        // As in getCacheSize, the external cache is touched only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

}
