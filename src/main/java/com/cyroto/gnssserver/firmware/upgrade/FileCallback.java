/*
 * Hooks the state machine calls to read chunks, send bytes, report failure and signal completion.
 */
package com.cyroto.gnssserver.firmware.upgrade;

public interface FileCallback {
  byte[] readChunk();

  boolean sendChunk(byte[] data);

  void notifyDone();

  void finish();
}
