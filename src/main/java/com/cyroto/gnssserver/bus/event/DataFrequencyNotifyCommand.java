/*
 * Carries a receiver command code with an EnumDataFrequency value. The frequency field is final,
 * so it is fixed at construction. The NonNull marks guide static checks only and do not reject a
 * null at run time.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataFrequencyNotifyCommand extends ReceiverCommand {
    @NonNull
    private final EnumDataFrequency dataFrequency;

    public DataFrequencyNotifyCommand(@NonNull EnumReceiverCmd cmd,
                                      @NonNull EnumDataFrequency dataFrequency) {
        super(cmd);
        this.dataFrequency = dataFrequency;
    }

    @NonNull
    public EnumDataFrequency getDataFrequency() {
        return dataFrequency;
    }
}
