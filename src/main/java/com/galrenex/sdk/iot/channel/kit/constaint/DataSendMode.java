/*
 * Lists the transports data can be sent over, each tagged with an integer code from 0 to 4.
 */
package com.galrenex.sdk.iot.channel.kit.constaint;

public enum DataSendMode {
    QuecIotDataSendModeAuto(0),
    QuecIotDataSendModeWS(1),
    QuecIotDataSendModeWifi(2),
    QuecIotDataSendModeBLE(3),
    QuecIotDataSendModeMatter(4);
    int val;

    DataSendMode(int val) {

        this.val = val;
    }


}
