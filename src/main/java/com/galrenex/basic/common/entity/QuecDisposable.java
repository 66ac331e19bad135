/*
 * A handle with a single remove method that a caller uses to detach a registered callback.
 */
package com.galrenex.basic.common.entity;

/**
 * 回调接口移除。
 */
public interface QuecDisposable {
    void remove();
}
