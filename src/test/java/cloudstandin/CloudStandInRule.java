package cloudstandin;

import org.junit.rules.ExternalResource;

import app.config.ServerConfig;

/**
 * Starts the cloud stand-in for one test and points the app's server settings at it.
 */
public class CloudStandInRule extends ExternalResource {

    private CloudStandIn cloud;

    @Override
    protected void before() throws Throwable {
        cloud = CloudStandIn.start();
        ServerConfig.baseUrl = cloud.baseUrl();
    }

    @Override
    protected void after() {
        cloud.stop();
    }

    public CloudStandIn cloud() {
        return cloud;
    }
}
