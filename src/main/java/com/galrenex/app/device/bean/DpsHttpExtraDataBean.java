/*
 * Holds five int settings, each with a getter and setter and no range check, so values outside
 * those in the inline notes are accepted as they are.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DpsHttpExtraDataBean implements Serializable, QuecBaseModel {
    /**
     * The fields have package-private access, so classes in the same package can read or write
     * them without going through the accessors.
     */
    int cacheTime;
    //"cacheTIme": "缓存时间，单位s", 1
    int cover;
    //"cover": "覆盖原数据,0-不覆盖,1-覆盖", 1
    int dataFormat;
    //"dataFormat": "数据格式,0-原始上报数据格式,1-转换后数据格式", 1
    int isCache;
    //"isCache": "是否缓存数据并推送,0-不缓存,1-缓存", 1
    int type;

    public int getCacheTime() {
        return cacheTime;
    }

    public int getCover() {
        return cover;
    }

    public int getDataFormat() {
        return dataFormat;
    }

    public int getIsCache() {
        return isCache;
    }

    public int getType() {
        return type;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setDataFormat(int dataFormat) {
        this.dataFormat = dataFormat;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public void setType(int type) {
        this.type = type;
    }
}
