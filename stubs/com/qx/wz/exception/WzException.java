/*
 * Stand-in for the correction-service SDK's com.qx.wz.exception.WzException: an unchecked
 * exception carrying a numeric status code next to its message.
 */
package com.qx.wz.exception;

public class WzException extends RuntimeException {
    private final int code;

    public WzException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
