/*
 * Reply event carrying a receiver command and a power status value, stored by the constructor as
 * given and returned by getPowerStatus.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PowerStatusAckReply extends ReceiverResponse {
  EnumPowerStatus powerStatus;
  public PowerStatusAckReply(EnumReceiverCmd cmd, EnumPowerStatus powerStatus) {
    super(cmd);
    this.powerStatus = powerStatus;
  }

  public EnumPowerStatus getPowerStatus() {
    return powerStatus;
  }

}
