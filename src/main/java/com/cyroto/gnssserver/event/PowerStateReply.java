/*
 * Reply event pairing a receiver command with a power status value; a null status is stored and
 * returned by getPowerState unchanged.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PowerStateReply extends ReceiverResponse {
  EnumPowerStatus powerState;
  public PowerStateReply(EnumReceiverCmd cmd, EnumPowerStatus powerState) {
    super(cmd);
    this.powerState = powerState;
  }

  public EnumPowerStatus getPowerState() {
    return powerState;
  }

}
