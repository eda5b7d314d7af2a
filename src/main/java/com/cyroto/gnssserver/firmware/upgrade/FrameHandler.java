/*
 * One protocol step: advance sends, onFrame consumes incoming bytes; false from either signals
 * failure.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

public interface FrameHandler {

  boolean advance(@NonNull StateMachine2 machine);

  boolean onFrame(@NonNull byte[] data, @NonNull StateMachine2 machine);
}
