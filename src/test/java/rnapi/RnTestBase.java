package rnapi;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the React Native module and panel tests: runs them in the app (Robolectric) with the
 * bridge and root-view shadows of {@link RnTestHost}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnTestHost.ShadowArguments.class, RnTestHost.ShadowReactBridge.class,
        RnTestHost.ShadowReactRootView.class})
public abstract class RnTestBase {
}
