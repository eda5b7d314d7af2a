/*
 * Stand-in for the correction-service SDK's gateway request: the calling client and its policy,
 * the method name, the named parameters, the wire protocol and the (unused here) cache options.
 * The gateway host and port are read from the settings (system properties qx.gateway.host /
 * qx.gateway.port) for each request, so a changed setting takes effect without a new client.
 */
package com.cyrenex.android.net;

import java.util.Map;

public class POPMessage {
    public final POPClient client;
    public final POPClientPolicy policy;
    public final String name;
    public final Map<String, Object> params;
    public final String protocol;
    public int cacheType;
    public String cacheKey;

    public POPMessage(POPClient client, String name, Map<String, Object> params) {
        this.client = client;
        POPClientPolicy p = client.policy.clone();
        p.serverHost = System.getProperty("qx.gateway.host", p.serverHost);
        p.port = Integer.getInteger("qx.gateway.port", p.port);
        this.policy = p;
        this.name = name;
        this.params = params;
        this.protocol = client.policy.protocol;
    }

    public String deviceId() {
        return policy.deviceId != null ? policy.deviceId : "";
    }
}
