/*
 * Reply event pairing a receiver command with one boolean flag, which is stored as passed and
 * returned by getFlag.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BoolFlagAckReply extends ReceiverResponse {
  boolean flag;
  public BoolFlagAckReply(EnumReceiverCmd cmd, boolean flag) {
    super(cmd);
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }

}
