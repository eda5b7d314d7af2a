/*
 * Reply event pairing a receiver command with a WorkModeStatus object; the constructor does no
 * checks, and getWorkModeStatus returns the stored reference unchanged.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeStatus;

public class WorkModeStatusReply extends ReceiverResponse {
  private WorkModeStatus workModeStatus;
  public WorkModeStatusReply(EnumReceiverCmd cmd, WorkModeStatus workModeStatus) {
    super(cmd);
    this.workModeStatus = workModeStatus;
  }

  public WorkModeStatus getWorkModeStatus() {
    return workModeStatus;
  }

}
