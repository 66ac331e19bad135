/*
 * Bundles nine String settings in one object: userDomain with its secret, two URLs, mcc and four
 * addresses. The only constructor takes all nine, so there is no no-argument way to create an
 * instance. Setters let single fields change later, and toString dumps every field.
 */
package com.galrenex.sdk.iot.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecPublicConfigBean implements Serializable, QuecBaseModel {

    private String userDomain;
    private String userDomainSecret;
    private String baseUrl;
    private String websocketV2Url;
    private String mcc;
    private String tcpAddr;
    private String pskAddr;
    private String tlsAddr;
    private String cerAddr;

    /**
     * The arguments are positional and all Strings, so swapping two of them, such as tcpAddr and
     * pskAddr, still compiles but stores each value under the wrong field. The required order is
     * userDomain, userDomainSecret, baseUrl, websocketV2Url, mcc, tcpAddr, pskAddr, tlsAddr,
     * cerAddr. Nulls are accepted unchanged.
     */
    public QuecPublicConfigBean(String userDomain, String userDomainSecret, String baseUrl, String websocketV2Url, String mcc, String tcpAddr, String pskAddr, String tlsAddr, String cerAddr) {
        this.userDomain = userDomain;
        this.userDomainSecret = userDomainSecret;
        this.baseUrl = baseUrl;
        this.websocketV2Url = websocketV2Url;
        this.mcc = mcc;
        this.tcpAddr = tcpAddr;
        this.pskAddr = pskAddr;
        this.tlsAddr = tlsAddr;
        this.cerAddr = cerAddr;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCerAddr() {
        return cerAddr;
    }

    public String getMcc() {
        return mcc;
    }

    public String getPskAddr() {
        return pskAddr;
    }

    public String getTcpAddr() {
        return tcpAddr;
    }

    public String getTlsAddr() {
        return tlsAddr;
    }

    public String getUserDomain() {
        return userDomain;
    }

    public String getUserDomainSecret() {
        return userDomainSecret;
    }

    public String getWebsocketV2Url() {
        return websocketV2Url;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCerAddr(String cerAddr) {
        this.cerAddr = cerAddr;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setPskAddr(String pskAddr) {
        this.pskAddr = pskAddr;
    }

    public void setTcpAddr(String tcpAddr) {
        this.tcpAddr = tcpAddr;
    }

    public void setTlsAddr(String tlsAddr) {
        this.tlsAddr = tlsAddr;
    }

    public void setUserDomain(String userDomain) {
        this.userDomain = userDomain;
    }

    public void setUserDomainSecret(String userDomainSecret) {
        this.userDomainSecret = userDomainSecret;
    }

    public void setWebsocketV2Url(String websocketV2Url) {
        this.websocketV2Url = websocketV2Url;
    }

    @Override
    public String toString() {
        // Builds one "name:value" line per field in declaration order, and every line ends in
        // "\n", the last one included. Through string concatenation a null field prints as the
        // text null, for example "mcc:null".
        return "userDomain:" + userDomain + "\n" +
                "userDomainSecret:" + userDomainSecret + "\n" +
                "baseUrl:" + baseUrl + "\n" +
                "websocketV2Url:" + websocketV2Url + "\n" +
                "mcc:" + mcc + "\n" +
                "tcpAddr:" + tcpAddr + "\n" +
                "pskAddr:" + pskAddr + "\n" +
                "tlsAddr:" + tlsAddr + "\n" +
                "cerAddr:" + cerAddr + "\n";
    }
}
