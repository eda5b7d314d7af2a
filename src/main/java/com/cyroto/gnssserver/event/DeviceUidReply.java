/*
 * Reply event that links a receiver command to the device UID it reports; the command goes to
 * ReceiverResponse and the UID is kept for getDeviceUid.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverDeviceUid;

public class DeviceUidReply extends ReceiverResponse {
  /**
   * NonNull is a lint hint only; the constructor does not reject null.
   */
  @NonNull
  private ReceiverDeviceUid deviceUid;
  public DeviceUidReply(EnumReceiverCmd cmd, @NonNull ReceiverDeviceUid deviceUid) {
    super(cmd);
    this.deviceUid = deviceUid;
  }

  @NonNull
  public ReceiverDeviceUid getDeviceUid() {
    return deviceUid;
  }
}
