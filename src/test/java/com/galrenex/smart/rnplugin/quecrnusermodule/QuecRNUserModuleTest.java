/*
 * Checks getSmsCode against the cloud rule's server. The module sends the phone, a type and a
 * country code. The cloud either stores the issued code under a key built from channel, full
 * number and type, or answers with an error code that becomes the promise's rejection code.
 */
package com.galrenex.smart.rnplugin.quecrnusermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

import cloudstandin.AccountEndpoints;
import cloudstandin.CloudStandInRule;
import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;

public class QuecRNUserModuleTest extends RnTestBase {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private final RnTestHost host = new RnTestHost();
    private final QuecRNUserModule module = host.module("QuecRNUserModule");

    @Test
    public void panelAsksTheCloudForAnSmsCode() {
        // no country code from the panel: the code goes to +86
        TestPromise sent = new TestPromise();
        module.getSmsCode("13800138000", 1, "", sent);
        sent.await();

        assertTrue(sent.message, sent.resolved);
        // With an empty country code, phone 13800138000 and type 1 are stored under the full
        // number +8613800138000.
        assertNotNull(cloudRule.cloud().table("codes").get(AccountEndpoints.codeKey("sms", "+8613800138000", "1")));
    }

    @Test
    public void cloudErrorRejectsWithItsCode() {
        // a phone number the cloud refuses: the request lacks the phone
        TestPromise sent = new TestPromise();
        module.getSmsCode("", 1, "44", sent);
        sent.await();

        // The rejection settles the promise exactly once, and the cloud's code 4000 becomes the
        // string code.
        assertEquals(1, sent.settled);
        assertTrue(!sent.resolved);
        assertEquals("4000", sent.code);
    }
}
