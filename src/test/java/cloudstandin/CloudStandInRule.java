/*
 * A JUnit rule that starts one shared CloudStandIn the first time it is needed, resets it before
 * every test and writes its base URL into ServerConfig.baseUrl.
 */
package cloudstandin;

import org.junit.rules.ExternalResource;

import app.config.ServerConfig;

/**
 * Points the app's server settings at the cloud stand-in. One stand-in serves the whole test JVM
 * (code that reads its server URL once, as the automation client does, keeps a working one); its
 * tables, calls and sessions are cleared before each test.
 */
public class CloudStandInRule extends ExternalResource {

    private static CloudStandIn cloud;

    @Override
    protected void before() throws Throwable {
        // The class lock stops two concurrent before calls from each starting an instance; the
        // null check makes every later call reuse the first one.
        synchronized (CloudStandInRule.class) {
            if (cloud == null) {
                cloud = CloudStandIn.start();
            }
        }
        cloud.reset();
        ServerConfig.baseUrl = cloud.baseUrl();
    }

    public CloudStandIn cloud() {
        return cloud;
    }
}
