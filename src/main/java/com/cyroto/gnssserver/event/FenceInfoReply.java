/*
 * Reply event pairing a receiver command with ElectronicFenceInfo; getFenceInfo returns the same
 * reference the constructor received, or null if null was given.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.ElectronicFenceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FenceInfoReply extends ReceiverResponse {
  private ElectronicFenceInfo fenceInfo;
  public FenceInfoReply(EnumReceiverCmd cmd, ElectronicFenceInfo fenceInfo) {
    super(cmd);
    this.fenceInfo = fenceInfo;
  }

  public ElectronicFenceInfo getFenceInfo() {
    return fenceInfo;
  }
}
