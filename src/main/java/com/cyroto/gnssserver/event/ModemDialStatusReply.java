/*
 * Reply event pairing a receiver command with a ModemDialStatus object, which is kept by reference
 * and returned unchanged by getModemDialStatus.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;

public class ModemDialStatusReply extends ReceiverResponse {
  ModemDialStatus modemDialStatus;
  public ModemDialStatusReply(EnumReceiverCmd cmd, ModemDialStatus modemDialStatus) {
    super(cmd);
    this.modemDialStatus = modemDialStatus;
  }

  public ModemDialStatus getModemDialStatus() {
    return modemDialStatus;
  }

}
