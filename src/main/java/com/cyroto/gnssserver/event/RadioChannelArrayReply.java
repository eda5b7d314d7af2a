/*
 * Reply event pairing a receiver command with a RadioChannelArray; the constructor keeps the given
 * reference, and getRadioChannelArray returns that same object, or null if null was passed.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;

public class RadioChannelArrayReply extends ReceiverResponse {
  RadioChannelArray radioChannelArray;
  public RadioChannelArrayReply(EnumReceiverCmd cmd, RadioChannelArray radioChannelArray) {
    super(cmd);
    this.radioChannelArray = radioChannelArray;
  }

  public RadioChannelArray getRadioChannelArray() {
    return radioChannelArray;
  }

}
