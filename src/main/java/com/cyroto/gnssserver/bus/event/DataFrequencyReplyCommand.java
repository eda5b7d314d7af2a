/*
 * Pairs a receiver command code with an EnumDataFrequency value. Both constructor arguments are
 * marked NonNull for static checks. The field is not final, but only the constructor assigns it.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataFrequencyReplyCommand extends ReceiverCommand {
    @NonNull
    EnumDataFrequency dataFrequency;

    public DataFrequencyReplyCommand(@NonNull EnumReceiverCmd cmd, @NonNull EnumDataFrequency dataFrequency) {
        super(cmd);
        this.dataFrequency = dataFrequency;
    }

    @NonNull
    public EnumDataFrequency getDataFrequency() {
        return dataFrequency;
    }
}
