/*
 * Downloads from a local JDK HttpServer through FileDownloader and checks where the file lands and
 * what a failed download leaves behind. setUp gives QuecBaseApp the Application and serves the
 * BUNDLE bytes at one path, so any other path gets the server's not-found answer. download turns
 * the single DownloadCallback into a return value: a File on success or the Exception on failure.
 */
package com.galrenex.basic.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.storage.StoragePaths;
import download.DownloadCallback;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    private static final byte[] BUNDLE = {'P', 'K', 3, 4, 0, 1, 2, 3};
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        QuecBaseApp.setContext(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which url reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/panel/bundle.zip", exchange -> {
            // The content length is sent up front, so the client reads exactly BUNDLE.length
            // bytes.
            exchange.sendResponseHeaders(200, BUNDLE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BUNDLE);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping with no delay releases the port before the next test's server starts.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs a download and waits (main looper included) for its one callback. */
    private Object download(String url) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Application app = RuntimeEnvironment.getApplication();
        // No folder given: the panel folder under the app's files.
        FileDownloader.getInstance().download(app, url, null, null, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                outcome.set(file);
            }

            @Override
            public void onFailure(Exception e) {
                outcome.set(e);
            }
        });
        // Sleeping before each idle gives the download time to finish and post its callback; after
        // five seconds null is returned, and the instanceof checks then fail.
        long deadline = System.currentTimeMillis() + 5000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return outcome.get();
    }

    @Test
    public void downloadsIntoTheAppFiles() throws Exception {
        File dir = new File(StoragePaths.instance.getPanelDir());
        Object outcome = download(url("/panel/bundle.zip"));
        assertTrue(String.valueOf(outcome), outcome instanceof File);
        assertEquals(new File(dir, "bundle.zip"), outcome);
        assertArrayEquals(BUNDLE, Files.readAllBytes(((File) outcome).toPath()));
    }

    @Test
    public void missingFileIsAFailure() throws Exception {
        File dir = new File(StoragePaths.instance.getPanelDir());
        Object outcome = download(url("/panel/none.zip"));
        assertTrue(String.valueOf(outcome), outcome instanceof Exception);
        // A failed download must not leave a file named after the URL.
        assertFalse(new File(dir, "none.zip").exists());
    }
}
