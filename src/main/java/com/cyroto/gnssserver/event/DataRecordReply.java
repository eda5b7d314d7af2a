package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.data.DataRecord;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Reply event for a data record; it exposes the command and the record.
 */
public class DataRecordReply extends ReceiverResponse {
  private final DataRecord dataRecord;

  public DataRecordReply(EnumReceiverCmd cmd,DataRecord dataRecord) {
    super(cmd);
    this.dataRecord = dataRecord;
  }

  public DataRecord getDataRecord() {
    return dataRecord;
  }
}
