package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Reply event for an APN query; it exposes the command and the APN info.
 */
public class ApnInfoReply extends ReceiverResponse {
  private final ApnInfo info;

  public ApnInfoReply(EnumReceiverCmd cmd, ApnInfo info) {
    super(cmd);
    this.info = info;
  }

  public ApnInfo getApnInfo() {
    return info;
  }
}
