/*
 * Reply event carrying a RadioChannelInspectArray for a receiver command, pairing the command kept
 * by ReceiverResponse with the result object.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspectArray;

public class RadioChannelInspectResponse extends ReceiverResponse {

    /**
     * Private and assigned only in the constructor; the getter returns that same reference.
     */
    private RadioChannelInspectArray radioChannelInspects;

    public RadioChannelInspectResponse(EnumReceiverCmd cmd,
                                       RadioChannelInspectArray radioChannelInspects) {
        super(cmd);
        this.radioChannelInspects = radioChannelInspects;
    }

    public RadioChannelInspectArray getRadioChannelInspects() {
        return radioChannelInspects;
    }
}
