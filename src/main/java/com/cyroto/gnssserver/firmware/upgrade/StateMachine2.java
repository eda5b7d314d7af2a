/*
 * Holds the current step and routes between it and the FileCallback: steps replace themselves
 * through setStep and advanceStep, feed passes incoming bytes to the current step, and
 * readPayload, sendPayload and finish forward to the callback. runNextStep must follow
 * setProgress, since the DataStep it creates takes the stored value.
 */
package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

public class StateMachine2 {

  private FrameHandler step;

  private FileCallback callback;

  private int progress = 0;

  StateMachine2(@NonNull FileCallback callback) {
    this.callback = callback;
  }

  void runNextStep() {
    setStep(new DataStep(progress));
    advanceStep();
  }

  void advanceStep() {
    boolean ok = false;
    if (step != null) {
      ok = step.advance(this);
    }
    // A missing step or a failed send is reported once through callback.notifyDone.
    if (!ok && callback != null) {
      callback.notifyDone();
    }
  }

  public void setStep(@NonNull FrameHandler step) {
    this.step = step;
  }

  public boolean feed(@NonNull byte[] data) {
    if (step != null) {
      return step.onFrame(data, this);
    }
    return false;
  }

  public byte[] readPayload() {
    if (callback == null) {
      return null;
    } else {
      return callback.readChunk();
    }
  }

  boolean sendPayload(byte[] data) {
    if (callback == null) {
      return false;
    } else {
      return callback.sendChunk(data);
    }
  }

  void finish() {
    if (callback != null) {
      callback.finish();
    }
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }
}
