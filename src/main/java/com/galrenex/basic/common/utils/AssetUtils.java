/*
 * Opens an asset and streams it into a file through FileStreamWriter.write, after making sure the
 * parent directory exists.
 */
package com.galrenex.basic.common.utils;

import com.galrenex.basic.common.base.QuecBaseApp;

import java.io.File;
import java.io.IOException;

import app.log.Logger2;

/**
 * Copies a file out of the app's assets (e.g. a bundled panel archive) to a path on disk.
 */
public class AssetUtils {

    /**
     * False when the asset can't be read or the file can't be written.
     */
    public static boolean copy(String assetPath, String destPath) {
        File dest = new File(destPath);
        // A bare file name has no parent, so only a real parent is passed on; FileOutputStream
        // fails when the directory is missing.
        if (dest.getParentFile() != null) {
            FileUtils.ensureDirectory(dest.getParentFile());
        }
        try {
            return FileStreamWriter.write(dest, QuecBaseApp.getInstance().getAssets().open(assetPath));
        } catch (IOException e) {
            Logger2.error("AssetUtils", "copy " + assetPath + ": " + e);
            return false;
        }
    }
}
