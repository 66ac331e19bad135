/*
 * Parses JSON envelopes with GsonUtil into QuecResult values: a paged device list, an error
 * envelope, truncated input and a JSON null body. The failure cases check that a parse problem
 * becomes a failed result with the message gson parse error rather than an exception.
 */
package com.galrenex.basic.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilTest {

    @Test
    public void pagedEnvelopeParsesIntoTypedItems() {
        // pageNum 1 of 2 pages with a total of 11 means a second page exists, which hasMore must
        // report even though the list holds a single item.
        String json = "{\"code\":200,\"msg\":\"success\",\"data\":{\"list\":[{\"productKey\":\"p1\","
                + "\"deviceKey\":\"d1\",\"deviceName\":\"Lamp\",\"onlineStatus\":1}],"
                + "\"pageNum\":1,\"pageSize\":10,\"pages\":2,\"total\":11}}";
        QuecResult<QuecPageResponse<QuecDeviceModel>> result = GsonUtil.INSTANCE.fromJsonPage(json, QuecDeviceModel.class);
        assertTrue(result.isSuccess());
        QuecDeviceModel device = result.getData().getList().get(0);
        assertEquals("Lamp", device.getDeviceName());
        assertEquals(1, device.getOnlineStatus());
        assertEquals(11, result.getData().getTotal());
        assertTrue(result.getData().hasMore());
    }

    @Test
    public void errorEnvelopeAndGarbageGiveFailedResults() {
        // An envelope with no data still parses: a code other than the 200 used above becomes a
        // failure that keeps the code and the message.
        QuecResult<String> denied = GsonUtil.INSTANCE.fromJsonResult("{\"code\":5032,\"msg\":\"token expired\"}", String.class);
        assertFalse(denied.isSuccess());
        assertEquals(5032, denied.getCode());
        assertEquals("token expired", denied.getMsg());

        QuecResult<String> garbage = GsonUtil.INSTANCE.fromJsonResult("{\"code\":", String.class);
        assertFalse(garbage.isSuccess());
        assertEquals("gson parse error", garbage.getMsg());
    }

    @Test
    public void aNullBodyGivesAFailedPage() {
        // The literal null parses to no object at all, and it must give the same failed result as
        // truncated input.
        QuecResult<QuecPageResponse<QuecDeviceModel>> result = GsonUtil.INSTANCE.fromJsonPage("null", QuecDeviceModel.class);
        assertFalse(result.isSuccess());
        assertEquals("gson parse error", result.getMsg());
    }
}
