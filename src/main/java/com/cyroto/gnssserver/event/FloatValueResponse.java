/*
 * Reply event carrying one float value for a receiver command, assigned in the constructor and
 * returned by getFloatValue().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FloatValueResponse extends ReceiverResponse {

    float floatValue;

    public FloatValueResponse(EnumReceiverCmd cmd, float floatValue) {
        super(cmd);
        this.floatValue = floatValue;
    }

    public float getFloatValue() {
        return this.floatValue;
    }
}
