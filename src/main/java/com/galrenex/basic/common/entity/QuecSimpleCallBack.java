/*
 * A QuecCallback fixed to Integer, the type that toSimpleResult produces.
 */
package com.galrenex.basic.common.entity;

public interface QuecSimpleCallBack extends QuecCallback<Integer> {
}
