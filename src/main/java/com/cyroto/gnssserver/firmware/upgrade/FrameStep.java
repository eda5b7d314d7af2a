/*
 * Base for steps that send one payload and then wait for a reply pattern: advance sends
 * getPayload, and onFrame feeds incoming bytes to a PatternMatcher set by the subclass, calling
 * onMatched when the pattern completes.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.firmware.EventHub;
import com.cyroto.gnssserver.firmware.event.FirmwareStatusEvent;

public abstract class FrameStep implements FrameHandler {

  private FrameMatcher matcher;

  abstract void onMatched(@NonNull StateMachine2 machine);

  abstract byte[] getPayload();


  /**
   * Subclasses must call this before any frame arrives; otherwise matcher is null in onFrame.
   */
  public void setPattern(byte[] pattern) {
    matcher = new PatternMatcher(pattern);
  }

  @Override
  public boolean advance(@NonNull StateMachine2 machine) {
    return machine.sendPayload(getPayload());
  }

  @Override
  public boolean onFrame(@NonNull byte[] data, @NonNull StateMachine2 machine) {
    int result = matcher.match(data);

    switch (result) {
      case 0:
        // wait for more data.
        return true;
      case 1:
        onMatched(machine);
        return true;
      case 2:
        EventHub.eventBus.post(new FirmwareStatusEvent(-4));
        return false;
      default:
        return false;

    }
  }
}
