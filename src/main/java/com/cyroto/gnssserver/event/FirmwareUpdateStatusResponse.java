/*
 * Reply event carrying a FirmwareUpdateStatusRemind for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FirmwareUpdateStatusRemind;

/**
 * 固件升级状态响应事件
 */
public class FirmwareUpdateStatusResponse extends ReceiverResponse {

    /**
     * Private with no setter, so the status object is assigned once in the constructor; a null
     * argument is stored as is and returned by the getter.
     */
    private FirmwareUpdateStatusRemind firmwareUpdateStatus;

    public FirmwareUpdateStatusResponse(EnumReceiverCmd cmd,
                                        FirmwareUpdateStatusRemind firmwareUpdateStatus) {
        super(cmd);
        this.firmwareUpdateStatus = firmwareUpdateStatus;
    }

    public FirmwareUpdateStatusRemind getFirmwareUpdateStatus() {
        return firmwareUpdateStatus;
    }
}
