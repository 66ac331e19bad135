/*
 * Builds a QuecTitleBar from an attribute set inside a plain activity and checks which child views
 * show and what the left icon does. Settings take effect when updateViews() is called, here
 * chained after setBackListener. Each click comes after an 850 ms sleep so that the bar's click
 * filter does not drop it.
 */
package com.galrenex.basic.ui.titlebar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrenex.basic.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class QuecTitleBarTest {

    @Test
    public void showsTitleFromAttributesAndRunsBackListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only centerText and leftIcon are set. With no right text given, rightText is expected to
        // be GONE.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.centerText, "Living room")
                .addAttribute(R.attr.leftIcon, "@mipmap/quec_basic_ui_ic_net_error")
                .build();
        QuecTitleBar bar = new QuecTitleBar(activity, attrs);
        AtomicInteger backs = new AtomicInteger();
        // The AtomicInteger lets the lambda count clicks; a plain local int could not be changed
        // from inside it.
        bar.setBackListener(v -> backs.incrementAndGet()).updateViews();

        TextView title = bar.findViewById(R.id.centerText);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Living room", title.getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.rightText).getVisibility());

        Thread.sleep(850); // past the click filter's window, whatever clicked before
        bar.findViewById(R.id.leftIcon).performClick();
        assertEquals(1, backs.get());
    }

    @Test
    public void backIconClickAfterTheListenerIsClearedDoesNotCrash() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftIcon, "@mipmap/quec_basic_ui_ic_net_error")
                .build();
        QuecTitleBar bar = new QuecTitleBar(activity, attrs);
        bar.setBackListener(v -> { }).updateViews();
        // The listener is set to null and the views are rebuilt. The later click must then run
        // without throwing.
        bar.setBackListener(null).updateViews();

        Thread.sleep(850);
        // There is no assertion; the test fails only if this click throws.
        bar.findViewById(R.id.leftIcon).performClick();
    }
}
