/*
 * Reply event holding only the receiver command, with no further payload.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CmdAckReply extends ReceiverResponse {
  public CmdAckReply(EnumReceiverCmd cmd) {
    super(cmd);
  }
}
