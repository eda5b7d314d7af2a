/*
 * Reply event pairing a receiver command with TransformInfo; the payload is stored as passed and
 * getTransformInfo returns that same reference.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;

public class TransformInfoReply extends ReceiverResponse {
  TransformInfo transformInfo;
  public TransformInfoReply(EnumReceiverCmd cmd, TransformInfo transformInfo) {
    super(cmd);
    this.transformInfo = transformInfo;
  }

  public TransformInfo getTransformInfo() {
    return transformInfo;
  }

}
