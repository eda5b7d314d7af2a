/*
 * Stand-in for the correction-service SDK's environment switch: which configuration the SDK runs
 * with and the caster host and port it connects to. Host and port are settings: set here, or by
 * the system properties qx.caster.host / qx.caster.port, with placeholder defaults (the vendor's
 * real values are not in the tree).
 */
package com.cyrenex.android.net;

public class WzSdkSwitcher {
    public static final String DEFAULT_CASTER_HOST = "rtd.ntrip.example";
    public static final int DEFAULT_CASTER_PORT = 8002;
    /** Old gateway URLs carry the device id in the path instead of the "ak" key marker. */
    public static boolean isOldGatway = false;

    private static final WzSdkSwitcher INSTANCE = new WzSdkSwitcher();

    private volatile int configType;
    private volatile String defaultHost;
    private volatile int defaultPort;

    public static WzSdkSwitcher getInstance() {
        return INSTANCE;
    }

    public void setDevelopConfigType(int configType) {
        this.configType = configType;
    }

    public int getConfigType() {
        return configType;
    }

    public void setDefault_host(String host) {
        this.defaultHost = host;
    }

    public String getDefault_host() {
        return defaultHost != null ? defaultHost : System.getProperty("qx.caster.host", DEFAULT_CASTER_HOST);
    }

    public void setDefault_port(int port) {
        this.defaultPort = port;
    }

    public int getDefault_port() {
        return defaultPort > 0 ? defaultPort : Integer.getInteger("qx.caster.port", DEFAULT_CASTER_PORT);
    }
}
