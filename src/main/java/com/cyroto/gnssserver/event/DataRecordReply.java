package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.data.DataRecord;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Reply event for a data record; it exposes only the command.
 */
public class DataRecordReply extends ReceiverResponse {
  public DataRecordReply(EnumReceiverCmd cmd,DataRecord dataRecord) {
    super(cmd);
  }
}
