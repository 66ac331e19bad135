/*
 * Carries five address Strings, each with a getter and setter that add no logic. Because it
 * implements Serializable, instances can go through Java serialization.
 */
package com.galrenex.sdk.iot.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class BootstrapInfoBean implements Serializable, QuecBaseModel {

    /**
     * These fields are public as well as having accessors, so code may read or write them directly
     * and skip the setters. The setters only assign, so both paths give the same result.
     */
    public String cerAddr;
    public String pskAddr;
    public String reportAddr;
    public String tcpAddr;
    public String tlsAddr;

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
