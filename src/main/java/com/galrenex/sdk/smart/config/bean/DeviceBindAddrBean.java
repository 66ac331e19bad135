/*
 * Models a response envelope with an integer code, a message string and a nested DataDto of five
 * address strings, all stored as given with no parsing. Both the outer and the nested class
 * implement Serializable, and their fields are only strings and an int. So the whole reply can be
 * serialized as one object graph.
 */
package com.galrenex.sdk.smart.config.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DeviceBindAddrBean implements Serializable, QuecBaseModel {


    /**
     * code : 0
     * msg : SUCCESS
     */

    private int code;
    /**
     * Unset data stays null, so callers must check getData() before reading any address.
     */
    private DataDto data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataDto getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDto data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The nested fields have package access, so code in this package can read or write them
     * without the accessors. The getters and setters do nothing beyond a direct read or store.
     */
    public static class DataDto implements QuecBaseModel, Serializable {

        String cerAddr;
        String pskAddr;
        String reportAddr;
        String tcpAddr;
        String tlsAddr;

        public String getCerAddr() {
            return cerAddr;
        }

        public String getPskAddr() {
            return pskAddr;
        }

        public String getReportAddr() {
            return reportAddr;
        }

        public String getTcpAddr() {
            return tcpAddr;
        }

        public String getTlsAddr() {
            return tlsAddr;
        }

        public void setCerAddr(String cerAddr) {
            this.cerAddr = cerAddr;
        }

        public void setPskAddr(String pskAddr) {
            this.pskAddr = pskAddr;
        }

        public void setReportAddr(String reportAddr) {
            this.reportAddr = reportAddr;
        }

        public void setTcpAddr(String tcpAddr) {
            this.tcpAddr = tcpAddr;
        }

        public void setTlsAddr(String tlsAddr) {
            this.tlsAddr = tlsAddr;
        }
    }
}
