/*
 * Serializable online state: an online flag plus two long time values.
 */
package com.galrenex.basic.common.entity;

import java.io.Serializable;

public class QuecOnlineStatus implements Serializable {
    public boolean isOnline;
    public long checkTime;
    public long onlineTime;
}
