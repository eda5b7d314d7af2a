package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.data.DataRecord;

/**
 * Exposes a data record, but no constructor or setter assigns it here.
 */
public class DataHolderCommand extends ReceiverCommand {
    private DataRecord data;

    public DataRecord getData() {
        return data;
    }
}
