/*
 * Reads whole files or assets into memory and writes streams or UTF-8 text to files. Every read
 * goes through open, which picks a disk file or an asset, and through readAll, which buffers
 * everything and closes the stream. The write methods return false instead of throwing.
 */
package com.galrenex.basic.common.utils;

import com.galrenex.basic.common.base.QuecBaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file reads and writes. A path that is no file on disk is read from the app's assets
 * (e.g. "config/app_config.yml").
 */
public class FileStreamWriter {

    public static String readText(String path, String charsetName) throws IOException {
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException
        // like a missing file.
        return new String(readAll(open(path)), charsetName);
    }

    /**
     * UTF-8 text of the file, or null when it can't be read.
     */
    public static String read(String path) {
        try {
            return readText(path, StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    /**
     * Copies the stream into the file, replacing it, and closes the stream. False when it fails.
     */
    public static boolean write(File file, InputStream in) {
        // Both streams are resources, so the given stream is closed even when opening the file
        // fails; FileOutputStream truncates an existing file first.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean write(String path, InputStream in) {
        return write(new File(path), in);
    }

    public static boolean write(String path, String content) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static InputStream open(String path) throws IOException {
        File file = new File(path);
        // isFile is false for a missing path or a directory, and either case falls through to the
        // assets, where a missing asset throws.
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return QuecBaseApp.getApplication().getAssets().open(path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            // The whole content is held in memory, in a buffer that grows in 8 KB reads.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
