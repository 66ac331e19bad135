package com.galrenex.smart.rnplugin.quecrntabmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.maintab.MainTabUtil;
import rnapi.RnTestBase;
import rnapi.RnTestHost;

/**
 * A panel shown in the main page's tab hides and shows the page's tab bar, and hears which tab
 * the user selects.
 */
public class QuecRNTabModuleTest extends RnTestBase {

    private final RnTestHost host = new RnTestHost();
    private final QuecRNTabModule module = host.module("QuecRNTabModule");

    @After
    public void tearDown() {
        module.onCatalystInstanceDestroy();
        MainTabUtil.getInstance().release();
    }

    @Test
    public void hidesAndShowsTheTabBarAndHearsTheSelectedTab() {
        // the main page's tab bar and its pages (as the main activity lays them out)
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(page);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout pages = new FrameLayout(page);
        pages.setId(View.generateViewId());
        RecyclerView tabBar = new RecyclerView(page);
        root.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(tabBar, new LinearLayout.LayoutParams(-1, -2));
        page.setContentView(root);
        MainTabUtil.getInstance().init(page, pages.getId(), tabBar);
        MainTabUtil.getInstance().createFragments();
        shadowOf(Looper.getMainLooper()).idle();

        module.hideTabBar();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tabBar.getVisibility());
        module.showTabBar();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabBar.getVisibility());

        assertTrue(tabBar.getChildCount() > 1);
        int before = host.events("QuecTabBarSelected").size();
        tabBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<RnTestHost.Event> selected = host.events("QuecTabBarSelected");
        assertEquals(before + 1, selected.size());
        assertEquals(1, ((JavaOnlyMap) selected.get(before).data).getInt("index"));
    }
}
