/*
 * Reply event wrapping the BasePositionInfoArray returned for a receiver command; the constructor
 * stores the reference as given and the getter returns it unchanged.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePositionInfoArrayResponse extends ReceiverResponse {

    /**
     * Package-private, so classes in this package can reach it directly.
     */
    BasePositionInfoArray basePositionInfos;

    public BasePositionInfoArrayResponse(EnumReceiverCmd cmd,
                                         BasePositionInfoArray basePositionInfos) {
        super(cmd);
        this.basePositionInfos = basePositionInfos;
    }

    public BasePositionInfoArray getBasePositionInfos() {
        return this.basePositionInfos;
    }
}
