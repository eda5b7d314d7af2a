/*
 * Reply event carrying a receiver command and a FileRecordInfo payload; the constructor stores the
 * reference and getFileRecordInfo returns it unchanged.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;

public class FileRecordInfoReply extends ReceiverResponse {
  FileRecordInfo fileRecordInfo;
  public FileRecordInfoReply(EnumReceiverCmd cmd, FileRecordInfo fileRecordInfo) {
    super(cmd);
    this.fileRecordInfo = fileRecordInfo;
  }

  public FileRecordInfo getFileRecordInfo() {
    return fileRecordInfo;
  }

}
