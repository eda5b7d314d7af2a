/*
 * Reply event carrying a receiver command and a ProjectionInfo payload; getProjectionInfo returns
 * the same reference the constructor received, not a copy.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;

public class ProjectionInfoReply extends ReceiverResponse {
  ProjectionInfo projectionInfo;
  public ProjectionInfoReply(EnumReceiverCmd cmd, ProjectionInfo projectionInfo) {
    super(cmd);
    this.projectionInfo = projectionInfo;
  }

  public ProjectionInfo getProjectionInfo() {
    return projectionInfo;
  }

}
