/*
 * Carries a receiver command code with a DataRadioCallsign object. The constructor stores the
 * reference, and getRadioCallsign returns that same object.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RadioCallsignCommand extends ReceiverCommand {
    DataRadioCallsign radioCallsign;

    public RadioCallsignCommand(EnumReceiverCmd cmd, DataRadioCallsign radioCallsign) {
        super(cmd);
        this.radioCallsign = radioCallsign;
    }

    public DataRadioCallsign getRadioCallsign() {
        return radioCallsign;
    }
}
