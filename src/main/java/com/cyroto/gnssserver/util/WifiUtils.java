/*
 * Reads Wi-Fi details: the current SSID with its quotes stripped, and the DHCP gateway address.
 * The connection info is captured once in the constructor and never refreshed afterwards, so an
 * instance reports the state at construction time. An SSID reported as "<unknown ssid>" is
 * resolved through the configured network with the same network id.
 */
package com.cyroto.gnssserver.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.Formatter;

import com.cyroto.gnssserver.GnssToolApp;

import java.util.List;

public class WifiUtils {

    private WifiManager wifiManager;
    private WifiInfo connectionInfo;

    public WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        refreshConnectionInfo();
    }

    private void refreshConnectionInfo() {
            connectionInfo = wifiManager.getConnectionInfo();
    }

    /**
     * Falls back to the "<unknown ssid>" text when no configuration matches, and strips
     * surrounding quotes as getCurrentSsid does.
     */
    @NonNull
    private String getSsidByNetworkId(int networkId) {
        String ssid = "<unknown ssid>";
        WifiConfiguration config = findConfigByNetworkId(networkId);
        if (config != null) {
            ssid = config.SSID;
        }
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    @Nullable
    private WifiConfiguration findConfigByNetworkId(int networkId) {
        // getConfiguredNetworks can return null, which is treated as no match.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return null;
        }
        for (WifiConfiguration config : configs) {
            if (config.networkId == networkId) {
                return config;
            }
        }
        return null;
    }

    /**
     * formatIpAddress turns the little-endian int into dotted text. Any failure returns a fixed
     * default address.
     */
    public static String getGatewayIp() {
        try {
            WifiManager wifiManager = (WifiManager) GnssToolApp.getInstance().getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            return Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        }catch (Exception e){
            e.printStackTrace();
            return "192.168.1.1";
        }
    }

    @NonNull
    public String getSsidOrEmpty() {
        String ssid = getCurrentSsid();
        // "0x" is mapped to an empty string.
        if (ssid.equalsIgnoreCase("0x")) {
            return "";
        }
        return ssid;
    }

    public String getCurrentSsid() {
        // A missing connection info gives the text "NULL" and skips the network-id lookup.
        String ssid = connectionInfo == null ? "NULL" : connectionInfo.getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        if (connectionInfo != null && "<unknown ssid>".equalsIgnoreCase(ssid)) {
            return getSsidByNetworkId(connectionInfo.getNetworkId());
        }
        return ssid;
    }
}
