/*
 * Reply event carrying a receiver command and one data frequency value; nothing is checked, so a
 * null frequency is stored and returned as null.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataFrequencyReply extends ReceiverResponse {
  EnumDataFrequency dataFrequency;
    public DataFrequencyReply(EnumReceiverCmd cmd, EnumDataFrequency dataFrequency) {
      super(cmd);
      this.dataFrequency = dataFrequency;
  }

  public EnumDataFrequency getDataFrequency() {
    return dataFrequency;
  }

}
