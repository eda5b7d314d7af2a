/*
 * Sends model-specific setup to the receiver once device information is known. applyDeviceInfo
 * stores the DeviceInfo and branches on its special mark. Raw command packets go out through
 * DataRecorder.dispatchData, while constellation settings are posted as a
 * SatelliteConstControlCommand on GnssToolApp.BUS. For the LT60H and LT800H models, a background
 * thread repeats two commands a few seconds later. Marks not listed in the switch send nothing.
 */
package com.cyroto.gnssserver.receiver;

import android.os.Build;
import android.os.SystemClock;

import com.chc.gnss.sdk.CHC_SATELLITE_CONSTELLAION;
import com.chc.gnss.sdk.CHC_SatelliteConstControl;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.EmFuncCfg;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.event.SatelliteConstControlCommand;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.util.ByteUtils;

public class DeviceSettingsApplier {
    private static volatile DeviceSettingsApplier instance;

    /**
     * Holds the last non-null DeviceInfo passed to applyDeviceInfo.
     */
    DeviceInfo deviceInfo;
    public static DeviceSettingsApplier getInstance() {
        if (instance == null) {
            synchronized (DeviceSettingsApplier.class) {
                if (instance == null) {
                    instance = new DeviceSettingsApplier();
                }
            }
        }
        return instance;
    }
    
    private void handleSpecialMark(EnumSpecialMark mark) {
        // A null mark makes this enum switch throw NullPointerException.
        switch (mark) {
            case MODIFY_BAUDRATE:
            case LT600T_NEW:
                setSatelliteConstellations();
                break;

            case LT60H_NEW:
                // The resend thread sleeps first, so the encoded command below reaches the
                // receiver before any resent packets.
                scheduleResendForLt60h();
                sendEncodedCommand();
                break;

            case LT600TD:
            case LT700TD:
                sendCcConfigCommands();
                setSatelliteConstellations();
                break;
            default:
                break;
        }
    }
    
    private void sendCcConfigCommands() {
        // The two commands are dispatched separately and in this order.
        DataPacket dataPacket = new DataPacket("$CCMSG,GST,1,1,*19".getBytes());
        DataRecorder.getInstance().dispatchData(dataPacket);
        String cmd = "$CCCFG,1*5F";
        dataPacket = new DataPacket(cmd.getBytes());
        DataRecorder.getInstance().dispatchData(dataPacket);
    }

    private void setSatelliteConstellations() {
        CHC_SatelliteConstControl[] controls = new CHC_SatelliteConstControl[4];
        CHC_SatelliteConstControl cControl0 = new CHC_SatelliteConstControl();
        CHC_SatelliteConstControl cControl1 = new CHC_SatelliteConstControl();
        CHC_SatelliteConstControl cControl2 = new CHC_SatelliteConstControl();
        CHC_SatelliteConstControl cControl3 = new CHC_SatelliteConstControl();

         // 设置GPS系统
        cControl0.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS);
        // 设置北斗系统
        cControl1.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_BEIDOU);
        // 设置QZSS系统
        cControl2.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_QZSS);
        // 设置GLONASS系统
        cControl3.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS);
        cControl0.setEnable(true);
        cControl1.setEnable(true);
        cControl2.setEnable(false);
        cControl3.setEnable(true);

        // Index order is GPS, BeiDou, QZSS, GLONASS, and QZSS is always off; with the HCC feature
        // on, the result is GPS and GLONASS enabled, otherwise GPS and BeiDou enabled.
        if (EmFuncCfg.EN_FEATURES_HCC.isEnable()) {
            cControl1.setEnable(false);
        }else {
            cControl3.setEnable(false);
        }


        controls[0] = cControl0;
        controls[1] = cControl1;
        controls[2] = cControl2;
        controls[3] = cControl3;


        SatelliteConstControlCommand command = new SatelliteConstControlCommand(
                EnumReceiverCmd.RECEIVER_CMD_SET_OUTPUT_SATELLITE_CONSTLLITION,
                controls);
        GnssToolApp.BUS.post(command);
    }
    
    private void sendEncodedCommand() {
        String inputString = "24 50 41 49 52 35 35 35 37 2c 31 2a 31 35 0d 0a";
        // The hex text is stripped of spaces and converted to raw bytes before dispatch.
        String cleanString = ByteUtils.removeSpaces(inputString);
        byte[] sendData = ByteUtils.hexToBytes(cleanString);
        DataPacket dataPacket = new DataPacket(sendData);
        DataRecorder.getInstance().dispatchData(dataPacket);
    }
    
    private void scheduleResendForLt60h() {
        // Only the LT60H and LT800H models get the delayed resend; other models return without
        // starting a thread.
        if (!Build.MODEL.equals("LT60H")&&!Build.MODEL.equals("LT800H")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Timeline: after a 3000 ms wait, three rounds run 500 ms apart, so six
                    // packets leave at about 3.0, 3.5 and 4.0 seconds; an exception ends the
                    // remaining rounds and is logged.
                    SystemClock.sleep(3000);
                    for (int i = 0; i < 3; i++) {
                        sendGpgsaAndSaveConfig();
                        SystemClock.sleep(500);
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }).start();
    }

    private void sendGpgsaAndSaveConfig() {
        DataPacket dataPacket = new DataPacket("GPGSA 1\r\n".getBytes());
        DataRecorder.getInstance().dispatchData(dataPacket);
        dataPacket = new DataPacket("SAVECONFIG\r\n".getBytes());
        DataRecorder.getInstance().dispatchData(dataPacket);
    }
    
    public void applyDeviceInfo(DeviceInfo deviceInfo) {
        // A null argument is ignored and keeps the previous deviceInfo.
        if (deviceInfo == null) {
            return;
        }
        this.deviceInfo=deviceInfo;
        handleSpecialMark(deviceInfo.getSpecialMark());
    }
}
