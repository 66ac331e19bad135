/*
 * Carries a path, a module name, a module path, an Android Bundle and a debug flag. It can be
 * built empty and filled through setters, or filled at once by the five-argument constructor, and
 * toString() prints every field.
 */
package com.galrenex.business.panel.bean;

import android.os.Bundle;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecBundleInfo implements QuecBaseModel {
    private String path;
    private String moduleName;
    private String modulePath;
    /**
     * The constructor and setter keep the Bundle passed in, not a copy, so later changes by the
     * caller show here.
     */
    private Bundle bundle;

    private boolean isDebug;

    public QuecBundleInfo() {
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModulePath() {
        return modulePath;
    }

    public String getPath() {
        return path;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix; the
     * matching getter is isDebug().
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null path prints as 'null'.
        return "QuecBundleInfo{" +
                "path='" + path + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", modulePath='" + modulePath + '\'' +
                ", bundle=" + bundle +
                ", isDebug=" + isDebug +
                '}';
    }

    /**
     * Parameters follow the field order: path, moduleName, modulePath, bundle, isDebug.
     */
    public QuecBundleInfo(String path, String moduleName, String modulePath, Bundle bundle, boolean isDebug) {
        this.path = path;
        this.moduleName = moduleName;
        this.modulePath = modulePath;
        this.bundle = bundle;
        this.isDebug = isDebug;
    }
}
