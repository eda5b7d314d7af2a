/*
 * Reply event carrying a HardwareInfo for a receiver command.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HardwareInfo;

public class HardwareInfoResponse extends ReceiverResponse {

    /**
     * Final, so the reference is fixed at construction; NonNull is a lint hint and no runtime
     * check is made.
     */
    @NonNull
    private final HardwareInfo hardwareInfo;

    public HardwareInfoResponse(@NonNull EnumReceiverCmd cmd, @NonNull HardwareInfo hardwareInfo) {
        super(cmd);
        this.hardwareInfo = hardwareInfo;
    }

    @NonNull
    public HardwareInfo getHardwareInfo() {
        return hardwareInfo;
    }
}
