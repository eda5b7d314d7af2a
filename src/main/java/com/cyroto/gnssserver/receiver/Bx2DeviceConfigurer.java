/*
 * Sends a single command to BX2 devices when device information arrives; applyDeviceInfo stores
 * the info, and any other special mark sends nothing.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;

public class Bx2DeviceConfigurer {
    private static volatile Bx2DeviceConfigurer instance;

    public static Bx2DeviceConfigurer getInstance() {
        if (instance== null) {
            synchronized (Bx2DeviceConfigurer.class) {
                if (instance== null) {
                    instance= new Bx2DeviceConfigurer();
                }
            }
        }
        return instance;
    }

     DeviceInfo deviceInfo;

    private void handleSpecialMark(EnumSpecialMark mark) {
        // With no default branch, marks other than BX2 fall through silently; a null mark throws
        // NullPointerException.
        switch (mark) {
            case BX2:
                sendMtkSpppCommand();
                break;
        }
    }
    private void sendMtkSpppCommand() {

        String s = "MTKSPPForMMI";
        // The string's bytes go out as they are, with no line terminator added, through
        // DataRecorder.
        DataPacket dataPacket = new DataPacket(s.getBytes());
        DataRecorder.getInstance().dispatchData(dataPacket);
    }

    public void applyDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        this.deviceInfo = deviceInfo;
        handleSpecialMark(deviceInfo.getSpecialMark());
    }
}
