/*
 * Reply event carrying the BatteryLevelDetail reported for a receiver command.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 电池电量信息回复
 */
public class BatteryLevelResponse extends ReceiverResponse {

    /**
     * The NonNull annotations are lint hints only; the constructor does not check its argument, so
     * a null passed in would be returned by the getter.
     */
    @NonNull
    private BatteryLevelDetail batteryLevelDetail;

    public BatteryLevelResponse(@NonNull EnumReceiverCmd cmd,
                                @NonNull BatteryLevelDetail batteryLevelDetail) {
        super(cmd);
        this.batteryLevelDetail = batteryLevelDetail;
    }

    @NonNull
    public BatteryLevelDetail getBatteryLevelDetail() {
        return batteryLevelDetail;
    }
}
