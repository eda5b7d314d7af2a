/*
 * Opens the transfer by sending a fixed header followed by the byte form of the total size, then
 * waits for the device's reply pattern and moves to ConfirmStep.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.util.NumberUtils;

class DataStep extends FrameStep {

  private byte[] header = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x41};
  private byte[] footer = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x42};
  private int dataLength = 0;

  DataStep(int dataLength) {
    this.dataLength = dataLength;
    // This footer is the same byte sequence that ConfirmStep sends next.
    setPattern(footer);
  }

  private byte[] buildPayload() {
    // Width and byte order come from NumberUtils.intToBytes; the payload length follows from it.
    byte[] length = NumberUtils.intToBytes(dataLength);
    byte[] payload = new byte[header.length + length.length];
    System.arraycopy(header, 0, payload, 0, header.length);
    System.arraycopy(length, 0, payload, 0 + header.length, length.length);
    return payload;
  }

  @Override
  byte[] getPayload() {
    return buildPayload();
  }

  @Override
  void onMatched(@NonNull StateMachine2 machine) {
    ConfirmStep confirmStep = new ConfirmStep();
    machine.setStep(confirmStep);
    machine.advanceStep();
  }
}
