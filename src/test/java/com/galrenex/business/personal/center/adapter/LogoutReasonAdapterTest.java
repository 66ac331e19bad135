/*
 * Checks that LogoutReasonAdapter sets each row's checkbox from its model's checked flag. Two
 * models, one ticked and one left at its default, are placed in a vertical RecyclerView that is
 * the content of a plain activity.
 */
package com.galrenex.business.personal.center.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.basic.ui.checkbox.QuecCustomCheckbox;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.model.LogoutReasonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LogoutReasonAdapterTest {

    @Test
    public void eachRowsBoxShowsWhetherItsReasonIsTicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogoutReasonModel ticked = new LogoutReasonModel();
        ticked.setContent("Too many messages");
        ticked.setChecked(true);
        // setChecked is never called on this model, so the test depends on a new model starting
        // unchecked.
        LogoutReasonModel unticked = new LogoutReasonModel();
        unticked.setContent("Moved house");
        LogoutReasonAdapter adapter = new LogoutReasonAdapter();
        adapter.setList(Arrays.asList(ticked, unticked));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass, which creates and binds both rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 and child 1 are positions 0 and 1 because the linear layout fills from the top
        // and the list has not scrolled.
        assertTrue(((QuecCustomCheckbox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((QuecCustomCheckbox) list.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
    }
}
