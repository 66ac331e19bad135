/*
 * Calls ToastUtils2.showToast from a worker thread. After the main looper runs, it checks that the
 * toast carries the text both as the shadow's recorded text and in the message TextView of its
 * custom view.
 */
package app.toast;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtils2Test {

    @Before
    public void setUp() {
        // QuecBaseApp holds a static context. It is set before each test so it is this test's
        // Application.
        QuecBaseApp.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showToastFromWorkerThreadShowsTextOnMain() throws Exception {
        Thread worker = new Thread(() -> ToastUtils2.showToast("Device renamed"));
        worker.start();
        worker.join();
        // join makes sure the worker has finished the call. Idling then runs whatever it posted to
        // the main thread.
        ShadowLooper.idleMainLooper();
        assertEquals("Device renamed", ShadowToast.getTextOfLatestToast());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("Device renamed", message.getText().toString());
    }
}
