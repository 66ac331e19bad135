/*
 * Drives the base VM activity and the common base activity under Robolectric. It checks how a
 * screen binds its layout, shows error toasts and loading popups from its view model, redirects on
 * particular error codes and on recreation, refuses a launch, and follows its event-bus setting.
 * Each test builds TestScreen through an ActivityController and reads the outcome from Robolectric
 * shadows: the latest toast, the next started activity, or the window roots held by
 * WindowManagerGlobal. setUp runs before each test, so the base app has a context and the cache
 * holds a logged-in user before any activity is created. errorMessageRules calls ErrorCodeMessages
 * directly, without a screen.
 */
package com.galrenex.sdk.mvvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.quecMain.ui.MainActivity;
import com.galrenex.sdk.mvvm.ErrorCodeMessages;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.mvvm.R;
import com.galrenex.sdk.mvvm.databinding.QuecCustomLoadingDialogBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cache.CacheConfigManager;

@RunWith(RobolectricTestRunner.class)
public class QuecBaseVMActivityTest {

    /** A screen built on the base VM activity, showing the loading dialog layout as its own. */
    public static class TestScreen extends QuecBaseVMActivity<QuecCustomLoadingDialogBinding, QuecBaseViewModel> {
        /**
         * Holds the last String posted on the default EventBus while this screen is registered; it
         * stays null until one arrives.
         */
        String lastEvent;

        @Override
        public QuecCustomLoadingDialogBinding createBinding() {
            // Inflates the loading dialog layout as the whole screen content, so the screen itself
            // also contains a tvTip view; findPopupTip skips the screen's decor view for that
            // reason.
            return QuecCustomLoadingDialogBinding.inflate(getLayoutInflater());
        }

        @Override
        protected Class<QuecBaseViewModel> getViewModelClass() {
            return QuecBaseViewModel.class;
        }

        @Override
        public void observeData() {
        }

        @Override
        public void initData() {
        }

        /**
         * Returning true makes the base register the screen on the default EventBus, which
         * eventBusFollowsUseEventBus checks by posting an event and then destroying the screen.
         */
        @Override
        public boolean useEventBus() {
            return true;
        }

        /**
         * Receives each String event on the default bus, but only while the screen is registered.
         */
        @Subscribe
        public void onEvent(String event) {
            lastEvent = event;
        }
    }

    /** A page on the common base that refuses its launch. */
    public static class RefusedScreen extends QuecBaseCommonActivity {
        /**
         * Returning false makes the common base finish the page while it is being created, as
         * refusedLaunchClosesThePage asserts.
         */
        @Override
        public boolean checkLaunchAllowed() {
            return false;
        }
    }

    /**
     * Sets the application context and initialises the cache before any activity is built, then
     * stores isLogin as true so each screen starts with a logged-in user.
     */
    @Before
    public void setUp() {
        QuecBaseApp.setContext(RuntimeEnvironment.getApplication());
        CacheConfigManager.getInstance().init(RuntimeEnvironment.getApplication());
        CacheConfigManager.getInstance().put("isLogin", true);
    }

