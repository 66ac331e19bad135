/*
 * Callback contract through which a channel manager reports login outcomes, decoded data-point
 * reports and channel closure, each tagged with channel id and channel type.
 */
package com.galrenex.sdk.iot.channel.kit.chanel;

import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

public interface ChannelEventListener {

    void onLoginResult(String channelId, ChannelType channelType, boolean isSuccess, String errorCode);

    void onDataReport(String channelId, ChannelType channelType, QuecIotDataPointsModel quecIotDataPointsModel);

    void onChannelClosed(String channelId, ChannelType channelType);

}
