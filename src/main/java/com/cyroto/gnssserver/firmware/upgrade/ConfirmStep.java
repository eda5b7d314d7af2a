/*
 * Sends a fixed packet, then waits for the device's reply pattern in incoming bytes and hands
 * control to CrcStep, which starts sending file chunks.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

class ConfirmStep extends FrameStep {

  private byte[] sendPacket = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x42};
  private byte[] expectPacket = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x44};

  {
    // Runs after the field initializers above, so expectPacket is already set; moving this block
    // above the fields would pass null.
    setPattern(expectPacket);
  }

  @Override
  byte[] getPayload() {
    return sendPacket;
  }

  @Override
  void onMatched(@NonNull StateMachine2 machine) {
    machine.setStep(new CrcStep());
    machine.advanceStep();
  }

}
