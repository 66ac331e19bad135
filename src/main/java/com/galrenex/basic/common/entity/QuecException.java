/*
 * A checked exception that carries a numeric code and subCode beside the message and optional
 * cause. The constructors set neither code, only code, or both, and the setters can change them
 * after construction.
 */
package com.galrenex.basic.common.entity;

public class QuecException extends Exception {
    private int code;
    private int subCode;

    public QuecException(String message, int code) {
        super(message);
        this.code = code;
    }


    public QuecException(String message, int code, int subCode) {
        super(message);
        this.code = code;
        this.subCode = subCode;
    }

    /**
     * Both code and subCode stay 0 here unless they are set afterwards.
     */
    public QuecException(String message, Throwable cause) {
        super(message, cause);
    }

    public QuecException(String message, Throwable cause, int code, int subCode) {
        super(message, cause);
        this.code = code;
        this.subCode = subCode;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }
}
