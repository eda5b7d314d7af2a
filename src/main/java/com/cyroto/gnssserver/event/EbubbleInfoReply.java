/*
 * Reply event pairing a receiver command with an EbubbleInfo payload; getEbubbleInfo returns the
 * stored reference without copying it.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class EbubbleInfoReply extends ReceiverResponse {
  EbubbleInfo ebubbleInfo;
  public EbubbleInfoReply(EnumReceiverCmd cmd, EbubbleInfo ebubbleInfo) {
    super(cmd);
    this.ebubbleInfo = ebubbleInfo;
  }

  public EbubbleInfo getEbubbleInfo() {
    return ebubbleInfo;
  }

}
