/*
 * Checks that the network module sends panel requests to the server run by CloudStandInRule and
 * turns the answers into promise results. apiPathRequest takes a path relative to that server and
 * apiRequest takes a full URL. Both take a method number, params, headers, a null fifth argument
 * and the promise. Code 200 resolves with a map holding code and data, while the cloud's error
 * code 4000 rejects with "4000".
 */
package com.galrenex.smart.rnplugin.quecrnnetworkmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Rule;
import org.junit.Test;

import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;

public class QuecRNNetworkModuleTest extends RnTestBase {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private final RnTestHost host = new RnTestHost();
    private final QuecRNNetworkModule module = host.module("QuecRNNetworkModule");

    @Test
    public void panelRequestReachesTheCloudWithItsParamsAndHeaders() {
        TestPromise answer = new TestPromise();
        module.apiPathRequest("/v2/enduser/enduserapi/phoneIsRegister", 0,
                JavaOnlyMap.of("phone", "13800138000", "internationalCode", "86"),
                JavaOnlyMap.of("X-Panel", "kitchen-light"), null, answer);
        answer.await();

        // The promise's message is used as the assertion text, so a rejection shows its reason.
        assertTrue(answer.message, answer.resolved);
        assertEquals(200, answer.map().getInt("code"));
        assertFalse(answer.map().getBoolean("data"));
        // The server records each call, so the params and headers it received can be checked.
        CloudStandIn.Call call = cloudRule.cloud().lastCall("/phoneIsRegister");
        assertEquals("13800138000", call.param("phone"));
        assertEquals("kitchen-light", call.header("X-Panel"));
    }

    @Test
    public void cloudErrorCodeRejectsThePanelRequest() {
        TestPromise answer = new TestPromise();
        module.apiRequest(cloudRule.cloud().baseUrl() + "/v2/enduser/enduserapi/emailIsRegister", 0,
                null, null, null, answer);
        answer.await();

        assertFalse(answer.resolved);
        assertEquals("4000", answer.code);

        TestPromise wrongMethod = new TestPromise();
        // Method 7 is refused before any request is made. The promise rejects with code error at
        // once, without await, and settles only once.
        module.apiPathRequest("/v2/enduser/enduserapi/emailIsRegister", 7, null, null, null, wrongMethod);
        assertEquals("error", wrongMethod.code);
        assertEquals(1, wrongMethod.settled);
    }
}
