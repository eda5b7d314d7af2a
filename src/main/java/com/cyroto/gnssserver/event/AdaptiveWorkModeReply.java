/*
 * Reply event that pairs a receiver command with the adaptive work mode status it carries; the
 * command goes to the ReceiverResponse constructor and the status is kept for getAdaptiveWorkMode.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveWorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class AdaptiveWorkModeReply extends ReceiverResponse {
  /**
   * NonNull here is only a lint hint and does no runtime null check.
   */
  @NonNull
  private AdaptiveWorkModeStatus adaptiveWorkMode;
  public AdaptiveWorkModeReply(EnumReceiverCmd cmd, @NonNull AdaptiveWorkModeStatus adaptiveWorkMode) {
    super(cmd);
    this.adaptiveWorkMode = adaptiveWorkMode;
  }

  @NonNull
  public AdaptiveWorkModeStatus getAdaptiveWorkMode() {
    return adaptiveWorkMode;
  }
}
