/*
 * Serializable Matter device metadata: identifiers, product and vendor ids, fabric and node ids,
 * version, flags, online status and product key.
 */
package com.galrenex.basic.common.entity;

import java.io.Serializable;

public class QuecMatterMeta implements QuecBaseModel, Serializable {
    public String deviceKey;
    public int deviceType;
    public String extra;
    /**
     * extraData starts as an empty QuecMatterExtra, so it is non-null until something reassigns
     * it.
     */
    public QuecMatterExtra extraData = new QuecMatterExtra();
    public long fabricId;
    public String matterVersion;
    public long matterProductId;
    public long matterVendorId;
    public long discriminator;
    public int isNative;
    public int isMatter;
    public long nodeId;
    public String nodeIdStr;
    public QuecOnlineStatus onlineStatus;
    public String productKey;
}
