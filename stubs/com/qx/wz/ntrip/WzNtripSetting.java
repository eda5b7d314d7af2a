/*
 * Stand-in for the correction-service SDK's NTRIP settings: caster address, account, mount point
 * and the Sdk-* / signature header values that the SDK's NtripClient sends. Host and port not set
 * here come from WzSdkSwitcher (a setting), and the mount point defaults to the output format.
 */
package com.qx.wz.ntrip;

import com.cyrenex.android.net.WzSdkSwitcher;

import lombok.Data;

@Data
public class WzNtripSetting {
    private String host;
    private int port;
    private String user = "";
    private String password = "";
    private String mountPoint;
    private String sdkType;
    private String sdkVersion;
    private String clientId;
    private String serviceInfo;
    private String deviceInfo;
    private String clientInfo;
    private String accountInfo;
    private String timestamp;
    private String signature;
    private String ntripUserId;
    private String outFormat = "RTCM32_GGB";
    private String rtcmVersion = "RTCM3";

    public String getHost() {
        return host != null ? host : WzSdkSwitcher.getInstance().getDefault_host();
    }

    public int getPort() {
        return port > 0 ? port : WzSdkSwitcher.getInstance().getDefault_port();
    }

    public String getMountPoint() {
        return mountPoint != null ? mountPoint : outFormat;
    }

    public static class Builder {
        private final WzNtripSetting setting = new WzNtripSetting();

        public Builder setHost(String host) {
            setting.setHost(host);
            return this;
        }

        public Builder setPort(int port) {
            setting.setPort(port);
            return this;
        }

        public Builder setUser(String user) {
            setting.setUser(user);
            return this;
        }

        public Builder setPassword(String password) {
            setting.setPassword(password);
            return this;
        }

        public Builder setMountPoint(String mountPoint) {
            setting.setMountPoint(mountPoint);
            return this;
        }

        public Builder setSdkType(String sdkType) {
            setting.setSdkType(sdkType);
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            setting.setSdkVersion(sdkVersion);
            return this;
        }

        public Builder setServiceInfo(String serviceInfo) {
            setting.setServiceInfo(serviceInfo);
            return this;
        }

        public Builder setDeviceInfo(String deviceInfo) {
            setting.setDeviceInfo(deviceInfo);
            return this;
        }

        public Builder setClientInfo(String clientInfo) {
            setting.setClientInfo(clientInfo);
            return this;
        }

        public Builder setOutFormat(String outFormat) {
            setting.setOutFormat(outFormat);
            return this;
        }

        public Builder setRtcmVersion(String rtcmVersion) {
            setting.setRtcmVersion(rtcmVersion);
            return this;
        }

        public WzNtripSetting build() {
            return setting;
        }
    }
}
