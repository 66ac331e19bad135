/*
 * Holds an app upgrade description as plain mutable fields with getters and setters, and
 * implements QuecBaseModel so it can be passed wherever that type is accepted. No field is checked
 * or defaulted, so unset strings stay null and the int flag stays 0.
 */
package com.galrenex.business.app.upgrade.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class UpgradeModel implements QuecBaseModel {
    private String downloadUrl;
    /**
     * Kept as an int rather than a boolean, so readers compare the stored value themselves.
     */
    private int isForcedUpdate;
    private String lastVersion;
    private String versionDetails;
    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getIsForcedUpdate() {
        return this.isForcedUpdate;
    }

    public String getLastVersion() {
        return this.lastVersion;
    }

    public String getVersionDetails() {
        return this.versionDetails;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIsForcedUpdate(int isForcedUpdate) {
        this.isForcedUpdate = isForcedUpdate;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setVersionDetails(String versionDetails) {
        this.versionDetails = versionDetails;
    }
}
