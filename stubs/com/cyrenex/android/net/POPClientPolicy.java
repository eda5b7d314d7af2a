/*
 * Stand-in for the correction-service SDK's gateway client policy: gateway host and port,
 * time-outs, app key/secret, device id, wire protocol and cache refresh flag. CLIENT_POLICY is the
 * default that each client clones. Host and port are settings: POPMessage takes them from the
 * system properties qx.gateway.host / qx.gateway.port at each call and falls back to the fields
 * here, whose values are placeholders (the vendor's real ones are not in the tree).
 */
package com.cyrenex.android.net;

public class POPClientPolicy implements Cloneable {
    public static final POPClientPolicy CLIENT_POLICY = new POPClientPolicy();

    public String serverHost = "openapi.provider.example";
    public int port = 80;
    public int connTimeout = 10 * 1000;
    public int readTimeout = 20 * 1000;
    public String appKey;
    public String appSecret;
    public String deviceId;
    public String protocol = "rest";
    public boolean refreshCache;

    @Override
    public POPClientPolicy clone() {
        try {
            return (POPClientPolicy) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
