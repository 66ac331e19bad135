/*
 * Sets up XLogger on the Robolectric application and writes a short info line and a 5000-character
 * warning through Logger2. It then reads the .xlog files back to check the record layout and that
 * the long message appears exactly once. readXlogFiles is public static and works for any
 * Application.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XLoggerTest {

    /** Text of all .xlog files the app wrote under files/xlog/log. */
    public static String readXlogFiles(Application app) throws Exception {
        StringBuilder sb = new StringBuilder();
        File[] files = new File(app.getFilesDir(), "xlog/log").listFiles();
        // listFiles gives null when the folder does not exist. The result is then empty text.
        if (files != null) {
            for (File f : files) {
                // Only .xlog files are read. They are joined in listFiles order, which has no
                // guaranteed sort.
                if (f.getName().endsWith(".xlog")) {
                    sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                }
            }
        }
        return sb.toString();
    }

    @Test
    public void loggerLinesReachTheXlogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XLogger.INSTANCE.initialize(app);

        Logger2.info("XLoggerTest", "short line");
        StringBuilder longMsg = new StringBuilder();
        for (int i = 0; i < 5000; i++) {
            // Repeating digits 0 to 9 fill 5000 characters with no marker in them, so "TAILMARK"
            // occurs only at the end.
            longMsg.append(i % 10);
        }
        longMsg.append("TAILMARK");
        Logger2.warn("XLoggerTest", longMsg.toString());

        // With limit -1, split keeps a trailing empty piece, so pieces minus one equals the number
        // of TAILMARK occurrences even when it ends the text.
        String text = readXlogFiles(app);
        assertTrue(text, text.contains("[I][XLoggerTest]\nshort line\n[LogEnd]"));
        // An overlong message is written in chunks: header with the first chunk, the rest, footer;
        // no text twice.
        assertEquals(1, text.split("TAILMARK", -1).length - 1);
        assertTrue(text.contains("[W][XLoggerTest]"));
    }
}
