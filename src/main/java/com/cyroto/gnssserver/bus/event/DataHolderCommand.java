/*
 * The constructor passes the command code up to ReceiverCommand and keeps the DataRecord
 * reference, which getData returns without copying it.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.data.DataRecord;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Receiver command that carries a data record.
 */
public class DataHolderCommand extends ReceiverCommand {
    private DataRecord data;

    public DataHolderCommand(EnumReceiverCmd command, DataRecord data) {
        super(command);
        this.data = data;
    }

    public DataRecord getData() {
        return data;
    }
}
