/*
 * Reply event carrying a receiver command and a ModemSignal payload, stored as passed and read
 * back through getModemSignal.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;

public class ModemSignalReply extends ReceiverResponse {
  ModemSignal modemSignal;
  public ModemSignalReply(EnumReceiverCmd cmd, ModemSignal modemSignal) {
    super(cmd);
    this.modemSignal = modemSignal;
  }

  public ModemSignal getModemSignal() {
    return modemSignal;
  }

}
