/*
 * Final step: sends the same 5 bytes CrcStep uses as its prefix, with no data or CRC, and when the
 * device's reply pattern arrives ends the transfer through finish, which reaches
 * listener.onComplete.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

class ResetStep extends FrameStep {

  private byte[] sendPacket = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x44};
  private byte[] expectPacket = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x53};

  {
    setPattern(expectPacket);
  }

  @Override
  byte[] getPayload() {
    return sendPacket;
  }

  @Override
  void onMatched(@NonNull StateMachine2 machine) {
    machine.finish();
  }
}
