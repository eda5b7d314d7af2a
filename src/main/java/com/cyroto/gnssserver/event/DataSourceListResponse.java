/*
 * Reply event carrying a DataSourceList for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataSourceListResponse extends ReceiverResponse {

    /**
     * Package-private, so classes in this package may read or replace it directly.
     */
    DataSourceList dataSources;

    public DataSourceListResponse(EnumReceiverCmd cmd, DataSourceList dataSources) {
        super(cmd);
        this.dataSources = dataSources;
    }

    public DataSourceList getDataSources() {
        return this.dataSources;
    }
}
