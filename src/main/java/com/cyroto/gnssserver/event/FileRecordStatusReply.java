/*
 * Reply event pairing a receiver command with a file record status value; the constructor does no
 * checks, so a null status is stored and returned as null.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FileRecordStatusReply extends ReceiverResponse {
  EnumFileRecordStatus fileRecordStatus;
  public FileRecordStatusReply(EnumReceiverCmd cmd, EnumFileRecordStatus fileRecordStatus) {
    super(cmd);
    this.fileRecordStatus = fileRecordStatus;
  }

  public EnumFileRecordStatus getFileRecordStatus() {
    return fileRecordStatus;
  }

}
