/*
 * Stand-in for the correction-service SDK's POP call result: the gateway's return code, its
 * message and the payload. POPClient turns the payload into the type the service method names
 * (Result<NtripAccount> gives an NtripAccount).
 */
package com.qx.wz.pop.rpc.result;

import lombok.Data;

@Data
public class Result<T> {
    private int code;
    private String message;
    private T data;
}
