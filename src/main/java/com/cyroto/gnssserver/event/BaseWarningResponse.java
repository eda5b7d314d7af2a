/*
 * Reply event that takes a bare EnumBaseWarning and wraps it in a new BaseWarning object at
 * construction, so callers of getBaseWarning() receive the wrapper rather than the enum.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.BaseWarning;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaseWarning;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BaseWarningResponse extends ReceiverResponse {

    private BaseWarning baseWarning;

    public BaseWarningResponse(EnumReceiverCmd cmd, EnumBaseWarning warning) {
        super(cmd);
        this.baseWarning = new BaseWarning(warning);
    }

    public BaseWarning getBaseWarning() {
        return baseWarning;
    }
}
