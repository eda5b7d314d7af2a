/*
 * Reply event carrying a receiver command and a baud rate; the constructor stores the rate as
 * given and getBaudrate returns it unchanged.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BaudrateReply extends ReceiverResponse {
  EnumBaudrate baudrate;
    public BaudrateReply(EnumReceiverCmd cmd, EnumBaudrate baudrate) {
      super(cmd);
      this.baudrate = baudrate;
  }

  public EnumBaudrate getBaudrate() {
    return baudrate;
  }

}
