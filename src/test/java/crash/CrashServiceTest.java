/*
 * Checks that the crash handler writes an uncaught exception to the xlog files and then passes it
 * on to the handler that was the default before it was attached. A recording handler is installed
 * as that earlier default. The test then registers the crash route, attaches the loader and calls
 * the new default handler by hand. The finally block restores the JVM-wide default so later tests
 * are unaffected.
 */
package crash;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.crash.CrashHandlerLoader;
import app.log.XLogger;
import app.log.XLoggerTest;
import com.galrenex.business.crash.handler.CrashHandlerRouteRegister;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashServiceTest {

    @Test
    public void crashIsLoggedThenHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XLogger.INSTANCE.initialize(app);
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // Records whatever is handed on, so the test can check that the crash reaches it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
        try {
            new CrashHandlerRouteRegister().onCreate(app);
            CrashHandlerLoader.getInstance().attach(app);

            RuntimeException crash = new IllegalStateException("boom-4711");
            // Calling the handler directly keeps the test thread running, which a real throw would
            // not.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn.get());
            String log = XLoggerTest.readXlogFiles(app);
            assertTrue(log, log.contains("boom-4711"));
            // The method name shows the stack trace was logged along with the message.
            assertTrue(log.contains("CrashServiceTest.crashIsLoggedThenHandedOn"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
