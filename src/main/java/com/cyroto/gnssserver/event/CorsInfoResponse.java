/*
 * Reply event carrying the CorsInfo returned for a receiver command, stored in a package-private
 * field and exposed through getCorsInfo().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CorsInfoResponse extends ReceiverResponse {

    CorsInfo corsInfo;

    public CorsInfoResponse(EnumReceiverCmd cmd, CorsInfo corsInfo) {
        super(cmd);
        this.corsInfo = corsInfo;
    }

    public CorsInfo getCorsInfo() {
        return this.corsInfo;
    }
}
