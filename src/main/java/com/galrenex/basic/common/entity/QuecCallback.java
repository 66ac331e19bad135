package com.galrenex.basic.common.entity;

/**
 * Delivers a request's outcome; T is the response data type.
 */
public interface QuecCallback<T> {

    /**
     * Called with the result of a request.
     *
     * @param result QuecResult the response data object
     */
    void onResult(QuecResult<T> result);
}
