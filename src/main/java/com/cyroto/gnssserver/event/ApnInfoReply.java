package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Reply event for an APN query; it exposes only the command.
 */
public class ApnInfoReply extends ReceiverResponse {
  public ApnInfoReply(EnumReceiverCmd cmd, ApnInfo info) {
    super(cmd);
  }
}
