/*
 * Plain holder for a privacy document's metadata: HTML links in two languages, one PDF link, two
 * time values, an update remark and a version. All seven fields are strings with plain getters and
 * setters. Unlike the other models here, it implements only QuecBaseModel and not Serializable.
 */
package com.galrenex.business.login.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class PrivacyServiceModel implements QuecBaseModel {
    /**
     * The URL fields are stored exactly as given, with no format or reachability check.
     */
    private String htmlCnFileUrl;
    private String htmlEnFileUrl;
    private String pdfEnFileUrl;
    /**
     * Both time values are kept as raw text. Nothing here parses them or compares them.
     */
    private String pushTime;
    private String time;
    private String updateRemark;
    /**
     * Stored as text, so this class does no numeric ordering of versions.
     */
    private String version;

    public String getHtmlCnFileUrl() {
        return htmlCnFileUrl;
    }

    public String getHtmlEnFileUrl() {
        return htmlEnFileUrl;
    }

    public String getPdfEnFileUrl() {
        return pdfEnFileUrl;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getTime() {
        return time;
    }

    public String getUpdateRemark() {
        return updateRemark;
    }

    public String getVersion() {
        return version;
    }

    public void setHtmlCnFileUrl(String htmlCnFileUrl) {
        this.htmlCnFileUrl = htmlCnFileUrl;
    }

    public void setHtmlEnFileUrl(String htmlEnFileUrl) {
        this.htmlEnFileUrl = htmlEnFileUrl;
    }

    public void setPdfEnFileUrl(String pdfEnFileUrl) {
        this.pdfEnFileUrl = pdfEnFileUrl;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpdateRemark(String updateRemark) {
        this.updateRemark = updateRemark;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
