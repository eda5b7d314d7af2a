/*
 * Reply event carrying a receiver command and a RadioInfo payload, kept by reference and returned
 * by getRadioInfo.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;

public class RadioInfoReply extends ReceiverResponse {
  RadioInfo radioInfo;
  public RadioInfoReply(EnumReceiverCmd cmd, RadioInfo radioInfo) {
    super(cmd);
    this.radioInfo = radioInfo;
  }

  public RadioInfo getRadioInfo() {
    return radioInfo;
  }

}
