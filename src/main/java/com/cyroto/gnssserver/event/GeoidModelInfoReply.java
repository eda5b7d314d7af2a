/*
 * Reply event pairing a receiver command with GeoidModelInfo; getGeoidModelInfo returns the same
 * reference given to the constructor, not a copy.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;

public class GeoidModelInfoReply extends ReceiverResponse {
  GeoidModelInfo geoidModelInfo;
  public GeoidModelInfoReply(EnumReceiverCmd cmd, GeoidModelInfo geoidModelInfo) {
    super(cmd);
    this.geoidModelInfo = geoidModelInfo;
  }

  public GeoidModelInfo getGeoidModelInfo() {
    return geoidModelInfo;
  }

}
