/*
 * Carries one MQTT message as public mutable fields that callers read and write directly, with no
 * accessors or checks; the strings read null and the numbers 0 until set.
 */
package com.galrenex.sdk.mqtt.channel.api;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecMqttMessageModel implements QuecBaseModel{
    public String type;
    public boolean isCache;
    public boolean isCover;
    public long cacheTime;
    public String kv;
    public String productKey;
    public String deviceKey;
    public long msgId;
}
