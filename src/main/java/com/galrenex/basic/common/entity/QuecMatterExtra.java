/*
 * Serializable Matter extra data: version (default 0), device type and endpoint count.
 */
package com.galrenex.basic.common.entity;

import java.io.Serializable;

public class QuecMatterExtra implements QuecBaseModel, Serializable {
    public int version = 0;
    public int deviceType;
    public int endPointCount;
}
