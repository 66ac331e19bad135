/*
 * Checks that SafeClickListener passes only the first of two clicks made 20 ms apart to
 * onSafeClick, counting calls in an AtomicInteger that the anonymous subclass increments.
 */
package click;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SafeClickListenerTest {

    @Test
    public void secondFastClickIsDropped() throws Exception {
        View button = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        button.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                clicks.incrementAndGet();
            }
        });
        Thread.sleep(850); // past the click filter's window, whatever clicked before
        button.performClick();
        // The second click comes 20 ms after the first, and the test expects the filter to drop
        // it, which leaves the count at 1.
        Thread.sleep(20);
        button.performClick();
        assertEquals(1, clicks.get());
    }
}
