/*
 * Builds the query body for one page of a device's events. The caller fills a Query through its
 * setters, naming the product and device, the event codes wanted, the page and page size, and a
 * start and end time.
 */
package com.galrenex.app.device.deviceservice;

import java.util.List;

/**
 * Request bodies of the device event list (v2/deviceEventList).
 */
public class DeviceEventRequest {

    /**
     * One page of a device's events with the given codes between two times (epoch milliseconds).
     */
    public static class Query {
        private List<String> codeList;
        private String productKey;
        private String deviceKey;
        /**
         * page, pageSize, startTime and endTime are primitives, so any that are left unset stay 0
         * rather than null.
         */
        private int page;
        private int pageSize;
        private long startTime;
        private long endTime;

        public void setCodeList(List<String> codeList) {
            this.codeList = codeList;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