    @Test
    public void showsBindingAndServerErrorMessage() {
        try (ActivityController<TestScreen> c = Robolectric.buildActivity(TestScreen.class).setup()) {
            TestScreen screen = c.get();
            View content = screen.findViewById(android.R.id.content);
            // The binding's root has to be the first child of android.R.id.content, which shows
            // the base used the inflated binding as its content view.
            assertSame(screen.binding.getRoot(), ((android.view.ViewGroup) content).getChildAt(0));
            assertNotNull(screen.findViewById(R.id.tvTip));

            // Code 5001 is mapped to its own string resource, so the toast shows that text and not
            // the server text passed with it.
            screen.viewModel.handleErrorMessage(5001, "server text");
            assertEquals(screen.getString(R.string.quec_error_code_5001), ShadowToast.getTextOfLatestToast());
            // The same toast is also compared with the literal text, which ties the 5001 resource
            // to that wording.
            assertEquals("Request failed (5001)", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void loadingFromViewModelShowsAndHidesPopup() {
        try (ActivityController<TestScreen> c = Robolectric.buildActivity(TestScreen.class).setup()) {
            TestScreen screen = c.get();
            screen.viewModel.setLoading(true);
            // Idling the main looper for a second lets the screen observe the view model's loading
            // change and show the popup before the window roots are searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotNull("loading popup shown", findPopupTip(screen));

            screen.viewModel.setLoading(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull("loading popup hidden", findPopupTip(screen));

            // showLoading with a message puts that text into the popup's tvTip.
            screen.showLoading("Saving");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("Saving", ((TextView) findPopupTip(screen)).getText().toString());
        }
    }

    @Test
    public void tokenExpiredCodesAreSwallowed() {
        try (ActivityController<TestScreen> c = Robolectric.buildActivity(TestScreen.class).setup()) {
            TestScreen screen = c.get();
            screen.viewModel.handleErrorMessage(5032, "token invalid");
            screen.viewModel.handleErrorMessage(5106, "token invalid");
            // The main looper runs every posted task before the checks, so a toast or a navigation
            // queued by codes 5032 or 5106 would have shown up by now.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void familyModeClosedRedirectsToMainPage() {
        try (ActivityController<TestScreen> c = Robolectric.buildActivity(TestScreen.class).setup()) {
            TestScreen screen = c.get();
            // Code 5973 shows no toast and instead starts MainActivity with NEW_TASK and
            // CLEAR_TASK, which replaces the whole back stack.
            screen.viewModel.handleErrorMessage(5973, "family mode closed");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        }
    }

    @Test
    public void recreatedScreenRestartsFromRedirectPage() {
        // Passing a saved-instance Bundle to setup makes the activity look recreated, and the base
        // then starts MainActivity in a new, cleared task.
        try (ActivityController<TestScreen> c = Robolectric.buildActivity(TestScreen.class).setup(new android.os.Bundle())) {
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        }
    }

    @Test
    public void refusedLaunchClosesThePage() {
        // Only create is run, because the page finishes itself during that step.
        try (ActivityController<RefusedScreen> c = Robolectric.buildActivity(RefusedScreen.class).create()) {
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void eventBusFollowsUseEventBus() {
        // This controller is not in try-with-resources because destroy is called by hand partway
        // through, to check that the screen is unregistered.
        ActivityController<TestScreen> c = Robolectric.buildActivity(TestScreen.class).setup();
        TestScreen screen = c.get();
        // EventBus's default thread mode delivers on the posting thread, so lastEvent is already
        // set when the next line runs.
        EventBus.getDefault().post("refresh");
        assertEquals("refresh", screen.lastEvent);
        // After destroy the default bus must no longer hold the screen as a subscriber.
        c.destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void errorMessageRules() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        String fallback = res.getString(R.string.quec_error_code_default);
        // A code with its own resource, 5001, gets that resource whatever the server text says.
        assertEquals(res.getString(R.string.quec_error_code_5001), ErrorCodeMessages.Companion.getErrorMessage(5001, "x"));
        // For 5006 the server text is shown when it is given, while null or a connection-failure
        // text falls back to the default message.
        assertEquals("Device offline", ErrorCodeMessages.Companion.getErrorMessage(5006, "Device offline"));
        assertEquals(fallback, ErrorCodeMessages.Companion.getErrorMessage(5006, null));
        assertEquals(fallback, ErrorCodeMessages.Companion.getErrorMessage(5006, "Failed to connect to host"));
        // A code with no resource of its own, such as -1, also falls back to the default.
        assertEquals(fallback, ErrorCodeMessages.Companion.getErrorMessage(-1, "x"));
    }

    /** The tip of a loading popup window over the screen (the screen's own content is skipped). */
    private static View findPopupTip(TestScreen screen) {
        // Walks every window root the process's window manager holds, because the loading popup is
        // a separate window and not a child of the activity's content.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // The screen's decor view is skipped because its content also holds a tvTip, and roots
            // that are not shown are skipped so that a dismissed popup reads as null.
            View tip = root != screen.getWindow().getDecorView() && root.isShown() ? findTip(root) : null;
            if (tip != null) {
                return tip;
            }
        }
        return null;
    }

    /**
     * Searches depth-first from view and returns the first view whose id is tvTip, or null when
     * the subtree has none.
     */
    private static View findTip(View view) {
        if (view.getId() == R.id.tvTip) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View tip = findTip(group.getChildAt(i));
                if (tip != null) {
                    return tip;
                }
            }
        }
        return null;
    }
}
