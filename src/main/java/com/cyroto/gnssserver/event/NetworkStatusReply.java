package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Reply event for a network status query; it exposes the command and the reported status.
 */
public class NetworkStatusReply extends ReceiverResponse {
  private final EnumNetworkStatus status;

  public NetworkStatusReply(EnumReceiverCmd cmd, EnumNetworkStatus status) {
    super(cmd);
    this.status = status;
  }

  public EnumNetworkStatus getStatus() {
    return status;
  }

}
