// Stand-in for Tencent Mars xlog's Xlog appender (not on Maven Central): writes plain-text lines to <logdir>/<prefix>_<yyyyMMdd>.xlog.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    public static final int ZLIB_MODE = 0;

    public static class XLogConfig {
        public int level = LEVEL_INFO;
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode = ZLIB_MODE;
        public int compresslevel = 0;
        public String cachedir;
        public int cachedays = 0;
    }

    private static final String[] LEVEL_TAGS = {"V", "D", "I", "W", "E"};

    private static int level = LEVEL_VERBOSE;
    private static String logDir;
    private static String prefix;
    private static long maxFileSize;
    private static OutputStream out;
    private static File current;

    /** Opens the appender; later writes go to files under logDir. The cache dir is only created. */
    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                                         String nameprefix, String pubkey) {
        closeStream();
        // isLoadLib, mode and pubkey are ignored. Lines are never encrypted and each write is
        // flushed at once, whereas Mars xlog buffers async mode in its cache and encrypts with a
        // given pubkey.
        Xlog.level = level;
        Xlog.logDir = logDir;
        Xlog.prefix = nameprefix;
        new File(logDir).mkdirs();
        if (cacheDir != null) {
            new File(cacheDir).mkdirs();
        }
    }

    /** Size at which a new file (<prefix>_<date>_<n>.xlog) is started; 0 means no limit. */
    public void setMaxFileSize(long logInstancePtr, long size) {
        // logInstancePtr is ignored, so the limit applies to the one static appender.
        maxFileSize = size;
    }

    synchronized void write(int lvl, String tag, String msg) {
        if (lvl < level || logDir == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String line = "[" + LEVEL_TAGS[lvl] + "][" + time + "][" + android.os.Process.myPid() + ", "
                + Thread.currentThread().getId() + "][" + tag + "] " + msg + "\n";
        try {
            OutputStream os = stream();
            os.write(line.getBytes(StandardCharsets.UTF_8));
            os.flush();
        } catch (IOException e) {
            android.util.Log.e("Xlog", "write failed: " + e);
        }
    }

    private static OutputStream stream() throws IOException {
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(logDir, prefix + "_" + date + ".xlog");
        for (int n = 1; maxFileSize > 0 && file.length() >= maxFileSize; n++) {
            file = new File(logDir, prefix + "_" + date + "_" + n + ".xlog");
        }
        if (!file.equals(current) || out == null) {
            closeStream();
            out = new FileOutputStream(file, true);
            current = file;
        }
        return out;
    }

    synchronized void flush() {
        try {
            if (out != null) {
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    synchronized void close() {
        closeStream();
    }

    private static void closeStream() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        }
        out = null;
        current = null;
    }
}
