/*
 * Reply event carrying a receiver command and a FirmWareUpdatingStatusEx payload; the command goes
 * to the ReceiverResponse constructor and the status object is kept by reference for
 * getFirmwareUpdateStatus.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FirmWareUpdatingStatusEx;

public class FirmwareUpdateStatusReply extends ReceiverResponse {
  private FirmWareUpdatingStatusEx firmwareUpdateStatus;
  public FirmwareUpdateStatusReply(EnumReceiverCmd cmd, FirmWareUpdatingStatusEx firmwareUpdateStatus) {
    super(cmd);
    this.firmwareUpdateStatus = firmwareUpdateStatus;
  }

  public FirmWareUpdatingStatusEx getFirmwareUpdateStatus() {
    return firmwareUpdateStatus;
  }

}
