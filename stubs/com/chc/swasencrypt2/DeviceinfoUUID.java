/*
 * Stand-in for the receiver maker's SWAS credential library: the device identity (uuid and time
 * in seconds) that credentials are built from.
 */
package com.chc.swasencrypt2;

public class DeviceinfoUUID {
    private String uuid;
    private long currentTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
