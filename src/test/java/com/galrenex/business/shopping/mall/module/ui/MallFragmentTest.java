/*
 * Checks the mall tab as the router hands it out. openMall asks RouteManager for the fragment by
 * its route name, attaches it to a bare FragmentActivity and lays out its grid so taps reach item
 * views. tap clicks one item and returns the next Intent the application was asked to start, or
 * null if there is none. The jump link lives in the static business config, so tearDown resets it
 * as well as closing the host.
 */
package com.galrenex.business.shopping.mall.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.shopping.mall.module.R;
import com.galrenex.oem.config.QuecOemAppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.router.RouteManager;

/**
 * The mall tab as the main screen gets it: the fragment the mall module registered at start,
 * its grid read from the shop-items resource, and a tap opening the entry's web link.
 */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    /**
     * Kept in a field so tearDown can close the activity even when an assertion fails midway.
     */
    private ActivityController<FragmentActivity> host;

    private RecyclerView openMall() {
        Application app = RuntimeEnvironment.getApplication();
        // The route name must match the one the mall module registers. Any other name does not
        // yield a MallFragment, and the instanceof check fails.
        Fragment mall = RouteManager.getInstance().createFragment(app, "quec_shopping_mall_module_page_mall_fragment", null);
        assertTrue(mall instanceof MallFragment);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so requireView works straight after. The
        // idle then runs anything the fragment posted.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.quec_shoppingmall),
                ((TextView) mall.requireView().findViewById(R.id.txt_title)).getText().toString());
        RecyclerView recycler = mall.requireView().findViewById(R.id.recycler);
        // Measure and layout make the RecyclerView create holders for its items so tap can find
        // them.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private Intent tap(RecyclerView recycler, int position) {
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity consumes the recorded Intent, so each tap's Intent is read once
        // and a later call returns the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // Resetting the link to empty keeps one test's link out of the next test.
        QuecOemAppConfig.business.setShoppingMallJumpLink("");
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void gridFollowsTheShopItemsAndATapOpensTheLink() {
        QuecOemAppConfig.business.setShoppingMallJumpLink("shop.example/home");
        RecyclerView recycler = openMall();

        // one full-width row, then a row of two
        assertEquals(3, recycler.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) recycler.getLayoutManager()).getSpanSizeLookup();
        // Item 0 takes two spans and items 1 and 2 take one each, which gives the full-width first
        // row and the pair below it.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(1, spans.getSpanSize(2));

        // an entry without its own link opens the configured mall link
        Intent first = tap(recycler, 0);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://shop.example/home", first.getDataString());
        // the entry's own link comes first, with https added when it has no scheme
        assertEquals("https://mall.example/new", tap(recycler, 1).getDataString());
        assertEquals("https://mall.example/hot", tap(recycler, 2).getDataString());
    }

    @Test
    public void entryWithoutAnyLinkOpensNothing() {
        RecyclerView recycler = openMall();
        // The jump link is empty (tearDown leaves it so) and the first entry has no link of its
        // own, so the tap starts no activity and the next Intent is null.
        assertNull(tap(recycler, 0));
    }
}
