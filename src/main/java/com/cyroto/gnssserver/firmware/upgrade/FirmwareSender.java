/*
 * Drives a firmware upload: start opens the file, records its size and starts a StateMachine2
 * whose callback reads 128-byte chunks from the file, sends them through the listener, and maps
 * failure and completion to listener.onError and onComplete. Incoming device bytes arrive through
 * onData and are fed to the current step under a class-wide lock, which stop also takes before
 * clearing the listener and closing the file. Progress is reported on every incoming frame as the
 * share of file bytes read so far.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.firmware.updater.TransferCallback;
import com.cyroto.gnssserver.util.NumberUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FirmwareSender {

  private static byte[] padBuffer = new byte[128];

  // bytes of a chunk not filled from the file stay 'F'
  static {
    for (int i = 0; i < padBuffer.length; i++) padBuffer[i] = (byte) 0x46;
  }

  /**
   * Checked outside the lock by onData and stop; set before the file is opened and cleared again
   * if that fails.
   */
  private boolean running = false;
  private int totalSize = 0;
  private int bytesSent = 0;
  private RadioUpdateFirmwareOption option;
  private TransferCallback listener;
  private StateMachine2 stateMachine;
  private FileInputStream inputStream;

  private boolean openFile() {
    String filePath = option.getFilePath();
    if (TextUtils.isEmpty(filePath)) {
      notifyDone();
      return false;
    }

    try {
      inputStream = new FileInputStream(filePath);
      // available() gives the size used both for the DataStep length field and as the progress
      // denominator.
      totalSize = inputStream.available();
      return true;
    } catch (FileNotFoundException e) {
      handleError(e);
      return false;
    } catch (IOException e) {
      handleError(e);
      return false;
    }
  }

  private void startStateMachine() {
    stateMachine = new StateMachine2(new FileCallback() {
      @Override
      public byte[] readChunk() {
        return FirmwareSender.this.readChunk();
      }

      @Override
      public boolean sendChunk(byte[] data) {
        return FirmwareSender.this.sendChunk(data);
      }

      @Override
      public void notifyDone() {
        FirmwareSender.this.notifyDone();
      }

      @Override
      public void finish() {
        listener.onComplete();
      }
    });
    stateMachine.setProgress(totalSize);
    stateMachine.runNextStep();
  }

  private void handleError(Exception e) {
    notifyDone();
    closeStream();
    LogWrapper.printException(e);
  }

  private void processChunk(byte[] data) {
    reportProgress();
    // A false result (no step, an error pattern or a failed send) is reported as an error.
    if (!stateMachine.feed(data)) {
      notifyDone();
    }
  }

  @Nullable
  private byte[] readChunk() {
    // Starting from a padded copy means a short last read still yields a full 128-byte chunk,
    // padded at the end.
    byte[] data = new byte[padBuffer.length];
    System.arraycopy(padBuffer, 0, data, 0, padBuffer.length);

    try {
      int cnt;
      if (inputStream == null) {
        return null;
      }

      cnt = inputStream.read(data);
      // An empty array, not null, tells CrcStep the file is exhausted and the reset step should
      // run.
      if (cnt <= 0) {
        return new byte[0];
      }

      bytesSent += cnt;
      return data;
    } catch (IOException e) {
      closeStream();
      LogWrapper.printException(e);
      return null;
    }
  }

  private void closeStream() {
    if (inputStream != null) {
      try {
        inputStream.close();
      } catch (IOException e) {
        LogWrapper.printException(e);
      }
      inputStream = null;
    }
  }

  private boolean sendChunk(byte[] data) {
    if (listener == null) {
      return false;
    }

    return listener.sendData(data);
  }

  private void reportProgress() {
    if (listener == null) {
      return;
    }
    try {
      // An IllegalArgumentException from the division is only logged, so progress reporting cannot
      // abort frame handling.
      listener.onProgress((int) (NumberUtils.divideScaled(bytesSent, totalSize, 2) * 100.0));
    } catch (IllegalArgumentException e) {
      LogWrapper.e(e.toString());
    }
  }

  /**
   * Every abort path funnels into onError; after stop the listener is null and nothing is
   * reported.
   */
  private void notifyDone() {
    if (listener == null) {
      return;
    }
    listener.onError();
  }

  public void start(@NonNull RadioUpdateFirmwareOption option, @NonNull TransferCallback listener) {
    this.running = true;
    this.option = option;
    this.bytesSent = 0;
    this.listener = listener;

    if (openFile()) {
      startStateMachine();
    } else {
      this.running = false;
    }
  }

  public void onData(byte[] data) {
    if (!running) {
      return;
    }
    // The lock is on the class, shared by every instance, and serializes frame handling with stop.
    synchronized (FirmwareSender.class) {
      processChunk(data);
    }
  }

  public void stop() {
    if (!running) {
      return;
    }
    synchronized (FirmwareSender.class) {
      running = false;
      this.listener = null;
      closeStream();
    }
  }
}
