/*
 * Checks that gotoWebViewPage, called while a panel activity is resumed, starts WebViewActivity
 * with the page URL and title as extras and resolves the promise with 0.
 */
package com.galrenex.smart.rnplugin.quecrnroutermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrenex.business.privacy.policy.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;

public class QuecRNRouterModuleTest extends RnTestBase {

    private final RnTestHost host = new RnTestHost();
    private final QuecRNRouterModule module = host.module("QuecRNRouterModule");

    @Test
    public void panelOpensTheAppsWebPage() {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        // onHostResume makes this the current activity, so its shadow records the intent the
        // module starts.
        host.context.onHostResume(panel);

        TestPromise opened = new TestPromise();
        module.gotoWebViewPage("https://help.example.test/lamp", "Lamp help", opened);

        assertEquals(0, opened.value);
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The URL travels under the extra key url, and the title under webView_title.
        assertEquals("https://help.example.test/lamp", intent.getStringExtra("url"));
        assertEquals("Lamp help", intent.getStringExtra("webView_title"));
    }
}
