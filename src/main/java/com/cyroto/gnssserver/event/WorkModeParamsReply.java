/*
 * Reply event carrying a receiver command and a WorkModeParams payload; getWorkModeParams returns
 * the same reference the constructor received, without copying it.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;

public class WorkModeParamsReply extends ReceiverResponse {
  private WorkModeParams workModeParams;
  public WorkModeParamsReply(EnumReceiverCmd cmd, WorkModeParams workModeParams) {
    super(cmd);
    this.workModeParams = workModeParams;
  }

  public WorkModeParams getWorkModeParams() {
    return workModeParams;
  }
}
