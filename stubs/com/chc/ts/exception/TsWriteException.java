/*
 * Stand-in for the total station SDK (com.chc.ts): thrown by an IIoModel whose write to the
 * instrument failed.
 */
package com.chc.ts.exception;

public class TsWriteException extends RuntimeException {
    public TsWriteException() {
        super("write to the total station failed");
    }
}
