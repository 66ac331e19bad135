package rnapi;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the React Native module tests: runs them in the app (Robolectric) with the bridge
 * shadows of {@link RnTestHost}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnTestHost.ShadowArguments.class, RnTestHost.ShadowReactBridge.class})
public abstract class RnTestBase {
}
