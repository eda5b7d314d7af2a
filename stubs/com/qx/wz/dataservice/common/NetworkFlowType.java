/*
 * Stand-in for the correction-service SDK's traffic categories: caster traffic in and out, and
 * other traffic in and out.
 */
package com.qx.wz.dataservice.common;

public enum NetworkFlowType {
    IN_NTRIP,
    OUT_NTRIP,
    IN,
    OUT
}
