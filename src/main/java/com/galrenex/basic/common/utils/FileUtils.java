/*
 * Static helpers for building and inspecting paths, creating, copying and deleting files and
 * directory trees, and hashing file contents. Most methods accept null File or path arguments and
 * report failure as false or null instead of throwing. Copy and delete walk directories
 * recursively and stop at the first entry that fails, leaving earlier work in place. Existence
 * checks fall back to opening the path as a content URI on Android 10 and later, using the
 * application context from QuecBaseApp.
 */
package com.galrenex.basic.common.utils;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.log.Logger2;

import com.galrenex.basic.common.base.QuecBaseApp;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
    /**
     * Deletes every child of root but keeps root itself; a missing root counts as success.
     */
    public static boolean clearDirectory(File root) {
        FileFilter acceptAllFilter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return true;
            }
        };
        return clearDirectoryFiltered(root, acceptAllFilter);
    }

    public static File toFile(String path) {
        // Empty or null paths map to null, which the File-taking helpers here treat as failure.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * Keeps the text before the first dot of the last path segment: "dir/b.tar.gz" gives "b", and
     * ".hidden" gives an empty string.
     */
    public static String getBaseName(String filePath) {
        String file_name = FileUtils.getFileName(filePath);
        if (!TextUtils.isEmpty(filePath) && file_name.contains(".")) {
            file_name = file_name.split("\\.")[0];
        }
        return file_name;
    }

    /**
     * The plain file check comes first; the content URI fallback returns true only on API 29 and
     * later, and only when the path opens for reading.
     */
    public static boolean existsPath(String path) {
        File file = toFile(path);
        if (file == null) return false;
        if (file.exists()) return true;
        return isContentUriAccessible(path);
    }

    public static boolean copyPath(String srcPath, String dstPath) {
        return copy(toFile(srcPath), toFile(dstPath), null);
    }

    private static boolean copyFile(File src, File dst, OverwriteListener overwriteListener) {
        return copyFileInternal(src, dst, overwriteListener, false);
    }

    /**
     * With deleteOnSuccess, each source file is removed once it is copied and the emptied source
     * tree is removed at the end, which turns the copy into a move; copyDirectory passes false.
     */
    private static boolean copyDirectoryRecursive(File src, File dst,
                                                  OverwriteListener overwriteListener, boolean deleteOnSuccess) {
        if (src == null || dst == null) return false;
        String srcDirPath = src.getPath() + File.separator;
        String dstDirPath = dst.getPath() + File.separator;
        // Refuses a destination inside the source, whose own output the walk would then copy. The
        // trailing separators stop "/a/bc" from matching "/a/b": "/a/bc/" does not contain
        // "/a/b/", while "/a/b/c/" does.
        if (dstDirPath.contains(srcDirPath)) {
            return false;
        }
        if (!src.exists() || !src.isDirectory()) {
            return false;
        }
        if (!ensureDirectory(dst)) {
            return false;
        }
        // listFiles may return null on an I/O error; that case and an empty directory both fall
        // through to success once dst exists.
        File[] files = src.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                File copiedFile = new File(dstDirPath + file.getName());
                if (file.isFile()) {
                    if (!copyFileInternal(file, copiedFile, overwriteListener, deleteOnSuccess)) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!copyDirectoryRecursive(file, copiedFile, overwriteListener, deleteOnSuccess)) {
                        return false;
                    }
                }
            }
        }
        return !deleteOnSuccess || FileUtils.deleteRecursively(src);
    }

    private static boolean copyDirectory(File src, File dst, OverwriteListener overwriteListener) {
        return copyDirectoryRecursive(src, dst, overwriteListener, false);
    }

    private static boolean copyFileInternal(File src, File dst, OverwriteListener overwriteListener, boolean deleteOnSuccess) {
        if (src == null || dst == null) return false;
        // Copying a file onto itself is rejected before the destination delete below could destroy
        // the source.
        if (src.equals(dst)) return false;
        if (!src.exists() || !src.isFile()) {
            return false;
        }
        File dstFile = dst;
        if (dst.exists()) {
            // When the listener declines to overwrite, the call succeeds without copying anything,
            // and the source is kept even during a move.
            if (overwriteListener != null && !overwriteListener.shouldOverwrite(src, dst)) {
                return true;
            }
            // The old destination is removed before writing, so if the write then fails, its
            // previous contents are already gone.
            if (!dst.delete()) {
                return false;
            }
        }
        File dstFileParent = dstFile.getParentFile();
        // The parent directories of the destination are created when missing, so copying into a
        // fresh subtree works.
        if (!ensureDirectory(dstFileParent)) {
            return false;
        }
        try {
            if (FileStreamWriter.write(dst.getAbsolutePath(), new FileInputStream(src))) {
                // Delete if needed.
                return !deleteOnSuccess || deleteFile(src);
            } else {
                return false;
            }
        } catch (FileNotFoundException fe) {
            Logger2.error(fe.getMessage());
            return false;
        }
    }

    public static boolean clearDirectoryPath(String rootPath) {
        return clearDirectory(toFile(rootPath));
    }

    /**
     * Dispatches on the source type. A missing source takes the file branch and fails there, and a
     * null overwriteListener means existing destinations are always replaced.
     */
    public static boolean copy(File src, File dst, OverwriteListener overwriteListener) {
        if (src == null) return false;
        if (src.isDirectory()) {
            return copyDirectory(src, dst, overwriteListener);
        } else {
            return copyFile(src, dst, overwriteListener);
        }
    }

    private static boolean deleteFile(File file) {
        // A missing file counts as deleted; a directory is never removed here and yields false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    /**
     * A missing directory counts as deleted and a plain file yields false. The directory itself is
     * removed only after all its children.
     */
    private static boolean deleteRecursively(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Sends directories to recursive deletion and everything else, including missing paths, to
     * deleteFile, which returns true for them.
     */
    public static boolean delete(File file) {
        if (file == null) return false;
        if (file.isDirectory()) {
            return deleteRecursively(file);
        } else {
            return deleteFile(file);
        }
    }

    /**
     * Only the exact ".tar.gz" ending is changed; names such as "x.tgz" come back unchanged.
     */
    public static String removeTarGzSuffix(String filename) {
        String tarGzSuffix = ".tar.gz";
        if (!TextUtils.isEmpty(filename) && filename.endsWith(tarGzSuffix)) {
            // The build merges a .gz asset gunzipped, without its ".gz": "x.tar.gz" is read as "x.tar".
            return filename.substring(0, filename.length() - 3);
        }
        return filename;
    }

    private static boolean isContentUriAccessible(String path) {
        // Below Android 10, a path that is not an existing file is always reported as missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AssetFileDescriptor fd;
            try {
                Uri uri = Uri.parse(path);
                fd = QuecBaseApp.getInstance().getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                return false;
            }
            if (fd == null) {
                return false;
            }
            try {
                // The descriptor is opened only to test readability, so it is closed at once, and
                // a close error does not change the answer.
                fd.close();
            } catch (IOException ignored) {
            }
            return true;
        }
        return false;
    }

    public static byte[] computeMd5(File file) {
        if (file == null) return null;
        FileInputStream inputStream = null;
        try {
            // Reads in 256 KiB chunks. Each read through DigestInputStream feeds its bytes to the
            // MD5 digest, so the loop body is empty.
            byte[] buffer = new byte[256 * 1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(file);
            DigestInputStream dis = new DigestInputStream(inputStream, md5);
            for (; dis.read(buffer) > 0; ) ;
            // Returns the raw 16-byte digest, not a hex string.
            return dis.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            Logger2.error(e.getMessage());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.error(e.getMessage());
                }
            }
        }
    }

    /**
     * An existing file yields true without being touched, and an existing directory at the path
     * yields false. Missing parent directories are created before the new file.
     */
    public static boolean createFile(File file) {
        if (file == null) return false;
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (!ensureDirectory(parent)) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return false;
        }
    }

    /**
     * True when dir is already a directory or mkdirs creates it along with its parents; a plain
     * file at that path yields false.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) return false;
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdirs();
    }

    /**
     * Only children the filter accepts are removed, accepted subdirectories in full; rejected
     * entries and rootDir itself are kept.
     */
    public static boolean clearDirectoryFiltered(File rootDir, FileFilter fileFilter) {
        if (rootDir == null || fileFilter == null) return false;
        if (!rootDir.exists()) return true;
        if (!rootDir.isDirectory()) return false;

        File[] files = rootDir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (fileFilter.accept(file)) {
                    if (file.isFile()) {
                        if (!file.delete()) {
                            return false;
                        }
                    } else if (file.isDirectory()) {
                        if (!deleteRecursively(file)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public static String getFileName(String urlString) {
        if (!TextUtils.isEmpty(urlString) && urlString.contains("/")) {
            String[] urls = urlString.split("/");
            int length = urls.length;
            urlString = urls[length - 1];
        }
        return urlString;
    }

    public static boolean createFilePath(String filePath) {
        return createFile(toFile(filePath));
    }

    /**
     * Falls back to existsPath on the absolute path, which adds the content URI check.
     */
    public static boolean fileExists(File modelFile) {
        if (modelFile == null) return false;
        if (modelFile.exists()) return true;
        String modelFilePath = modelFile.getAbsolutePath();
        return existsPath(modelFilePath);
    }

    /**
     * Joins with exactly one slash at the boundary: ("/a/", "/b") and ("/a", "b") both give
     * "/a/b". An empty parent gives "", and an empty child returns parent unchanged.
     */
    public static String joinPath(String parent, String child) {
        if (TextUtils.isEmpty(parent)) return "";
        if (TextUtils.isEmpty(child)) return parent;
        if (parent.endsWith("/")) {
            if (child.startsWith("/")) {
                return parent.substring(0, parent.length() - 1) + child;
            } else {
                return parent + child;
            }
        } else {
            if (child.startsWith("/")) {
                return parent + child;
            } else {
                return parent + "/" + child;
            }
        }
    }

    /**
     * Consulted only when the destination already exists, with the source first and the
     * destination second; returning false keeps the existing destination and skips that file.
     */
    public interface OverwriteListener {

        boolean shouldOverwrite(File file, File file2);
    }
}
