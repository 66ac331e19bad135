/*
 * Holds integer state codes as public static fields, with stateCodeUnset as zero. The fields are
 * not final, so a write anywhere changes the value that every reader sees.
 */
package com.galrenex.business.smart.config.device.model;

public class DeviceStateCodes {
    public static int stateCodeUnset = 0;
    public static int stateCode13 = 13;
    public static int stateCode12 = 12;
    public static int stateCode11 = 11;
    public static int stateCode6 = 6;
    public static int stateCode5 = 5;
    public static int stateCode4 = 4;
    public static int stateCode3 = 3;
    public static int stateCode2 = 2;
    public static int stateCode1 = 1;
    public static int stateCode9 = 9;
    public static int stateCode5299 = 5299;
    public static int stateCode5460 = 5460;
    public static int stateCode5461 = 5461;
    public static int stateCode5462 = 5462;
    public static int stateCode5618 = 5618;
}
