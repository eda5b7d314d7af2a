package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Reply event for a network status query; it exposes only the command.
 */
public class NetworkStatusReply extends ReceiverResponse {
  public NetworkStatusReply(EnumReceiverCmd cmd, EnumNetworkStatus status) {
    super(cmd);
  }

}
