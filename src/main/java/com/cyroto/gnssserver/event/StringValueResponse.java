/*
 * Reply event carrying one String value for a receiver command; the getter returns exactly the
 * reference given, including null.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class StringValueResponse extends ReceiverResponse {

    String stringValue;

    public StringValueResponse(EnumReceiverCmd cmd, String stringValue) {
        super(cmd);
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
