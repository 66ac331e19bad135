/*
 * Wraps an operation outcome as a success flag, optional typed data, a status code, a message and
 * a sub-code. Constructors build it from explicit values or from a Throwable. newErrorInstance and
 * toSimpleResult copy the status into results of other types. The success flag and the code are
 * stored separately, so isSuccess and successCode can disagree.
 */
package com.galrenex.basic.common.entity;

import android.text.TextUtils;

public class QuecResult<T> {
    public  static final int SUCCESS_CODE = 200;
    public static final int FAILURE_CODE = -1;

    private int code = 0;
    private String msg = null;
    private int subCode = -1;
    private boolean isSuccess = false;
    private T data = null;

    /**
     * Starts as a failure with FAILURE_CODE and the error's message, or "error" if that message is
     * empty. A QuecError or QuecException then overwrites code, msg and subCode with its own
     * values. A null error throws NullPointerException at getMessage.
     */
    public QuecResult(Throwable error) {
        this(false, null, FAILURE_CODE, TextUtils.isEmpty(error.getMessage()) ? "error" : error.getMessage());
        if(error instanceof QuecError) {
            QuecError coreError = (QuecError) error;
            this.code = coreError.getCode();
            this.msg = coreError.getMessage();
            this.subCode = coreError.getSubCode();
        }else if(error instanceof QuecException) {
            QuecException coreModuleError = (QuecException) error;
            this.code = coreModuleError.getCode();
            this.msg = coreModuleError.getMessage();
            this.subCode = coreModuleError.getSubCode();
        }
    }

    public QuecResult(boolean isSuccess, T result) {
        this.isSuccess = isSuccess;
        this.data = result;
        // The code becomes SUCCESS_CODE only on success. A failure keeps code 0, msg null and
        // subCode -1.
        if(isSuccess) {
            code = SUCCESS_CODE;
        }
    }

    /**
     * This and the four-argument constructor leave subCode at -1.
     */
    public QuecResult(boolean isSuccess, T result, int code) {
        this.isSuccess = isSuccess;
        this.data = result;
        this.code = code;
    }

    public QuecResult(boolean isSuccess, T result, int code, String msg) {
        this.isSuccess = isSuccess;
        this.data = result;
        this.code = code;
        this.msg = msg;
    }

    public QuecResult(boolean isSuccess, T result, int code, String msg, int subCode) {
        this.isSuccess = isSuccess;
        this.data = result;
        this.code = code;
        this.msg = msg;
        this.subCode = subCode;
    }

    /**
     * Builds a failed result of any type R with null data, keeping this code, msg and subCode.
     */
    public <R> QuecResult<R> newErrorInstance() {
        return new QuecResult<>(false, null, code, msg, subCode);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Checks only the code, so new QuecResult<>(true, x, 0) has isSuccess true but successCode
     * false.
     */
    public boolean successCode() {
        return getCode() == SUCCESS_CODE;
    }

    /**
     * Keeps the flag and status but replaces the data with 0, which gives the Integer type that
     * QuecSimpleCallBack receives.
     */
    public QuecResult<Integer> toSimpleResult() {
        return new QuecResult<>(this.isSuccess, 0, this.code, this.msg, this.subCode);
    }

    @Override
    public String toString() {
        return "QuecResult{" +
                "isSuccess=" + isSuccess +
                ", result=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", subCode=" + subCode +
                '}';
    }
}
