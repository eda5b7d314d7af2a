/*
 * Reply event pairing a receiver command with one power status value, which getPowerStatus returns
 * exactly as it was passed in.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PowerStatusReply extends ReceiverResponse {
  EnumPowerStatus powerStatus;
  public PowerStatusReply(EnumReceiverCmd cmd, EnumPowerStatus powerStatus) {
    super(cmd);
    this.powerStatus = powerStatus;
  }

  public EnumPowerStatus getPowerStatus() {
    return powerStatus;
  }

}
