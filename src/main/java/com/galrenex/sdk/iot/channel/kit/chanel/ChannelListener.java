/*
 * A callback with two hooks: onMessage receives a bare message, and onTopicMessage receives an
 * imei plus a result.
 */
package com.galrenex.sdk.iot.channel.kit.chanel;

public interface ChannelListener {

    void onMessage(String msg);

    void onTopicMessage(String imei, String result);
}
