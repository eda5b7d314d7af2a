package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

/**
 * Incremental matcher: bytes may span several calls, so implementations keep state.
 */
interface FrameMatcher {
  // match one frame," 0" means wait for more; "1" means match; "2" means error.
   int match(@NonNull byte[] data);
}
