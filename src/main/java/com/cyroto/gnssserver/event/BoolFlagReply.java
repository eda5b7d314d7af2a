/*
 * Reply event pairing a receiver command with a single boolean flag that getFlag hands back as
 * stored.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BoolFlagReply extends ReceiverResponse {
  boolean flag;
  public BoolFlagReply(EnumReceiverCmd cmd, boolean flag) {
    super(cmd);
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }

}
