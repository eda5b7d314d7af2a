/*
 * Reply event pairing a receiver command with a NewDeviceInfo object, which getDeviceInfo returns
 * as the same reference passed in.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NewDeviceInfo;

public class DeviceInfoReply extends ReceiverResponse {
  private NewDeviceInfo deviceInfo;
  public DeviceInfoReply(EnumReceiverCmd cmd, NewDeviceInfo deviceInfo) {
    super(cmd);
    this.deviceInfo = deviceInfo;
  }

  public NewDeviceInfo getDeviceInfo() {
    return deviceInfo;
  }

}
