/*
 * Holds a receiver command code together with an EnumDataFrequency value. The constructor hands
 * the code to ReceiverCommand and keeps the frequency for getDataFrequency, with no null check of
 * its own.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataFrequencyCommand2 extends ReceiverCommand {
    EnumDataFrequency dataFrequency;

    public DataFrequencyCommand2(EnumReceiverCmd cmd, EnumDataFrequency dataFrequency) {
        super(cmd);
        this.dataFrequency = dataFrequency;
    }

    public EnumDataFrequency getDataFrequency() {
        return dataFrequency;
    }
}
