/*
 * Reply event pairing a receiver command with a CmdResponse; getCmdResponse returns the same
 * reference the constructor received, not a copy.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.CmdResponse;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CmdResponseReply extends ReceiverResponse {
  private CmdResponse cmdResponse;
  public CmdResponseReply(EnumReceiverCmd cmd, CmdResponse cmdResponse) {
    super(cmd);
    this.cmdResponse = cmdResponse;
  }

  public CmdResponse getCmdResponse() {
    return cmdResponse;
  }

}
