/*
 * Reply event carrying BaseParams together with an EnumWorkWay value for one receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;

public class BaseParamsResponse extends ReceiverResponse {

    /**
     * Package-private like workWay, so code in this package can read or replace it without going
     * through the getter.
     */
    BaseParams baseParams;

    EnumWorkWay workWay;

    public BaseParamsResponse(EnumReceiverCmd cmd, BaseParams baseParams, EnumWorkWay workWay) {
        super(cmd);
        this.baseParams = baseParams;
        this.workWay = workWay;
    }

    public BaseParams getBaseParams() {
        return this.baseParams;
    }

    public EnumWorkWay getWorkWay() {
        return workWay;
    }
}
