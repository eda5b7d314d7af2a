/*
 * Reply event pairing a receiver command with an array of NmeaData; the array is neither copied
 * nor checked, so callers of getNmeaDataArray share it.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;

public class NmeaDataArrayReply extends ReceiverResponse {
  NmeaData[] nmeaDataArray;
  public NmeaDataArrayReply(EnumReceiverCmd cmd, NmeaData[] nmeaDataArray) {
    super(cmd);
    this.nmeaDataArray = nmeaDataArray;
  }

  public NmeaData[] getNmeaDataArray() {
    return nmeaDataArray;
  }

}
