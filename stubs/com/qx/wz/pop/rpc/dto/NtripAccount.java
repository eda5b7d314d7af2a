/*
 * Stand-in for the correction-service SDK's NTRIP account DTO that the gateway hands out: caster user and password, expiry time (ms),
 * the gateway's will-expire flag, and the signing key pair (dsk/dss).
 */
package com.qx.wz.pop.rpc.dto;

import lombok.Data;

@Data
public class NtripAccount {
    private String id;
    private String name;
    private String password;
    private long expireTime;
    private boolean toExpire;
    private String dsk;
    private String dss;
}
