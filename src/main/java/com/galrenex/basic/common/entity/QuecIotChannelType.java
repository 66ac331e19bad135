/*
 * Plain int constants rather than an enum, so channel values from elsewhere are compared against
 * these with ==.
 */
package com.galrenex.basic.common.entity;

public class QuecIotChannelType {

    // 透传通道类型 0 透传wifi、1透传WebSocket、2透传ble、3暂时不知道
    public final static int QuecIotChannelTypeWifi = 0;
    public final static int QuecIotChannelTypeWS = 1;
    public final static int QuecIotChannelTypeBLE = 2;
    public final static int QuecIotChannelTypeUnknown = 3;

}
