/*
 * Stand-in for the correction-service SDK's caster credential: user, password and expiry time
 * (ms) of the account the gateway handed out.
 */
package com.qx.wz.sdk.rtcm;

public class NtripCredential {
    private final String userName;
    private final String password;
    private final long expireTime;

    public NtripCredential(String userName, String password, long expireTime) {
        this.userName = userName;
        this.password = password;
        this.expireTime = expireTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
