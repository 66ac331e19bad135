package com.galrenex.basic.common.entity;

/**
 * Marker interface for request models.
 */
public interface QuecBaseModel {

}
