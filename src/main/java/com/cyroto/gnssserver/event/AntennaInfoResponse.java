/*
 * Reply event that pairs a receiver command with the AntennaInfo it produced; the command is held
 * by ReceiverResponse and the antenna data is returned as the reference passed in.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 天线信息
 */
public class AntennaInfoResponse extends ReceiverResponse {

    private AntennaInfo antennaInfo;

    public AntennaInfoResponse(EnumReceiverCmd cmd, AntennaInfo antennaInfo) {
        super(cmd);
        this.antennaInfo = antennaInfo;
    }

    public AntennaInfo getAntennaInfo() {
        return antennaInfo;
    }
}
