/*
 * Reply event carrying a receiver command and an NmeaDataEx payload; getNmeaDataEx returns the
 * same reference the constructor received.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaDataEx;

public class NmeaDataExReply extends ReceiverResponse {
  private NmeaDataEx nmeaDataEx;
  public NmeaDataExReply(EnumReceiverCmd cmd, NmeaDataEx nmeaDataEx) {
    super(cmd);
    this.nmeaDataEx = nmeaDataEx;
  }

  public NmeaDataEx getNmeaDataEx() {
    return nmeaDataEx;
  }

}
