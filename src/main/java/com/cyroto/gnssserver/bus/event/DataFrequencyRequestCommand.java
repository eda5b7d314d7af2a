/*
 * Bundles a receiver command code with an EnumDataFrequency value. Both constructor arguments
 * carry NonNull hints for lint. The frequency is set once by the constructor and returned as is by
 * getDataFrequency.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataFrequencyRequestCommand extends ReceiverCommand {
    @NonNull
    EnumDataFrequency dataFrequency;

    public DataFrequencyRequestCommand(@NonNull EnumReceiverCmd cmd, @NonNull EnumDataFrequency dataFrequency) {
        super(cmd);
        this.dataFrequency = dataFrequency;
    }

    @NonNull
    public EnumDataFrequency getDataFrequency() {
        return dataFrequency;
    }
}
