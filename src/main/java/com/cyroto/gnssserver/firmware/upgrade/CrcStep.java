/*
 * Streams the firmware file chunk by chunk: each chunk read through the state machine is framed
 * with a fixed 5-byte prefix and a trailing 2-byte CRC and sent, and each time the acknowledgement
 * pattern is matched in incoming data the next chunk follows. An empty chunk marks the end of the
 * file and switches to ResetStep; a null chunk or a failed send returns false so the caller
 * reports an error.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;

public class CrcStep implements FrameHandler {

  private FrameMatcher matcher;

  CrcStep() {
    byte[] bytes = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x44};
    matcher = new PatternMatcher(bytes);
  }

  private boolean handle(@NonNull StateMachine2 machine) {
    byte[] data = machine.readPayload();
    // Null means there is no open stream or a read error occurred.
    if (data == null) {
      return false;
    }
    if (data.length == 0) {
      machine.setStep(new ResetStep());
      machine.advanceStep();
      return true;
    }
    byte[] payload = appendCrc(data);
    if (payload == null) {
      return false;
    }

    return machine.sendPayload(payload);
  }


  private byte[] appendCrc(byte[] data) {
    byte[] frame;
    try {
      byte[] prefix = {0x40, 0x2c, (byte) 0xd3, 0x00, 0x44};
      int crcLength = 2;
      // Example: a 128-byte chunk gives 5 + 128 + 2 = 135 bytes, with the CRC covering bytes 5 to
      // 132 and filling bytes 133 and 134.
      frame = new byte[prefix.length + data.length + crcLength];
      System.arraycopy(prefix, 0, frame, 0, prefix.length);
      System.arraycopy(data, 0, frame, prefix.length, data.length);

      int index = frame.length - 2;
      computeCrc(frame, index);
      return frame;

    } catch (Exception e) {
      LogWrapper.printException(e);
      return null;
    }
  }

  // CRC-16 (reflected polynomial 0x8408, init 0xFFFF, inverted) over the bytes after the 5-byte header,
  // written big-endian at index
  private void computeCrc(byte[] packet, int index) {
    int crc = 0xFFFF;
    for (int i = 5; i < index; i++) {
      int mask = 0x01;
      for (int j = 0; j < 8; j++) {
        boolean m = ((packet[i] & mask) != 0);
        boolean c15 = ((crc & 0x0001) != 0);
        crc = (crc >> 1) & 0x7fff;
        if (m ^ c15) {
          crc = crc ^ 0x8408;
        }
        mask = mask << 1;
      }
    }

    crc = ~crc;
    packet[index++] = (byte) (crc >> 8);
    packet[index++] = (byte) (crc & 0xff);
  }

  @Override
  public boolean advance(@NonNull StateMachine2 machine) {
    return handle(machine);
  }

  @Override
  public boolean onFrame(@NonNull byte[] data,  @NonNull StateMachine2 machine) {
    int result = matcher.match(data);
    switch (result) {
      // Pattern not complete yet; keep waiting without sending.
      case 0:
        return true;
      case 1:
        return handle(machine);
      case 2:
      default:
        return false;

    }
  }
}
