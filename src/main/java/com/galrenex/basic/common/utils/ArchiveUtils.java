/*
 * Extracts archives entry by entry under a directory. Every name passes through target, which
 * throws when the canonical path leaves the directory, and file data goes through write. untarGz
 * parses 512-byte tar headers itself and adds gzip decompression only when the file starts with
 * the gzip magic.
 */
package com.galrenex.basic.common.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks panel archives (zip, tar.gz or plain tar) into a directory. Each returns the files it
 * wrote; entries that would land outside the directory are refused.
 */
public class ArchiveUtils {

    public static List<File> unzip(File zipFile, File destDir) throws IOException {
        List<File> files = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            // Reading in stops at the current entry's end, which is why write gets -1 (read to the
            // end).
            while ((entry = in.getNextEntry()) != null) {
                File out = target(destDir, entry.getName());
                if (entry.isDirectory()) {
                    FileUtils.ensureDirectory(out);
                } else {
                    files.add(write(in, out, -1));
                }
            }
        }
        return files;
    }

    /**
     * A gzip-compressed tar (or a plain tar: the gzip magic decides).
     */
    public static List<File> untarGz(File tarFile, String destDir) throws IOException {
        List<File> files = new ArrayList<>();
        InputStream raw = new BufferedInputStream(new FileInputStream(tarFile));
        // mark(2) lets reset rewind over the two probed bytes, so tar parsing starts at byte 0
        // either way.
        raw.mark(2);
        boolean gzip = raw.read() == 0x1f && raw.read() == 0x8b;
        raw.reset();
        try (InputStream in = gzip ? new GZIPInputStream(raw) : raw) {
            byte[] header = new byte[512];
            // Ends at the first header that starts with a zero byte, as the zero blocks closing a
            // tar do, or when fewer than 512 bytes remain.
            while (readFully(in, header) && header[0] != 0) {
                String name = field(header, 0, 100);
                String prefix = field(header, 345, 155);
                if (!prefix.isEmpty()) {
                    name = prefix + "/" + name;
                }
                // The size field is octal text: "00000001750" is 1000 bytes, and an empty field
                // counts as 0.
                long size = Long.parseLong(field(header, 124, 12).trim().isEmpty() ? "0" : field(header, 124, 12).trim(), 8);
                char type = (char) header[156];
                File out = target(new File(destDir), name);
                if (type == '5') {
                    FileUtils.ensureDirectory(out);
                } else if (type == '0' || type == 0) {
                    files.add(write(in, out, size));
                } else {
                    skip(in, size);
                }
                // Data is padded to 512 bytes: 1000 bytes fill 488 of the last block, so 24 are
                // skipped, while a multiple of 512 skips 0.
                skip(in, (512 - size % 512) % 512);
            }
        }
        return files;
    }

    private static File target(File destDir, String name) throws IOException {
        File out = new File(destDir, name);
        // The separator is appended so that a sibling such as dest2 does not pass as inside dest.
        if (!out.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
            throw new IOException("entry outside target dir: " + name);
        }
        return out;
    }

    /**
     * Copies size bytes (all that is left when size is -1) into out.
     */
    private static File write(InputStream in, File out, long size) throws IOException {
        FileUtils.ensureDirectory(out.getParentFile());
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            long left = size;
            while (size < 0 || left > 0) {
                // The cast stays within int because the count never exceeds the 8 KB buffer. With
                // a known size it never reads into the next header.
                int n = in.read(buffer, 0, size < 0 ? buffer.length : (int) Math.min(buffer.length, left));
                if (n < 0) {
                    if (size < 0) break;
                    throw new IOException("archive truncated: " + out.getName());
                }
                os.write(buffer, 0, n);
                left -= n;
            }
        }
        return out;
    }

    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            int n = in.read(buffer, off, buffer.length - off);
            if (n < 0) return false;
            off += n;
        }
        return true;
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            // skip may return 0 before the end, so one read decides: -1 ends quietly, and
            // otherwise that byte counts as skipped.
            if (n <= 0) {
                if (in.read() < 0) return;
                n = 1;
            }
            count -= n;
        }
    }

    private static String field(byte[] header, int off, int len) {
        int end = off;
        while (end < off + len && header[end] != 0) end++;
        return new String(header, off, end - off, StandardCharsets.US_ASCII);
    }
}
