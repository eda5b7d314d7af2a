/*
 * Wraps a TsConnectionStatusParcel so it can travel as an event. The parcel is stored and returned
 * unchanged.
 */
package com.cyroto.gnssserver.message;

import com.cyroto.gnssserver.gnss.data.ts.TsConnectionStatusParcel;

public class ConnectionStatusMessage {

    private TsConnectionStatusParcel status;

    public ConnectionStatusMessage(TsConnectionStatusParcel status) {
        this.status = status;
    }

    public TsConnectionStatusParcel getStatus() {
        return status;
    }

}
