/*
 * Tests the Matter add flow opened through SmartConfigManager.openMatterAdd. setUp signs u1 in and
 * defines a Matter product on the cloud for vendor 0xFFF1 and product 0x8001. Each test opens
 * DeviceSearchMatterActivity from the Intent the flow started. A valid code leads to a product
 * lookup and then a search that times out once looper time passes two minutes. A malformed code is
 * refused with a toast before any lookup. Assertions read the view model's LiveData and the calls
 * and tables the cloud recorded.
 */
package com.galrenex.business.smart.config.device.matter;

import com.galrenex.business.smart.config.PairingTestSupport;

import static com.galrenex.business.smart.config.PairingTestSupport.advance;
import static com.galrenex.business.smart.config.PairingTestSupport.host;
import static com.galrenex.business.smart.config.PairingTestSupport.opened;
import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrenex.business.smart.config.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.PairingEndpoints;
import smartconfig.SmartConfigManager;

/**
 * Adding a Matter device from its setup code (as the scan screen hands it to SmartConfigManager.openMatterAdd): the
 * product of the code's vendor and product id is looked up in the cloud stand-in, and the device searched for on the
 * network through the Matter stack, where none is found: the screen's search ends in a timeout with no device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchMatterActivityTest {
    /** The Matter test device's code: vendor 0xFFF1, product 0x8001, discriminator 3840, PIN 20202021, on-network. */
    private static final String CODE = "MT:-24J0AFN00KA0648G00";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @After
    public void tearDown() throws Exception {
        PairingTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        signIn(cloud);
        // These vendor and product ids are the ones the test code carries, so the lookup in the
        // first test finds this product.
        PairingEndpoints.defineMatterProduct(cloud, 0xFFF1, 0x8001, "Matter bulb", "", 256);
    }

    @Test
    public void setupCodeIsParsedAndTheSearchFindsNothing() throws Exception {
        SmartConfigManager.getInstance().openMatterAdd(host(), CODE);
        // opened also asserts that the started screen is a DeviceSearchMatterActivity.
        DeviceSearchMatterActivity screen = opened(DeviceSearchMatterActivity.class).get();
        DeviceSearchMatterViewModel viewModel = screen.viewModel;
        // while it searches, the page says so under its title
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quec_device_searching),
                screen.binding.tvSearchTip.getText().toString());
        // the product is looked up by the code's vendor and product id
        waitFor(() -> cloud.lastCall("/matter/productInfo") != null);
        // The query carries the ids in decimal: 0xFFF1 is 65521 and 0x8001 is 32769.
        assertEquals("65521", cloud.lastCall("/matter/productInfo").query.get("vendorId"));
        assertEquals("32769", cloud.lastCall("/matter/productInfo").query.get("productId"));

        // the screen's two minutes of searching through the Matter stack: no device is found, none commissioned
        advance(121_000);
        // searchTimeout may still be null, so Boolean.TRUE.equals avoids unboxing a null.
        waitFor(() -> Boolean.TRUE.equals(viewModel.searchTimeout.getValue()));
        // The check accepts either null or an empty list, since no list may ever be posted when
        // nothing is found.
        assertTrue(viewModel.devices.getValue() == null || viewModel.devices.getValue().isEmpty());
        // An empty bindings table confirms that nothing was commissioned.
        assertTrue(cloud.table("bindings").isEmpty());
    }

    @Test
    public void malformedCodeIsRefused() throws Exception {
        SmartConfigManager.getInstance().openMatterAdd(host(), "MT:NOT-A-CODE");
        DeviceSearchMatterActivity screen = opened(DeviceSearchMatterActivity.class).get();
        // The refusal appears as a toast, and the wait covers the toast being posted on the main
        // looper.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quec_matter_code_illegality),
                ShadowToast.getTextOfLatestToast());
        // parsedPayload stays null and no productInfo call is recorded, so the bad code stops the
        // flow before the lookup.
        assertNull(screen.viewModel.parsedPayload.getValue());
        assertNull(cloud.lastCall("/matter/productInfo"));

        // the user leaves through the title bar's back arrow
        Thread.sleep(850); // the app's click filter (real time) drops taps within 800 ms of each other
        screen.binding.titleBar.findViewById(com.galrenex.basic.ui.R.id.leftIcon).performClick();
        // The back arrow finishes the screen straight away, so isFinishing holds without idling
        // the looper.
        assertTrue(screen.isFinishing());
    }
}
