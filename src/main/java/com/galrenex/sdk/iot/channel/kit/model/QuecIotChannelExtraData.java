/*
 * Carries per-send options for a channel: whether to cache, whether to cover, whether to send
 * JSON, a cache time and a message id. The three flags default to false, and the boxed cacheTime
 * and msgId stay null until they are set.
 */
package com.galrenex.sdk.iot.channel.kit.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecIotChannelExtraData implements QuecBaseModel, Serializable {
  boolean  isCache =false;
    boolean isCover = false;
    boolean isSendJson=false;
    Long cacheTime;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    /**
     * getMsgId returns this field as is, so it is null until setMsgId runs, unlike getCacheTime,
     * which substitutes 0.
     */
    Long msgId;

    /**
     * Returns 0 (no caching) until setCacheTime has run.
     */
    public long getCacheTime() {
        return cacheTime == null ? 0 : cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public boolean isSendJson() {
        return isSendJson;
    }

    public void setSendJson(boolean sendJson) {
        isSendJson = sendJson;
    }
}
