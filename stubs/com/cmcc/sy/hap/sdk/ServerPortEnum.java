/*
 * Stand-in for the CMCC positioning SDK's service ports (one per coordinate frame).
 */
package com.cmcc.sy.hap.sdk;

public enum ServerPortEnum {
    CMCC_PORT_A,
    CMCC_PORT_B,
    CMCC_PORT_C
}
