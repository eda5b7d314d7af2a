/*
 * Reply event carrying a receiver command and a modem communication mode value; the mode is stored
 * as passed, with no null check, and returned by getModemCommMode.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemCommModeReply extends ReceiverResponse {
  EnumModemCommunicationMode modemCommMode;
  public ModemCommModeReply(EnumReceiverCmd cmd, EnumModemCommunicationMode modemCommMode) {
    super(cmd);
    this.modemCommMode = modemCommMode;
  }

  public EnumModemCommunicationMode getModemCommMode() {
    return modemCommMode;
  }

}
