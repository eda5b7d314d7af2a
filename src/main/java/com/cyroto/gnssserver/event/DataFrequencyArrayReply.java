/*
 * Reply event pairing a receiver command with a DataFrequencyArray; the constructor keeps the
 * given reference, and getDataFrequencyArray returns that same object, or null if null was passed.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.DataFrequencyArray;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataFrequencyArrayReply extends ReceiverResponse {
  private DataFrequencyArray dataFrequencyArray;
  public DataFrequencyArrayReply(EnumReceiverCmd cmd, DataFrequencyArray dataFrequencyArray) {
    super(cmd);
    this.dataFrequencyArray = dataFrequencyArray;
  }

  public DataFrequencyArray getDataFrequencyArray() {
    return dataFrequencyArray;
  }

}
